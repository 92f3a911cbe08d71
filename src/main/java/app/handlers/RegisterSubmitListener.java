/*
 * Validates the register or edit-profile form and, when every check passes, shows progress and
 * posts RegisterUploadRunnable after a one-second delay. Field values are copied into
 * register.user first. The checks run in order, and only the first failure appears as a snackbar.
 * Password checks apply only to new registrations.
 */
package app.handlers;

import android.os.Handler;
import android.util.Patterns;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityRegister;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.User;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.regex.Pattern;

public class RegisterSubmitListener implements View.OnClickListener {
    public final ActivityRegister register;

    public RegisterSubmitListener(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        // In edit mode the existing user object is kept and overwritten, so it must already be
        // set.
        if (!register.isEditProfile) register.user = new User();

        register.user.name = register.nameField.getText().toString();
        register.user.email = register.emailField.getText().toString();
        register.user.password = register.passwordField.getText().toString();

        if (!register.termsCheckBox.isChecked()) {
            // Check order is terms, name, email presence, email format, then password presence and
            // password format.
            Snackbar.make(register.parentView, R.string.profile_terms_checkbox,
                    BaseTransientBottomBar.LENGTH_SHORT).show();
        } else if (register.user.name.trim().equals("")) {
            Snackbar.make(register.parentView, R.string.profile_name_empty,
                    BaseTransientBottomBar.LENGTH_SHORT).show();
        } else if (register.user.email.trim().equals("")) {
            Snackbar.make(register.parentView, R.string.profile_email_empty,
                    BaseTransientBottomBar.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(register.user.email).matches()) {
            // The whole string must match the email pattern, so surrounding spaces fail it.
            Snackbar.make(register.parentView, R.string.profile_email_invalid,
                    BaseTransientBottomBar.LENGTH_SHORT).show();
        } else if (!register.isEditProfile && register.user.password.trim().equals("")) {
            Snackbar.make(register.parentView, R.string.profile_password_empty,
                    BaseTransientBottomBar.LENGTH_SHORT).show();
        } else if (!register.isEditProfile && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(register.user.password).matches()) {
            // Password must be ASCII letters and digits only: "abc123" passes, while "abc 123"
            // fails.
            Snackbar.make(register.parentView, R.string.profile_password_invalid,
                    BaseTransientBottomBar.LENGTH_SHORT).show();
        } else {
            // Progress shows at once, and the upload runnable starts one second later.
            register.showProgress(true);
            // new Handler() binds to the current thread's looper, which is the UI thread for this
            // click.
            new Handler().postDelayed(new RegisterUploadRunnable(register), 1000);
        }
    }
}
