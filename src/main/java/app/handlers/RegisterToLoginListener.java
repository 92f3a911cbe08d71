/*
 * Switches from the register screen to login: it finishes the register activity, then starts the
 * login screen with that activity as the context.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityLogin;
import com.rallevik.rtxmodformcpe.ActivityRegister;

public class RegisterToLoginListener implements View.OnClickListener {
    public final ActivityRegister register;

    public RegisterToLoginListener(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        register.finish();
        ActivityLogin.start(register);
    }
}
