package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public final class ShapePath {
    /**
     * One drawing step of a shape's shadow.
     */
    public abstract static class f {
        public abstract void a(Matrix matrix, ShapeState state, int shadowElevation, Canvas canvas);
    }
}
