package com.rallevik.rtxmodformcpe;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the settings screen: theme choice, the data deletion request and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        forgetOtherTestsScreens();
    }

    /** AppCompat keeps the night mode and its live screens in statics: a theme change here must not
     *  recreate the screens of earlier tests, and later tests start in day mode. */
    @After
    public void tearDown() {
        forgetOtherTestsScreens();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Reads AppCompat's private static field by name and assumes it is a Collection; a rename of
     * that field breaks every test here.
     */
    static void forgetOtherTestsScreens() {
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    @Test
    public void darkThemeIsStoredAndRestartsThroughSplashInNightMode() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(R.id.lyt_theme).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the theme list is Dark, stored as theme 1, and picking it dismisses the
        // dialog.
        dialog.getListView().performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(1, settings.settings.getTheme());
        assertEquals("Dark", settings.themeText.getText().toString());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // The theme change restarts the app through the splash screen with CLEAR_TOP.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // create() alone is enough: the night mode is already in the configuration when the screen
        // is created.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, restart).create().get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                splash.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void deletionRequestNeedsTheBoxThenLogoutClearsStoredUser() throws Exception {
        MyApplication app = MyApplication.getInstance();
        User user = new User();
        user.id = 7;
        user.name = "Dee";
        app.saveUser(user);
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();

        settings.findViewById(R.id.lyt_delete_data).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_email)).setText("dee@example.org");
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("leaving");
        View send = dialog.findViewById(R.id.btn_send);
        // Sending before the box is checked only shows a toast. The dialog stays open and nothing
        // is started.
        send.performClick();
        assertEquals(settings.getString(R.string.checkbox_agree_delete_text), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
        ((CheckBox) dialog.findViewById(R.id.cb_agree)).setChecked(true);
        send.performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body puts each field on its own line: the email, then the user id, then the
        // reason.
        assertTrue(text, text.contains("Email: dee@example.org\nUser id: 7\n") && text.contains("Reason : leaving"));

        assertEquals(View.VISIBLE, settings.logoutView.getVisibility());
        settings.logoutView.performClick();
        AccountsTest.ok(R.string.settings_logout_confirm);
        // Confirming logout removes the stored user pref and clears currentUser, and the logout
        // row then hides.
        assertNull(app.prefs.prefs.getString("USER_PREF_KEY", null));
        assertNull(app.currentUser);
        assertEquals(View.GONE, settings.logoutView.getVisibility());
    }
}
