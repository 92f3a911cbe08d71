// Stand-in for the progress HUD com.kaopiz.kprogresshud.KProgressHUD under its obfuscated name
// b.l.a.e_2: a small progress dialog with a label and a details line. As the code calls it:
// g(style), f(label), c(cancellable), field f (animation speed), e(dim amount), h() show,
// d(details), b() isShowing, a() dismiss.
package b.l.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e_2 {

    /** Animation speed; the platform progress bar keeps its own pace. */
    public int f = 1;

    private final Context context;
    private final Dialog dialog;
    private final TextView labelView;
    private final TextView detailsView;
    private int style = 1;
    private boolean built;

    public e_2(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        labelView = textView(context);
        detailsView = textView(context);
    }

    private static TextView textView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        return view;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /** Style: 1 is a spinning wheel, any other value a bar. */
    public void g(int style) {
        this.style = style;
    }

    /** Label. */
    public void f(String label) {
        setText(labelView, label);
    }

    /** Details line under the label. */
    public void d(String details) {
        setText(detailsView, details);
    }

    /** Cancellable with the back button. */
    public void c(boolean cancellable) {
        dialog.setCancelable(cancellable);
    }

    /** Dim amount of the screen behind. */
    public void e(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
    }

    /** Show. */
    public void h() {
        if (!built) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(48, 48, 48, 48);
            box.setBackgroundColor(0xCC000000);
            ProgressBar progress = style == 1
                    ? new ProgressBar(context)
                    : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progress.setIndeterminate(true);
            box.addView(progress);
            box.addView(labelView);
            box.addView(detailsView);
            dialog.setContentView(box);
            built = true;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Is showing. */
    public boolean b() {
        return dialog.isShowing();
    }

    /** Dismiss. */
    public void a() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
