package app.core.common.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner over the screen while an app-open ad is about to show. It cannot be cancelled by the
 * user; the ad callbacks dismiss it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        // The title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }
}
