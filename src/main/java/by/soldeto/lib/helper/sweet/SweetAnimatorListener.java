package by.soldeto.lib.helper.sweet;

import android.animation.Animator;

/**
 * Animator.AnimatorListener with empty methods, so a subclass overrides only what it needs.
 */
public class SweetAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
