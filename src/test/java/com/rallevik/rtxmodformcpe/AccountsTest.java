package com.rallevik.rtxmodformcpe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.data.TestMyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.TimeUnit;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /**
     * Searches the tree depth-first for a TextView whose whole text equals the given text. A
     * partial match does not count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The snackbar on screen, if any, times out (at most 2.75 s) and slides away first, as a user
     * reads it before tapping again: material's SnackbarManager holds one queued behind it only
     * weakly, so a garbage collection in between would drop it.
     */
    static void refused(View button, View root, int message) throws Exception {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        button.performClick();
        until(() -> shows(root, root.getContext().getString(message)));
    }

    /**
     * Checks that from started this screen, then builds the screen from that same intent so its
     * extras arrive.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits for the newest dialog and checks its message, then taps the positive button and runs
     * what the tap posts.
     */
    static void ok(int message) throws Exception {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(dialog.getContext().getString(message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Ticks the terms box, expects the success dialog and the register screen to close, and
     * returns the login screen it opened.
     */
    static ActivityLogin register(String name, String email, String password) throws Exception {
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        register.nameField.setText(name);
        register.emailField.setText(email);
        register.passwordField.setText(password);
        register.termsCheckBox.setChecked(true);
        register.submitButton.performClick();
        ok(R.string.register_success);
        assertTrue(register.isFinishing());
        return next(register, ActivityLogin.class);
    }

    /**
     * A successful login shows its dialog and closes the login screen.
     */
    static void logIn(ActivityLogin login, String email, String password) throws Exception {
        login.emailField.setText(email);
        login.passwordField.setText(password);
        login.loginButton.performClick();
        ok(R.string.login_success_info);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerThenLoginWithSamePasswordSurvivesRestart() throws Exception {
        // A wrong password must show the FAILED message and leave currentUser null before the
        // right one is tried.
        ActivityLogin login = register("Ana", "ana@example.org", "secret1");
        login.emailField.setText("ana@example.org");
        login.passwordField.setText("secret2");
        login.loginButton.performClick();
        // The message is R.string.login_failed_code formatted with "FAILED".
        until(() -> shows(login.rootView, login.getString(R.string.login_failed_code, "FAILED")));
        assertNull(MyApplication.getInstance().currentUser);
        logIn(login, "ana@example.org", "secret1");

        // A new application attached to the same base context stands for a process restart. It
        // must read back the user the login stored.
        MyApplication restarted = new TestMyApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        restarted.onCreate();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals("Ana", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertEquals("ana@example.org", ((TextView) main.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void formsRefuseEachFieldInOrderLinkToEachOtherAndTogglePassword() throws Exception {
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        View submit = register.submitButton, form = register.parentView;
        refused(submit, form, R.string.profile_terms_checkbox);
        register.termsCheckBox.setChecked(true);
        refused(submit, form, R.string.profile_name_empty);
        register.nameField.setText("Bo");
        refused(submit, form, R.string.profile_email_empty);
        register.emailField.setText("bo@");
        refused(submit, form, R.string.profile_email_invalid);
        register.emailField.setText("bo@example.com");
        refused(submit, form, R.string.profile_password_empty);
        // A non-empty password that the password rule still refuses.
        register.passwordField.setText("no way");
        refused(submit, form, R.string.profile_password_invalid);
        // No refused attempt may leave the progress bar showing.
        assertEquals(View.GONE, register.progressBar.getVisibility());
        View toggle = register.findViewById(R.id.bt_toggle_password);
        toggle.performClick();
        // With a null transformation, the password shows as plain text.
        assertNull(register.passwordField.getTransformationMethod());
        toggle.performClick();
        assertTrue(register.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);

        register.findViewById(R.id.tv_login).performClick();
        assertTrue(register.isFinishing());
        ActivityLogin login = next(register, ActivityLogin.class);
        refused(login.loginButton, login.rootView, R.string.login_email_warning);
        login.emailField.setText("bo@");
        refused(login.loginButton, login.rootView, R.string.login_email_invalid);
        login.emailField.setText("bo@example.com");
        refused(login.loginButton, login.rootView, R.string.login_password_warning);
        toggle = login.findViewById(R.id.bt_toggle_password);
        toggle.performClick();
        assertNull(login.passwordField.getTransformationMethod());
        toggle.performClick();
        assertTrue(login.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);

        login.findViewById(R.id.tv_register).performClick();
        assertTrue(login.isFinishing());
        // Opened from login, the register screen carries no user, so it creates a new account.
        assertNull(next(login, ActivityRegister.class).user);
    }

    @Test
    public void editWithEmptyPasswordKeepsCurrentOne() throws Exception {
        logIn(register("Cy", "cy@example.org", "pass123"), "cy@example.org", "pass123");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Tapping the name on the main screen opens the register screen filled with the current
        // email.
        main.findViewById(R.id.name).performClick();
        ActivityRegister edit = next(main, ActivityRegister.class);
        assertEquals("cy@example.org", edit.emailField.getText().toString());
        edit.nameField.setText("Cy Two");
        edit.termsCheckBox.setChecked(true);
        edit.submitButton.performClick();
        ok(R.string.register_success);
        assertEquals("Cy Two", MyApplication.getInstance().currentUser.name);

        logIn(Robolectric.buildActivity(ActivityLogin.class).setup().get(), "cy@example.org", "pass123");
        assertEquals("Cy Two", MyApplication.getInstance().currentUser.name);
    }
}
