/*
 * Sets the search filter's sort key from two radio groups that behave as a single choice.
 */
package app.handlers;

import android.widget.RadioGroup;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;
import com.rallevik.rtxmodformcpe.R;

public class SortRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ActivityFilterSearch activity;

    public SortRadioListener(ActivityFilterSearch activity)
    {
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // clearCheck reports -1 for "nothing checked". Skipping it keeps sort_by from being
        // overwritten by the clear.
        if (checkedId == -1) return;
        // the two groups act as one: checking in one clears the other without re-triggering
        if (group.getId() == R.id.rg_sort_1) {
            activity.sortGroup2.setOnCheckedChangeListener(null);
            activity.sortGroup2.clearCheck();
            activity.sortGroup2.setOnCheckedChangeListener(activity.sortListener);
        } else if (group.getId() == R.id.rg_sort_2) {
            activity.sortGroup1.setOnCheckedChangeListener(null);
            activity.sortGroup1.clearCheck();
            activity.sortGroup1.setOnCheckedChangeListener(activity.sortListener);
        }

        // Example: checking a button in rg_sort_2 clears rg_sort_1. The checked button's id then
        // looks up the sort value.
        activity.filter.sort_by = activity.sortOptions.get(checkedId);
    }
}
