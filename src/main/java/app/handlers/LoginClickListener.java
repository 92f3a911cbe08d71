/*
 * Validates the login form and, if it passes, starts a login attempt one second later. Email and
 * password are trimmed and checked in order: empty email, malformed email, empty password; the
 * first failure shows a Snackbar and stops. Success turns on the loading state and posts a
 * LoginRunnable.
 */
package app.handlers;

import android.os.Handler;
import android.util.Patterns;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityLogin;
import com.rallevik.rtxmodformcpe.R;
import com.google.android.material.snackbar.Snackbar;

public class LoginClickListener implements View.OnClickListener {
    private final ActivityLogin login;

    public LoginClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        String email = login.emailField.getText().toString().trim();
        String password = login.passwordField.getText().toString().trim();

        if (email.trim().equals("")) {
            Snackbar.make(login.rootView, R.string.login_email_warning, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Snackbar.make(login.rootView, R.string.login_email_invalid, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (password.trim().equals("")) {
            Snackbar.make(login.rootView, R.string.login_password_warning, Snackbar.LENGTH_SHORT).show();
            return;
        }

        login.setLoading(true);
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the runnable runs there after 1000 ms.
        Handler handler = new Handler();
        Runnable runnable = new LoginRunnable(login, email, password);
        handler.postDelayed(runnable, 1000);
    }
}
