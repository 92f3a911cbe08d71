package app.ads;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Marquee for TextView or any View
 * Setup ViewTreeObserver on any View and remove itself after first onPreDraw
 */
public class SlowMarqueeListener implements ViewTreeObserver.OnPreDrawListener {
    public View view;

    public SlowMarqueeListener(View view) {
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
        // Slides from twice the width to minus twice the width every 5 s, forever. For a width of
        // 200 that is 400 to -400.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", vw * 2, w * 2).setDuration(5_000);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.start();
        return true;
    }
}
