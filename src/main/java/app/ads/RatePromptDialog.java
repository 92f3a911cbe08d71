/*
 * A two-step rating prompt in a bottom sheet. The first Yes or No press swaps the question and
 * relabels both buttons, and the next press acts on the path chosen. Yes then Yes starts the
 * in-app review flow through ReviewFlowListener; No then Yes opens an email chooser for feedback;
 * any second No just dismisses. clickCount and the two flags are shared by both listeners and
 * decide which step a press belongs to.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.R;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Objects;

public class RatePromptDialog extends BottomSheetDialogFragment {
    /**
     * Counts presses on either button; 0 means the first question is still shown.
     */
    public int clickCount = 0;
    /**
     * Set by a first Yes press; once it is set, a later Yes launches the review flow.
     */
    public boolean reviewRequested = false;

    /**
     * Set by a first No press; once it is set, a later Yes opens the feedback email.
     */
    public boolean sendFeedbackFlag;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.popup_rate, container, false);

        final AppCompatButton yesButton = contentView.findViewById(R.id.button_yes);
        final AppCompatButton noButton = contentView.findViewById(R.id.button_no);
        final TextSwitcher questionSwitcher = contentView.findViewById(R.id.txt_question);

        // The activity loads the animations, so getActivity() must be non-null while the view is
        // being created.
        questionSwitcher.setInAnimation(getActivity(), android.R.anim.slide_in_left);
        questionSwitcher.setOutAnimation(getActivity(), android.R.anim.slide_out_right);
        // setCurrentText shows the first question without animation; later setText calls slide.
        questionSwitcher.setCurrentText(getString(R.string.rate_question_0));

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickCount == 0){
                    questionSwitcher.setText(getString(R.string.rate_question_2));
                    yesButton.setText(getString(R.string.rate_ok_sure));
                    noButton.setText(getString(R.string.rate_no_thanks));
                    // Rate button clicked
                    reviewRequested = true;
                }else if(reviewRequested && RatePromptDialog.this.getActivity() != null) {
                    // This runs only when the first press was Yes and the fragment is still
                    // attached; it records the prompt value before the review starts.
                    CommonUtils.saveRatePromptValue(RatePromptDialog.this.getActivity(), "show", 1);
                    Activity activity = RatePromptDialog.this.getActivity();
                    Context context = activity.getApplicationContext();

                    ReviewManager manager = ReviewManagerFactory.create(context);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    // The review result is handled asynchronously by ReviewFlowListener, which
                    // keeps the activity and app context passed here after this dialog is
                    // dismissed.
                    request.addOnCompleteListener(new ReviewFlowListener(manager, activity, context));

                    CommonUtils.setDontShowAgain(RatePromptDialog.this.getActivity());
                    RatePromptDialog.this.dismiss();
                }else{
                    // If the first press was No but the fragment is detached, this press only
                    // increments clickCount.
                    if(sendFeedbackFlag && RatePromptDialog.this.getActivity() != null){
                        CommonUtils.saveRatePromptValue(RatePromptDialog.this.getActivity(), "show", 1);
                        Context activity = RatePromptDialog.this.getActivity();
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        // ACTION_SENDTO with mailto: data limits the chooser to email apps.
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.support_email)});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - RTX Shaders for Minecraft PE");
                        intent.putExtra(Intent.EXTRA_TEXT, "App version: 2.22.0-rtx-mod,\nMCPE version: \nFeedback: ");
                        try {
                            // If no email app is available, an error toast is shown instead.
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.interface_contact_mail)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, activity.getString(R.string.interface_contact_error), Toast.LENGTH_SHORT).show();
                        }
                        CommonUtils.setDontShowAgain(RatePromptDialog.this.getActivity());
                        RatePromptDialog.this.dismiss();
                    }
                }
                clickCount++;
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // After the first press, No always dismisses, whichever button was pressed first.
                if(clickCount == 0){
                    questionSwitcher.setText(getString(R.string.rate_question_1));
                    yesButton.setText(getString(R.string.rate_ok_sure));
                    noButton.setText(getString(R.string.rate_no_thanks));
                    sendFeedbackFlag = true;
                }else{
                    // requireNonNull throws if the fragment is already detached, before dismiss
                    // can run.
                    CommonUtils.setDontShowAgain(Objects.requireNonNull(RatePromptDialog.this.getActivity()));
                    RatePromptDialog.this.dismiss();
                }
                clickCount++;
            }
        });

        return contentView;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
