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
        return this.renderer.getPreferredWidth(this.spec);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.renderer.getPreferredHeight(this.spec);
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
        this.renderer.adjustCanvas(canvas, this.spec, this.growFraction);
        IndicatorSpec indicatorSpec = this.spec;
        // Spec sizes are scaled by growFraction. A spec width of 4 at 0.5 draws 2.
        float indicatorWidth = indicatorSpec.width * this.growFraction;
        float indicatorHeight = indicatorSpec.height * this.growFraction;
        // The track spans fractions 0 to 1 in trackColor. It is drawn first so the segments paint
        // over it.
        this.renderer.fillIndicator(canvas, this.paint, this.trackColor, 0.0f, 1.0f, indicatorWidth, indicatorHeight);
        // One segment per animated color, positioned by its pair of start/end fractions.
        for (int i = 0; i < this.animatorHolder.segmentColors.length; i++) {
            // segmentPositions must hold two fractions per colour, or the loop reads past its end.
            this.renderer.fillIndicator(canvas, this.paint, this.animatorHolder.segmentColors[i], this.animatorHolder.segmentPositions[i * 2], this.animatorHolder.segmentPositions[(i * 2) + 1], indicatorWidth, indicatorHeight);
        }
        canvas.restore();
    }

    /**
     * Runs from the constructor, after the base constructor and after renderer is set. Each time
     * hideAnimator ends, the holder's animator is cancelled and its properties reset.
     */
    public void initAnimators(IndicatorAnimators<AnimatorSet> indicatorAnimators) {
        this.animatorHolder = indicatorAnimators;
        this.animatorHolder.registerDrawable(this);
        this.hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                IndeterminateDrawable.this.animatorHolder.cancelAnimatorImmediately();
                IndeterminateDrawable.this.animatorHolder.resetPropertiesForNewStart();
            }
        });
        setGrowFraction(1.0f);
    }

    @Override
    public boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        // The base result is returned unchanged. When the drawable is not running afterwards, the
        // holder's animator is cancelled and reset. It starts only for a visible, animated change.
        boolean changed = super.setVisibleInternal(visible, restart, animate);
        if (!isRunning()) {
            this.animatorHolder.cancelAnimatorImmediately();
            this.animatorHolder.resetPropertiesForNewStart();
        }
        if (visible && animate) {
            this.animatorHolder.startAnimator();
        }
        return changed;
    }
}
