package unnamed;

/**
 * Sizes of a progress indicator: b its width, c its height.
 */
public class IndicatorSpec {
    public float b;
    public float c;
}
