package com.rallevik.rtxmodformcpe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.handlers.BaseActivity;
import app.handlers.LoginClickListener;
import app.handlers.PasswordToggleListener;
import app.handlers.RegisterLinkListener;

import com.rallevik.rtxmodformcpe.connection.response.ResponseCode;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;

/**
 * Log in with email and password. Reached from the register screen; on success the user is saved
 * and the screen closes.
 */
public class ActivityLogin extends BaseActivity {

    public EditText emailField;
    public EditText passwordField;
    public View rootView;
    public View loginButton;
    public ProgressBar progressBar;
    /**
     * Set by whoever starts the request. It stays null until then, which is why onDestroy checks
     * it.
     */
    public Call<ResponseCode> loginCall;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityLogin.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // This is the activity's content root. It is used only as the anchor for the error
        // Snackbar.
        rootView = findViewById(android.R.id.content);
        emailField = findViewById(R.id.et_email);
        passwordField = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.bt_login);
        progressBar = findViewById(R.id.progress_bar);

        loginButton.setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.bt_toggle_password).setOnClickListener(new PasswordToggleListener(this));
        findViewById(R.id.tv_register).setOnClickListener(new RegisterLinkListener(this));
        MyApplication.getInstance().logEvent(getClass());
    }

    /**
     * The button is hidden while loading, so a second request cannot start.
     */
    public void setLoading(boolean loading) {
        // Loading and idle are exclusive, so the bar and the button are never both visible.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        loginButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * A null code (no answer) shows the generic message; otherwise the API's code is shown.
     */
    public static void showLoginError(ActivityLogin activity, String code) {
        String message = code == null ? activity.getString(R.string.login_failed)
                : activity.getString(R.string.login_failed_code, code);
        Snackbar.make(activity.rootView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // A request still running is cancelled, and its callback then shows no error.
        if (loginCall != null) loginCall.cancel();
        super.onDestroy();
    }
}
