package app.handlers;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.rtxmodformcpe.ActivityLogin;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.connection.response.ResponseCode;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<ResponseCode> {

    public final ActivityLogin activity;

    public LoginCallback(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseCode> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        // A cancelled call shows no error to the user. Loading is turned off either way.
        if (!call.isCanceled())
            ActivityLogin.showLoginError(activity, null);
        activity.setLoading(false);
    }

    @Override
    public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
        final ResponseCode resp = response.body();
        // body() is null for a non-2xx response as well as an empty one. Both show the generic
        // error with no code.
        if (resp == null)
            ActivityLogin.showLoginError(activity, null);
        else {
            // Matches SUCCESS in any letter case. Any other code is passed to the error display as
            // is.
            if (resp.code.equalsIgnoreCase("SUCCESS")) {
                final User user = resp.user;
                MyApplication.getInstance().saveUser(user);
                String message = activity.getString(R.string.login_success_info);
                // The user is already saved above. Only the dialog is skipped if the activity is
                // finishing.
                if (!activity.isFinishing()) {
                    // Show success
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.OK, new FinishOnClickListener(activity));
                    // Not cancelable, so the only way out is OK, which finishes the activity.
                    builder.setCancelable(false);
                    builder.show();
                }
            } else
                ActivityLogin.showLoginError(activity, resp.code);
        }
        // Reached on every response path, so loading is always cleared.
        activity.setLoading(false);
    }
}
