package com.rallevik.rtxmodformcpe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.ads.AppUtils;
import app.ads.HelpBottomSheet;
import app.handlers.BaseActivity;

import com.rallevik.rtxmodformcpe.data.MyApplication;

/**
 * Help screen: how to install an add-on, with the help sheet shown over it on opening.
 */
public class ActivityHelpAlt extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityHelpAlt.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_alt);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.help_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.setupStatusBar(this);

        // The sheet is shown on every onCreate, with the tag "help".
        new HelpBottomSheet().show(getSupportFragmentManager(), "help");
        MyApplication.getInstance().logEvent(getClass());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled as back. The item is still passed on to super, and its result is what gets
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
