/*
 * Closes the login screen and opens registration with a null argument when the link is clicked, so
 * login does not stay on the back stack.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityLogin;
import com.rallevik.rtxmodformcpe.ActivityRegister;

public class RegisterLinkListener implements View.OnClickListener {
    private final ActivityLogin login;

    public RegisterLinkListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.finish();
        ActivityRegister.start(login, null);
    }
}
