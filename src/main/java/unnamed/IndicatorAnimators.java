package unnamed;

/**
 * Animates the segments of an indeterminate indicator: b holds two fractions per segment, c their
 * colours.
 */
public abstract class IndicatorAnimators<T> {
    public float[] b;
    public int[] c;

    public abstract void a();

    public abstract void d(BaseIndicatorDrawable drawable);

    public abstract void f();

    public abstract void g();
}
