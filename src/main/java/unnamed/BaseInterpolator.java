package unnamed;

import android.view.animation.Interpolator;

/**
 * An interpolator that also reports its speed at the last interpolated time.
 */
public abstract class BaseInterpolator implements Interpolator {
    public abstract float getVelocity();
}
