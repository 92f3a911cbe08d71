/*
 * Toggles password visibility on the register screen, using the clicked view's activated state as
 * the flag.
 */
package app.handlers;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityRegister;

public class PasswordVisibilityToggleListener implements View.OnClickListener {
    public final ActivityRegister register;

    public PasswordVisibilityToggleListener(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        v.setActivated(!v.isActivated());
        // Activated means visible: a null transformation shows the text in plain form.
        register.passwordField.setTransformationMethod(v.isActivated() ? null : new PasswordTransformationMethod());
        // Moves the cursor to the end of the text after the transformation changes.
        register.passwordField.setSelection(register.passwordField.getText().length());
    }
}
