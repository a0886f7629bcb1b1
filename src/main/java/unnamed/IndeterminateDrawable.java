package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Indeterminate indicator drawn as a full-length track, then one segment per color held in
 * animatorHolder.
 */
public final class IndeterminateDrawable extends BaseIndicatorDrawable {
    public final IndicatorRenderer renderer;
    public IndicatorAnimators<AnimatorSet> animatorHolder;

    public IndeterminateDrawable(Context context, IndicatorSpec indicatorSpec, IndicatorRenderer renderer, IndicatorAnimators<AnimatorSet> animatorHolder) {
        super(context, indicatorSpec);
        this.renderer = renderer;
        initAnimators(animatorHolder);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.renderer.a(this.c);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.renderer.b(this.c);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = new Rect();
        // getClipBounds returns false for an empty clip. Nothing is drawn when the bounds are
        // empty, the drawable is hidden or the clip is empty.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(rect)) {
            return;
        }
        canvas.save();
        this.renderer.c(canvas, this.c, this.h);
        IndicatorSpec indicatorSpec = this.c;
        float f = indicatorSpec.b;
        float f2 = this.h;
        // Spec sizes are scaled by h. A spec width of 4 with h at 0.5 draws 2.
        float indicatorWidth = f * f2;
        float indicatorHeight = indicatorSpec.c * f2;
        // The track spans fractions 0 to 1 in color i. It is drawn first so the segments paint
        // over it.
        this.renderer.d(canvas, this.k, this.i, 0.0f, 1.0f, indicatorWidth, indicatorHeight);
        // One segment per animated color, positioned by its pair of start/end fractions.
        for (int i = 0; i < this.animatorHolder.c.length; i++) {
            // b must hold two fractions per entry of c, or the loop reads past its end.
            this.renderer.d(canvas, this.k, this.animatorHolder.c[i], this.animatorHolder.b[i * 2], this.animatorHolder.b[(i * 2) + 1], indicatorWidth, indicatorHeight);
        }
        canvas.restore();
    }

    /**
     * Runs from the constructor, after the base constructor and after renderer is set. Each time f
     * ends, a() and then f() are called on the holder.
     */
    public void initAnimators(IndicatorAnimators<AnimatorSet> indicatorAnimators) {
        this.animatorHolder = indicatorAnimators;
        this.animatorHolder.d(this);
        this.f.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                IndeterminateDrawable.this.animatorHolder.a();
                IndeterminateDrawable.this.animatorHolder.f();
            }
        });
        e(1.0f);
    }

    @Override
    public boolean f(boolean visible, boolean restart, boolean animate) {
        // The base result is returned unchanged. When the drawable is not running afterwards, a()
        // and f() are called on the holder. g() runs only for a visible, animated change.
        boolean changed = super.f(visible, restart, animate);
        if (!isRunning()) {
            this.animatorHolder.a();
            this.animatorHolder.f();
        }
        if (visible && animate) {
            this.animatorHolder.g();
        }
        return changed;
    }
}
