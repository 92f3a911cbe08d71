/*
 * Closes the register screen when the success dialog is confirmed. After a profile edit the
 * returned user is saved to the application. After a new registration the login screen is started
 * instead.
 */
package app.handlers;

import android.content.DialogInterface;

import com.rallevik.rtxmodformcpe.ActivityLogin;
import com.rallevik.rtxmodformcpe.ActivityRegister;
import com.rallevik.rtxmodformcpe.data.MyApplication;

public class RegisterSuccessDialogListener implements DialogInterface.OnClickListener {

    public final ActivityRegister activity;

    public RegisterSuccessDialogListener(ActivityRegister activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        if (activity.isEditProfile) {
            MyApplication.getInstance().saveUser(activity.user);
        } else {
            ActivityLogin.start(activity);
        }
    }
}
