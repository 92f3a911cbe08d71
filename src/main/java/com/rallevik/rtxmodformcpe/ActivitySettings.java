package com.rallevik.rtxmodformcpe;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.ads.AppUtils;
import app.handlers.AlertDismissListener;
import app.handlers.BaseActivity;
import app.handlers.ClearImageCacheListener;
import app.handlers.DeleteRequestEmailListener;
import app.handlers.LogoutConfirmListener;
import app.handlers.ThemeSelectionListener;
import app.service.PreferenceHelper;

import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.User;

/**
 * Theme, image cache, clear cache, logout and the data-deletion request.
 */
public class ActivitySettings extends BaseActivity {

    public PreferenceHelper settings;
    /**
     * Every value settings.getTheme() returns must be an index into this array, or both themeText
     * and the theme dialog fail.
     */
    public String[] themes;

    // Views
    public View parentView;
    public TextView themeText;
    public SwitchCompat imageCacheSwitch;
    public View logoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settings = new PreferenceHelper(this);
        // Indexed by SETTINGS_THEME: 0 light, 1 dark, 2 by time of day, as AppUtils.applyThemeMode
        // reads it.
        themes = getResources().getStringArray(R.array.settings_themes);

        // Toolbar & ActionBar
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        toolbarTitle.setText(R.string.settings_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.setupStatusBar(this);

        parentView = findViewById(android.R.id.content);
        themeText = findViewById(R.id.theme_text);
        imageCacheSwitch = findViewById(R.id.switch_image_cache);
        logoutView = findViewById(R.id.lyt_logout);

        themeText.setText(themes[settings.getTheme()]);
        findViewById(R.id.lyt_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySettings.this);
                builder.setTitle(R.string.settings_theme);
                // The saved theme starts out checked. ThemeSelectionListener handles the new
                // choice.
                builder.setSingleChoiceItems(themes, settings.getTheme(), new ThemeSelectionListener(ActivitySettings.this));
                builder.show();
            }
        });

        // SETTINGS_IMG_CACHE is read by AppUtils.loadImage on every image load.
        imageCacheSwitch.setChecked(settings.isImageCacheEnabled());
        imageCacheSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() changes the in-memory value at once and writes it to disk in the
                // background, so the next image load already sees it.
                settings.prefs.edit().putBoolean("SETTINGS_IMG_CACHE", isChecked).apply();
            }
        });

        findViewById(R.id.lyt_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySettings.this);
                builder.setTitle(R.string.settings_clear_cache);
                builder.setMessage(R.string.settings_clear_cache_confirm);
                // The cache is cleared only on YES. CANCEL just closes the dialog.
                builder.setPositiveButton(R.string.YES, new ClearImageCacheListener(ActivitySettings.this));
                builder.setNegativeButton(R.string.CANCEL, null);
                builder.show();
            }
        });

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySettings.this);
                builder.setTitle(R.string.settings_logout);
                builder.setMessage(R.string.settings_logout_confirm);
                // Logout runs only after confirmation. The listener then hides this row.
                builder.setPositiveButton(R.string.YES, new LogoutConfirmListener(ActivitySettings.this));
                builder.setNegativeButton(R.string.CANCEL, null);
                builder.show();
            }
        });

        findViewById(R.id.lyt_delete_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteRequestDialog();
            }
        });

        MyApplication.getInstance().logEvent(getClass());
    }

    /**
     * The typed email and name, the user id (empty when logged out) and the push token go into
     * the request email.
     */
    public final void showDeleteRequestDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete_request, null);
        // The dialog is created but not shown yet, so the listeners below can be given a reference
        // to it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        CheckBox agree = dialogView.findViewById(R.id.cb_agree);
        EditText email = dialogView.findViewById(R.id.et_email);
        EditText name = dialogView.findViewById(R.id.et_name);
        User user = MyApplication.getInstance().currentUser;
        // The id is sent as text, or as "" when no user is logged in.
        String userId = user != null ? user.id + "" : "";
        // This is "" when no push token has been stored.
        String pushId = settings.prefs.getString("FCM_PREF_KEY", "");
        dialogView.findViewById(R.id.btn_send).setOnClickListener(
                new DeleteRequestEmailListener(this, agree, dialogView, dialog, email, userId, name, pushId));
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new AlertDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar arrow acts like the Back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logout is offered only to a logged-in user; LogoutConfirmListener calls this again to
        // hide it.
        logoutView.setVisibility(MyApplication.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }
}
