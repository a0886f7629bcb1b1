package unnamed;

/**
 * Sizes of a progress indicator.
 */
public class IndicatorSpec {
    public float width;
    public float height;
}
