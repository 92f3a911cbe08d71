/*
 * Toggles password visibility on the login screen, using the clicked view's activated state as the
 * flag.
 */
package app.handlers;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.rallevik.rtxmodformcpe.ActivityLogin;

public class PasswordToggleListener implements View.OnClickListener {
    private final ActivityLogin login;

    public PasswordToggleListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        v.setActivated(!v.isActivated());
        // Activated shows plain text with no transformation, otherwise dots; the cursor is then
        // put back at the end of the text.
        login.passwordField.setTransformationMethod(
                v.isActivated() ? null : new PasswordTransformationMethod());
        login.passwordField.setSelection(login.passwordField.getText().length());
    }
}
