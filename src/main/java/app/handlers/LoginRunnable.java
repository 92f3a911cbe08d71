/*
 * Sends the login request built by RestAdapter, storing the Retrofit call in login.loginCall and
 * enqueuing it with a LoginCallback for the asynchronous result.
 */
package app.handlers;

import com.rallevik.rtxmodformcpe.ActivityLogin;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;

import app.ads.AppUtils;

public class LoginRunnable implements Runnable {
    private final ActivityLogin login;
    private final String email;
    private final String password;

    public LoginRunnable(ActivityLogin login, String email, String password) {
        this.login = login;
        this.email = email;
        this.password = password;
    }

    /**
     * The password goes out through AppUtils.encodeRepeatedBase64, not as raw text, together with
     * the device id.
     */
    @Override
    public void run() {
        (login.loginCall = RestAdapter.createAPI().login(email, AppUtils.encodeRepeatedBase64(password),
                AppUtils.getDeviceId(login))).enqueue(new LoginCallback(login));
    }

}
