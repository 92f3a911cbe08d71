/*
 * Handles taps on the content details download button. When details.isInstalled reports false for
 * the current news item, it resets the buttons and shows a dialog that only its OK button closes;
 * otherwise it picks a file location and hands it to ActivityContentDetails.openDownloadedFile.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.R;

public class DownloadButtonListener implements View.OnClickListener {
    private final ActivityContentDetails details;

    public DownloadButtonListener(ActivityContentDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        if (!details.isInstalled(details, details.news)) {
            // Download stays enabled while install is disabled and greyed out before the dialog
            // appears.
            details.downloadButton.setEnabled(true);
            details.installButton.setEnabled(false);
            details.installButton.setBackground(details.getResources().getDrawable(R.drawable.gray_button));
            Dialog dialog = new Dialog(details);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_shader_not_installed);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps cannot close it; only the OK button, through
            // DismissClickListener, does.
            dialog.setCancelable(false);
            dialog.findViewById(R.id.btnOk).setOnClickListener(new DismissClickListener(details, dialog));
            dialog.show();
            return;
        }

        // A finished download is opened from its known path, otherwise from the stored status entry
        String uri;
        // The button's tag must be non-null for toString; the match ignores case.
        if (details.downloadButton.getTag().toString().equalsIgnoreCase("Done")) {
            uri = details.downloadedFilePath;
        } else {
            // The state is refreshed before the preference is read, and a missing entry yields an
            // empty string that is still passed on.
            details.refreshDownloadState();
            uri = details.getSharedPreferences("status_download_file", Context.MODE_PRIVATE)
                    .getString(details.news.generateKey(), "");
        }

        ActivityContentDetails.openDownloadedFile(details, uri);
    }
}
