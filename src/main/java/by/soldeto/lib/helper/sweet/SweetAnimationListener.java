package by.soldeto.lib.helper.sweet;

import android.view.animation.Animation;

/**
 * Animation.AnimationListener with empty methods, so a subclass overrides only what it needs.
 */
public class SweetAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
