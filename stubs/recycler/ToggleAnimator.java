package recycler;

import android.animation.ValueAnimator;

/**
 * Stand-in for the show/hide state of androidx.recyclerview's FastScroller: state is the animation
 * state (1 fading in, 2 shown, 3 fading out) and animator the fade.
 */
public class ToggleAnimator {
    public int state;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
}
