/*
 * Lets the user pick one topic and one sort order for a search filter, starting from the
 * SearchFilter in the intent's RESULT_DATA extra or from a fresh default. Topics and sort options
 * are each laid out across two radio groups, with the first group holding the larger half. Every
 * button's id is its index in its list, so a checked id maps straight back to the list. The two
 * topic groups act as one: a check in either group clears the other while its listener is
 * detached, and the chosen topic is copied into filter. Reset, apply, sort changes and the see-all
 * link are handled by listener classes that are given this activity.
 */
package com.rallevik.rtxmodformcpe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import app.handlers.BaseActivity;
import app.handlers.CategoryPickerClickListener;
import app.handlers.FilterResetListener;
import app.handlers.FilterResultListener;
import app.handlers.SortRadioListener;
import app.ads.AppUtils;

import com.rallevik.rtxmodformcpe.connection.response.ResponseTopic;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.SearchFilter;
import com.rallevik.rtxmodformcpe.model.SortBy;
import com.rallevik.rtxmodformcpe.model.Topic;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActivityFilterSearch extends BaseActivity {

    public static final int DEFAULT_FILTER_VALUE = 0;

    public ActionBar actionBar;

    public MyApplication app;
    /**
     * Working filter that topic selections write into. onCreate replaces it with the intent's
     * filter when one is supplied.
     */
    public SearchFilter filter = new SearchFilter();
    /**
     * Kept as its own copy of the application's topic list, so the All entry inserted at index 0
     * does not change the shared list.
     */
    public List<Topic> topics = new ArrayList<>();
    /**
     * onCreate replaces this with the application's list itself, not a copy.
     */
    public List<SortBy> sortOptions = new ArrayList<>();
    public Call<ResponseTopic> topicCall;

    public RadioGroup topicGroup1, topicGroup2;
    public RadioGroup sortGroup1, sortGroup2;
    public RadioGroup.OnCheckedChangeListener sortListener;
    public RadioGroup.OnCheckedChangeListener topicListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        app = MyApplication.getInstance();
        if (app.topics != null) topics = new ArrayList<>(app.topics);
        if (getIntent().getSerializableExtra("RESULT_DATA") != null) {
            filter = (SearchFilter) getIntent().getSerializableExtra("RESULT_DATA");
        }

        sortOptions = MyApplication.getInstance().sortOptions;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setTitle(R.string.title_activity_search_filter);
        AppUtils.tintOverflowIcon(toolbar, getResources().getColor(R.color.white));
        AppUtils.setupStatusBar(this);

        topicGroup1 = findViewById(R.id.rg_topic_1);
        topicGroup2 = findViewById(R.id.rg_topic_2);
        sortGroup1 = findViewById(R.id.rg_sort_1);
        sortGroup2 = findViewById(R.id.rg_sort_2);
        findViewById(R.id.btn_reset).setOnClickListener(new FilterResetListener(this));
        findViewById(R.id.btn_apply).setOnClickListener(new FilterResultListener(this));
        findViewById(R.id.see_all_topic).setOnClickListener(new CategoryPickerClickListener(this));

        // The All entry uses id -1 and goes first, so it lands at index 0 in the first topic
        // group. Every other topic's index, and so its button id, shifts up by one.
        topics.add(0, new Topic(-1L, getString(R.string.all_topic)));
        populateTopicGroups();

        sortGroup1.removeAllViews();
        sortGroup2.removeAllViews();
        clearGroupSelection(sortGroup1.getId());
        clearGroupSelection(sortGroup2.getId());

        // firstGroupSize is the ceiling of half the size, so the first group takes the larger half:
        // 5 options gives 3 and 2, and 4 gives 2 and 2.
        int firstGroupSize = (sortOptions.size() / 2) + (sortOptions.size() % 2);
        // i is kept after the loop so the second loop starts at the first index the first group
        // did not take.
        int i;
        for (i = 0; i < firstGroupSize; i++) {
            SortBy option = sortOptions.get(i);
            AppCompatRadioButton radioButton = createSortButton(i, option);
            sortGroup1.addView(radioButton);
            // Button ids are list indexes, so check(i) selects the option whose type matches the
            // incoming filter. If several options in one group share that type, the last one
            // checked wins.
            if (option.type == filter.sort_by.type) {
                sortGroup1.check(i);
            }
        }

        for (int j = i; j < sortOptions.size(); j++) {
            SortBy option = sortOptions.get(j);
            AppCompatRadioButton radioButton = createSortButton(j, option);
            sortGroup2.addView(radioButton);
            if (option.type == filter.sort_by.type) {
                sortGroup2.check(j);
            }
        }

        sortListener = new SortRadioListener(this);
        sortGroup1.setOnCheckedChangeListener(sortListener);
        sortGroup2.setOnCheckedChangeListener(sortListener);

        getWindow();
        MyApplication.getInstance().logEvent(getClass());
    }

    /**
     * Builds one sort button whose view id is its index in sortOptions, and the checked id is read
     * back as that index. Text stays on one line, ellipsized at the end, with 15 pixels of padding
     * at top and bottom.
     */
    public final AppCompatRadioButton createSortButton(int id, SortBy option) {
        AppCompatRadioButton rdbtnSort = new AppCompatRadioButton(this);
        rdbtnSort.setId(id);
        rdbtnSort.setText(option.label);
        rdbtnSort.setMaxLines(1);
        rdbtnSort.setSingleLine(true);
        rdbtnSort.setEllipsize(TextUtils.TruncateAt.END);
        rdbtnSort.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body1);
        rdbtnSort.setHighlightColor(getResources().getColor(R.color.colorTextAction));
        rdbtnSort.setTextColor(getResources().getColor(R.color.grey_60));
        rdbtnSort.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rdbtnSort.setPadding(0, 15, 0, 15);
        return rdbtnSort;
    }

    /**
     * Same as createSortButton but labelled with the topic name. The id must be the index in
     * topics, because topicListener reads topics.get(checkedId).
     */
    public final AppCompatRadioButton createTopicButton(int id, Topic topic) {
        AppCompatRadioButton rdbtnCategory = new AppCompatRadioButton(this);
        rdbtnCategory.setId(id);
        rdbtnCategory.setText(topic.name);
        rdbtnCategory.setMaxLines(1);
        rdbtnCategory.setSingleLine(true);
        rdbtnCategory.setEllipsize(TextUtils.TruncateAt.END);
        rdbtnCategory.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body1);
        rdbtnCategory.setHighlightColor(getResources().getColor(R.color.colorTextAction));
        rdbtnCategory.setTextColor(getResources().getColor(R.color.grey_60));
        rdbtnCategory.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rdbtnCategory.setPadding(0, 15, 0, 15);
        return rdbtnCategory;
    }

    /**
     * Rebuilds both topic groups from scratch, clearing old buttons and checks before adding new
     * ones, and then attaches topicListener to both groups.
     */
    public final void populateTopicGroups() {
        topicGroup1.removeAllViews();
        topicGroup2.removeAllViews();

        // ensure that there is no checked item in radio group
        clearGroupSelection(topicGroup1.getId());
        clearGroupSelection(topicGroup2.getId());

        // Ceiling of half: for example, 7 topics (All plus 6) give 4 in the first group and 3 in
        // the second.
        int firstGroupSize = (topics.size() / 2) + (topics.size() % 2);
        int i;
        for (i = 0; i < firstGroupSize; i++) {
            Topic topic = topics.get(i);
            AppCompatRadioButton rdbtnCategory = createTopicButton(i, topic);
            topicGroup1.addView(rdbtnCategory);
            // A button is checked only when its topic id equals the filter's topic id. On the
            // first call these checks run before topicListener exists, so they do not reach it.
            if (topic.id == filter.topic.id) {
                topicGroup1.check(i);
            }
        }

        for (int j = i; j < topics.size(); j++) {
            Topic topic = topics.get(j);
            AppCompatRadioButton rdbtnCategory = createTopicButton(j, topic);
            topicGroup2.addView(rdbtnCategory);
            if (topic.id == filter.topic.id) {
                topicGroup2.check(j);
            }
        }

        topicListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing a group reports -1, which carries no topic, so it is ignored.
                if (checkedId == -1) {
                    return;
                }

                // The other group is unchecked before the pick is recorded, so at most one topic
                // appears selected across both groups.
                clearGroupSelection(group.getId());
                Topic topic = topics.get(checkedId);
                // A new Topic is stored instead of the list element, so filter holds its own id
                // and name.
                filter.topic = new Topic(topic.id, topic.name);
            }
        };

        topicGroup1.setOnCheckedChangeListener(topicListener);
        topicGroup2.setOnCheckedChangeListener(topicListener);
    }

    /**
     * Given the id of the group that just got a check, clears the other topic group. Its listener
     * is removed first so clearCheck does not run topicListener, which would call back into this
     * method; topicListener is then set again. Any other id does nothing.
     */
    public final void clearGroupSelection(int id) {
        // clear the other topic group while its listener is detached, then reattach it
        if (id == R.id.rg_topic_1) {
            topicGroup2.setOnCheckedChangeListener(null);
            topicGroup2.clearCheck();
            topicGroup2.setOnCheckedChangeListener(topicListener);
        } else if (id == R.id.rg_topic_2) {
            topicGroup1.setOnCheckedChangeListener(null);
            topicGroup1.clearCheck();
            topicGroup1.setOnCheckedChangeListener(topicListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_search_filter, menu);
        AppUtils.tintMenuIcons(menu, getResources().getColor(R.color.colorTextAction));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the home button and the close action finish directly, and no result is set here.
        // The superclass result is returned either way.
        if (item.getItemId() == android.R.id.home || item.getItemId() == R.id.action_close) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public interface FilterListener {
    }
}
