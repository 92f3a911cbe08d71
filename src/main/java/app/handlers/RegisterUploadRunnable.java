/*
 * Builds the multipart register request from the register screen's user data and sends it. The
 * text fields go into a map of request bodies. If an avatar bitmap is set, it is written as a PNG
 * into the app's pictures folder and attached as the "avatar" part. The call is kept on the
 * activity, and RegisterCallback handles its reply.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.os.Environment;

import com.rallevik.rtxmodformcpe.ActivityRegister;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import app.ads.AppUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterUploadRunnable implements Runnable {

    public final ActivityRegister activity;

    public RegisterUploadRunnable(ActivityRegister activity)
    {
        this.activity=activity;
    }
    @Override
    public void run() {
        HashMap<String, RequestBody> map = new HashMap<>();
        String encodedPassword;
        map.put("id", activity.toRequestBody(activity.user.id+""));
        map.put("name", activity.toRequestBody(activity.user.name));
        map.put("email", activity.toRequestBody(activity.user.email));
        map.put("notif_device", activity.toRequestBody(AppUtils.getDeviceId(activity)));

        // This is computed every time, even when it is replaced below. user.password must not be
        // null, because it is trimmed there.
        encodedPassword = AppUtils.encodeRepeatedBase64(activity.user.password);

        // when editing a profile with an empty password field, the current password is sent
        map.put("password", activity.toRequestBody(activity.isEditProfile && activity.user.password.trim().equals("") ? activity.currentPassword : encodedPassword));
        MultipartBody.Part body = null;
        Bitmap bitmap = activity.avatarBitmap;
        if (bitmap != null) {

                // The same file name is reused for each upload, so an old image is deleted before
                // this one is written.
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "notch_img.png");
                if (file.exists())
                    file.delete();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 50 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                byte[] bitmapdata = stream.toByteArray();
                //write the bytes in file

                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(bitmapdata);
                    fos.flush();
                } catch (IOException e) {
                    // A failed write sends nothing: the failure is shown and the form stays.
                    e.printStackTrace();
                    ActivityRegister.showFailure(activity, null);
                    activity.showProgress(false);
                    return;
                }
                RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
                body = MultipartBody.Part.createFormData("avatar", file.getName(), reqFile);


        }

        // body is still null when no avatar bitmap was set, so the request then carries only the
        // text fields.
        activity.registerCall = RestAdapter.createAPI().register(body, map);
        activity.registerCall.enqueue(new RegisterCallback(activity));

    }
}
