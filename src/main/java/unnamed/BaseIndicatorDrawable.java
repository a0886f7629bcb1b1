/*
 * Holds what an indicator drawable draws from: its sizes in spec, one paint that alpha and
 * colour-filter changes go to, and a grow fraction whose change schedules a redraw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A progress indicator drawable, drawn with paint and grown by growFraction.
 */
public abstract class BaseIndicatorDrawable extends Drawable implements Animatable {
    public final IndicatorSpec spec;
    public float growFraction;
    public final Paint paint = new Paint();
    public int trackColor;
    public final ValueAnimator hideAnimator = new ValueAnimator();

    public BaseIndicatorDrawable(Context context, IndicatorSpec spec) {
        this.spec = spec;
    }

    /**
     * invalidateSelf asks the host view, through the drawable's callback, to draw again with the
     * new fraction.
     */
    public void setGrowFraction(float fraction) {
        growFraction = fraction;
        invalidateSelf();
    }

    /**
     * Returns what Drawable.setVisible returns, which is true only when visibility actually
     * changed.
     */
    public boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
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
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Translucent tells the framework that pixels may be partly transparent, so what lies behind
     * is still drawn.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
