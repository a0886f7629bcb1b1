package unnamed;

/**
 * Animates the segments of an indeterminate indicator: segmentPositions holds two fractions per
 * segment, segmentColors their colours.
 */
public abstract class IndicatorAnimators<T> {
    public float[] segmentPositions;
    public int[] segmentColors;

    public abstract void cancelAnimatorImmediately();

    public abstract void registerDrawable(BaseIndicatorDrawable drawable);

    public abstract void resetPropertiesForNewStart();

    public abstract void startAnimator();
}
