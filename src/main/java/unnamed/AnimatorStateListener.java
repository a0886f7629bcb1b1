package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Forwards start and end to delegate. Animator calls onAnimationEnd after a cancel too, so the
 * delegate hears an end then as well.
 */
public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final AnimationStateListener delegate;

    public AnimatorStateListener(AnimationStateListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.delegate.onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.delegate.onAnimationEnd();
    }
}
