/*
 * Handles the server's reply to a register call. A "SUCCESS" code, compared without case, stores
 * the returned user and shows a non-cancelable dialog whose OK button continues the flow. Any
 * other code, or a missing body, goes to the failure handler. The progress indicator is hidden
 * after every outcome.
 */
package app.handlers;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.rtxmodformcpe.ActivityRegister;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.connection.response.ResponseCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCallback implements Callback<ResponseCode> {

    public final ActivityRegister activity;

    public RegisterCallback(ActivityRegister activity)
    {
        this.activity=activity;
    }
    @Override
    public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
        ResponseCode resp = response.body();
        if (resp == null) {
            ActivityRegister.showFailure(activity, null);
        } else {
            if (resp.code.equalsIgnoreCase("SUCCESS")) {
                activity.user = resp.user;
                String msg = activity.getString(R.string.register_success);
                // The dialog is skipped while the activity is finishing, since a dialog cannot be
                // shown on a window that is going away.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setMessage(msg);
                    alert.setPositiveButton(R.string.OK, new RegisterSuccessDialogListener(activity));
                    alert.setCancelable(false);
                    alert.show();
                }
            } else {
                ActivityRegister.showFailure(activity, resp.code);
            }
        }
        activity.showProgress(false);
    }

    @Override
    public void onFailure(Call<ResponseCode> call, Throwable th) {
        Log.e("onFailure", String.valueOf(th.getMessage()));
        // A cancelled call shows no error, but progress is still hidden below.
        if (!call.isCanceled()) ActivityRegister.showFailure(activity, null);
        activity.showProgress(false);
    }
}
