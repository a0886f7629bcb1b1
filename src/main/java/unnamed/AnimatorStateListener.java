package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Forwards start to delegate.b() and end to delegate.c(). Animator calls onAnimationEnd after a
 * cancel too, so c() also runs then.
 */
public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final AnimationStateListener delegate;

    public AnimatorStateListener(AnimationStateListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.delegate.b();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.delegate.c();
    }
}
