package app.ads;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Marquee for TextView or any View
 * Setup ViewTreeObserver on any View and remove itself after first onPreDraw
 */
public class FastMarqueeListener implements ViewTreeObserver.OnPreDrawListener {
    public View view;

    public FastMarqueeListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // With no view, it returns true so drawing goes on untouched.
        if (view == null) return true;

        // Removed on the first pre-draw, so the animation starts once, after measuring has given a
        // real width.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        int vw = view.getMeasuredWidth();
        int w = -vw;
        view.setTranslationX(w);
        // Same path as the slow marquee in 2.5 s. For a width of 200 it slides 400 to -400.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", vw * 2, w * 2).setDuration(2500);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.start();
        return true;
    }
}
