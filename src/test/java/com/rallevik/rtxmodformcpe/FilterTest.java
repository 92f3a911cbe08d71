package com.rallevik.rtxmodformcpe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.rtxmodformcpe.model.SearchFilter;
import com.rallevik.rtxmodformcpe.model.type.SortType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void pickerGroupsResetAndApply() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFilterSearch.class)
                .putExtra("RESULT_DATA", new SearchFilter());
        ActivityFilterSearch screen = Robolectric.buildActivity(ActivityFilterSearch.class, intent).setup().get();
        // Radio button ids are option positions, so 0 is the first option, checked for a default
        // filter.
        assertEquals(0, screen.topicGroup1.getCheckedRadioButtonId());
        assertEquals(0, screen.sortGroup1.getCheckedRadioButtonId());

        screen.findViewById(R.id.see_all_topic).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // There are 12 topics. "SK" narrows them to "Skins" alone, so matching ignores case.
        until(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_loading).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_search)).setText("SK");
        until(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Skins", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        assertFalse(dialog.isShowing());
        // A topic picked in the dialog is shown in group 2 at id 1, and group 1 is cleared. Only
        // one group of a kind holds a check.
        assertEquals(-1, screen.topicGroup1.getCheckedRadioButtonId());
        assertEquals(1, screen.topicGroup2.getCheckedRadioButtonId());
        assertEquals(5, screen.filter.topic.id);

        // Sort groups behave the same way: id 3 in group 2 is LOW_VIEW, and checking it clears
        // group 1.
        screen.sortGroup2.findViewById(3).performClick();
        assertEquals(-1, screen.sortGroup1.getCheckedRadioButtonId());
        assertEquals(SortType.LOW_VIEW, screen.filter.sort_by.type);
        screen.topicGroup1.findViewById(0).performClick();
        assertEquals(-1, screen.topicGroup2.getCheckedRadioButtonId());
        // Option 0 of group 1 sets topic id -1.
        assertEquals(-1, screen.filter.topic.id);

        screen.topicGroup2.findViewById(1).performClick();
        // Reset clears both second groups and brings the filter back to its default.
        screen.findViewById(R.id.btn_reset).performClick();
        assertEquals(-1, screen.topicGroup2.getCheckedRadioButtonId());
        assertEquals(-1, screen.sortGroup2.getCheckedRadioButtonId());
        assertTrue(screen.filter.isDefault());

        screen.topicGroup2.findViewById(1).performClick();
        // Id 2 in sort group 2 is HIGH_VIEW.
        screen.sortGroup2.findViewById(2).performClick();
        // Apply returns the filter under "RESULT_DATA", the same key that passed it in, and
        // finishes the screen.
        screen.findViewById(R.id.btn_apply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        SearchFilter result = (SearchFilter) shadowOf(screen).getResultIntent().getSerializableExtra("RESULT_DATA");
        assertEquals("Skins", result.topic.name);
        assertEquals(SortType.HIGH_VIEW, result.sort_by.type);
        assertTrue(screen.isFinishing());
    }
}
