/*
 * Handles the confirm button of an account deletion request dialog on the settings screen. If the
 * agreement checkbox is ticked, it dismisses the dialog and opens a chooser for a plain-text email
 * to a fixed support mailbox. The body carries the entered email, name and reason plus the user id
 * and push identifier. Otherwise it shows a toast asking for agreement, and the dialog stays open.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.rtxmodformcpe.ActivitySettings;
import com.rallevik.rtxmodformcpe.R;
import com.safedk.android.utils.Logger;

public class DeleteRequestEmailListener implements View.OnClickListener {
    public final ActivitySettings settings;
    public final CheckBox checkBox;
    public final View view;
    public final AlertDialog dialog;
    public final EditText emailField;
    public final String userId;
    public final EditText nameField;
    public final String oneSignalId;

    public DeleteRequestEmailListener(ActivitySettings settings, CheckBox checkBox, View view, AlertDialog dialog, EditText emailField, String userId, EditText nameField, String oneSignalId) {
        this.settings = settings;
        this.checkBox = checkBox;
        this.view = view;
        this.dialog = dialog;
        this.emailField = emailField;
        this.userId = userId;
        this.nameField = nameField;
        this.oneSignalId = oneSignalId;
    }

    // Logs the call and skips a null intent.
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The log line is written before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            // The reason field is looked up in the dialog's view at click time, so its current
            // text is used.
            EditText reasonField = view.findViewById(R.id.et_reason);
            dialog.dismiss();
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"delete@support.example"});
            // Subject joins the app name and the delete title with " - ".
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, settings.getString(R.string.app_name)
                    + " - " + settings.getString(R.string.text_delete_title));
            // Body is the confirmation text and a note, separated by blank lines, then one
            // labelled line per value; an empty field still appears with just its label.
            emailIntent.putExtra(Intent.EXTRA_TEXT, settings.getString(R.string.text_confirm_delete_request)
                    + "\n\n" + settings.getString(R.string.text_not_change)
                    + "\n\nEmail: " + emailField.getText().toString() + "\nUser id: " + userId
                    + "\nUser name: " + nameField.getText().toString()
                    + "\nReason : " + reasonField.getText().toString()
                    + "\nOnesignal UUID: " + oneSignalId);
            // createChooser wraps the send intent so the user picks an email app; it returns a new
            // intent, so the null check in startActivitySafely never skips it here.
            startActivitySafely(settings, Intent.createChooser(emailIntent, settings.getString(R.string.text_choose_gmail)));
        } else {
            // Unchecked box: nothing is sent and the dialog is not dismissed.
            Toast.makeText(settings, R.string.checkbox_agree_delete_text, Toast.LENGTH_SHORT).show();
        }
    }
}
