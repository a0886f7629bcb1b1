package unnamed;

public final class MathUtil {
    /**
     * The value at fraction / range of the way from start to end.
     */
    public static float interpolate(float range, float fraction, float start, float end) {
        return start + (end - start) * fraction / range;
    }
}
