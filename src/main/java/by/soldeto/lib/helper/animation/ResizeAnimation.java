/*
 * Animates a view's height from its current measured height to a target height by rewriting the
 * view's layout params on each animation frame and requesting a new layout. Instances are built
 * and started in one step through the static animate overloads; when no duration is given,
 * DEF_DURACTION is used.
 */
package by.soldeto.lib.helper.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation
{
    private View view;
    private final int targetHeight;
    private final int startHeight;

    private static final int DEF_DURACTION = 300;

    public ResizeAnimation(View view, int duration, int targetHeight, AnimationListener animationListener)
    {
        this.view = view;
        this.targetHeight = targetHeight;
        // Read once at construction, so the view must already be laid out; if it is not, the
        // animation starts from height 0.
        this.startHeight = view.getHeight();
        setDuration(duration);
        setAnimationListener(animationListener);
    }

    public static ResizeAnimation animate(View view, int duration, int targetHeight, AnimationListener animationListener)
    {
        return new ResizeAnimation(view, duration, targetHeight, animationListener).startAnimation();
    }

    public static ResizeAnimation animate(View view, int targetHeight, AnimationListener animationListener)
    {
        return new ResizeAnimation(view, DEF_DURACTION, targetHeight, animationListener).startAnimation();
    }

    public static ResizeAnimation animate(View view, int duration, int targetHeight)
    {
        return new ResizeAnimation(view, duration, targetHeight, null).startAnimation();
    }

    public static ResizeAnimation animate(View view, int targetHeight)
    {
        return new ResizeAnimation(view, DEF_DURACTION, targetHeight, null).startAnimation();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend of start and target by the interpolated fraction, truncated to an int: from
        // 100 to 300 at fraction 0.5 gives 100 + 200 * 0.5 = 200.
        int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        // Requires the view to already have layout params.
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    public ResizeAnimation startAnimation()
    {
        view.startAnimation(this);
        return this;
    }
}
