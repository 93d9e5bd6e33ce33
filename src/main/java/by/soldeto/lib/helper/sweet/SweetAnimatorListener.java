package by.soldeto.lib.helper.sweet;

import android.animation.Animator;

/**
 * Animator.AnimatorListener with empty methods, so a subclass overrides only what it needs. It
 * remembers a cancel, as onAnimationEnd follows a cancelled animation too.
 */
public class SweetAnimatorListener implements Animator.AnimatorListener {

    private boolean cancelled;

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    /**
     * True once this listener's animation was cancelled, so onAnimationEnd can skip its work.
     */
    protected boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
