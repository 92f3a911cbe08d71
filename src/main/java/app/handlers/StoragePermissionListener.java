/*
 * Asks the system for external storage write access for the content details activity whichever
 * dialog button is pressed; the answer comes back to the activity's onRequestPermissionsResult
 * with request code 1000.
 */
package app.handlers;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

public class StoragePermissionListener implements DialogInterface.OnClickListener {
    private final ActivityContentDetails details;

    public StoragePermissionListener(ActivityContentDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int permission_request_code = 1000;
        ActivityCompat.requestPermissions(details,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permission_request_code);
    }
}
