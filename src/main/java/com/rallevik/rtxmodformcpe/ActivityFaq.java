/*
 * Shows seven FAQ answers that start hidden, each expanding or collapsing on its own when its
 * arrow image is passed to btToggleClick. onCreate hides every answer, then passes the first arrow
 * to btToggleClick so answer one opens on entry. Each arrow's selected state records whether its
 * answer is shown, and btToggleClick flips that state after every toggle it handles.
 */
package com.rallevik.rtxmodformcpe;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.handlers.BaseActivity;
import app.ads.AppUtils;

import java.util.Objects;

public class ActivityFaq extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Answer views paired with dropdown1 to dropdown7. All seven are looked up in onCreate and
     * used without null checks, so each id must exist in activity_faq.
     */
    public TextView faqAnswer1;
    public TextView faqAnswer2;
    public TextView faqAnswer3;
    public TextView faqAnswer4;
    public TextView faqAnswer5;
    public TextView faqAnswer6;
    public TextView faqAnswer7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is installed; the setSupportActionBar call just
        // above provides one. The title is then set to null.
        Objects.requireNonNull(getSupportActionBar()).setTitle(null);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.setStatusBarColor(this, R.color.colorBackground);
        AppUtils.setLightStatusBar(this);

        faqAnswer1 = findViewById(R.id.textfaq1);
        faqAnswer2 = findViewById(R.id.textfaq2);
        faqAnswer3 = findViewById(R.id.textfaq3);
        faqAnswer4 = findViewById(R.id.textfaq4);
        faqAnswer5 = findViewById(R.id.textfaq5);
        faqAnswer6 = findViewById(R.id.textfaq6);
        faqAnswer7 = findViewById(R.id.textfaq7);

        // Every answer starts hidden. This has to happen before the toggle below, which opens
        // answer one.
        faqAnswer1.setVisibility(View.GONE);
        faqAnswer2.setVisibility(View.GONE);
        faqAnswer3.setVisibility(View.GONE);
        faqAnswer4.setVisibility(View.GONE);
        faqAnswer5.setVisibility(View.GONE);
        faqAnswer6.setVisibility(View.GONE);
        faqAnswer7.setVisibility(View.GONE);

        // Expand the first answer initially
        View firstToggler = findViewById(R.id.dropdown1);
        // The first arrow is not yet selected, so this call shows answer one, swaps in the up
        // arrow and marks the arrow selected, exactly as a tap would.
        btToggleClick(firstToggler);
    }

    /**
     * Toggles the answer paired with the given arrow. A true isSelected() means the answer is
     * open, so it is hidden and the down icon is restored; false means it is shown with the up
     * icon. Views that are not an ImageView, and ImageViews with another id, are ignored and keep
     * their selected state.
     */
    public void btToggleClick(View v){
        if(v instanceof ImageView){

            ImageView iv = (ImageView)v;

            if(iv.getId() == R.id.dropdown1){
                if(v.isSelected()) {
                    faqAnswer1.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.ic_arrow_drop_down);

                }else {
                    faqAnswer1.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.ic_arrow_dropdown_up);
                }
            }
            else if(iv.getId() == R.id.dropdown2)
            {
                if(iv.isSelected()) {
                    faqAnswer2.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.ic_arrow_drop_down);

                }else {
                    faqAnswer2.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.ic_arrow_dropdown_up);
                }
            }
            else if(iv.getId() == R.id.dropdown3)
            {
                if(iv.isSelected()) {
                    faqAnswer3.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.ic_arrow_drop_down);

                }else {
                    faqAnswer3.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.ic_arrow_dropdown_up);
                }
            }
            else if(iv.getId() == R.id.dropdown4)
            {
                if(iv.isSelected()) {
                    faqAnswer4.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.ic_arrow_drop_down);


                }else {
                    faqAnswer4.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.ic_arrow_dropdown_up);
                }
            }
            else if(iv.getId() == R.id.dropdown5)
            {
                if(iv.isSelected()) {
                    faqAnswer5.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.ic_arrow_drop_down);

                }else {
                    faqAnswer5.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.ic_arrow_dropdown_up);
                }
            }
            else if(iv.getId() == R.id.dropdown6)
            {
                if(iv.isSelected()) {
                    faqAnswer6.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.ic_arrow_drop_down);
                }else {
                    faqAnswer6.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.ic_arrow_dropdown_up);
                }
            }
            else if(iv.getId() == R.id.dropdown7)
            {
                if(iv.isSelected()) {
                    faqAnswer7.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.ic_arrow_drop_down);
                }else {
                    faqAnswer7.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.ic_arrow_dropdown_up);
                }
            }
            else
            {
                return;
            }

            // Flipping the selection last keeps it in step with visibility. For example, a closed
            // answer (selected false) is shown above, then selected becomes true, so the next call
            // hides it.
            iv.setSelected(!iv.isSelected());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }else {
            Toast.makeText(getApplicationContext(), item.getTitle() + " clicked", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }
}
