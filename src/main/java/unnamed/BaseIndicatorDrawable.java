package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A progress indicator drawable: c its spec, h its growth fraction, k its paint, i its track colour
 * and f the animator that hides it.
 */
public abstract class BaseIndicatorDrawable extends Drawable implements Animatable {
    public final IndicatorSpec c;
    public float h;
    public final Paint k = new Paint();
    public int i;
    public final ValueAnimator f = new ValueAnimator();

    public BaseIndicatorDrawable(Context context, IndicatorSpec spec) {
        this.c = spec;
    }

    public void e(float fraction) {
        h = fraction;
        invalidateSelf();
    }

    public boolean f(boolean visible, boolean restart, boolean animate) {
        return setVisible(visible, restart);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        k.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        k.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
