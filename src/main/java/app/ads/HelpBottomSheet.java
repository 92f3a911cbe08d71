/*
 * A bottom sheet that inflates the help layout with rounded top corners and gives its first button
 * a play icon and the preview-open label. The inflated button is stored in firstButton so the host
 * can attach a click handler once the view exists.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.rtxmodformcpe.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class HelpBottomSheet extends BottomSheetDialogFragment {

    public View firstButton;

    public HelpBottomSheet() {
    }

    @Override
    public int getTheme() {
        // Applies the custom sheet theme to the dialog this fragment creates.
        return R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int onSelectType = 0;
        if (getArguments() != null) {
            // Without arguments, the type stays 0.
            onSelectType = getArguments().getInt("type", 0);
        }
        final View contentView = inflater.inflate(R.layout.dialog_help, container, false);
        View button_1 = contentView.findViewById(R.id.button_1);
        // The root view is still what onCreateView returns.
        firstButton = button_1;
        ((TextView) button_1.findViewById(R.id.textProgress_one)).setText(R.string.preview_open);
        ((ImageView) button_1.findViewById(R.id.imgProgress_one)).setImageResource(R.drawable.ic_play);
        final View main_container = contentView.findViewById(R.id.main_container);
        // The rounded background goes on the inner container, so the root view returned below
        // keeps its own background.
        main_container.setBackgroundResource(R.drawable.round_corners_top);
        return contentView;
    }
}
