/*
 * Nests an abstract operation whose subclasses paint part of a shadow through the material
 * ShadowRenderer, given a transform, an elevation and a canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

public final class ShapePath {
    /**
     * One drawing step of a shape's shadow.
     */
    public abstract static class ShadowCompatOperation {
        public abstract void draw(Matrix matrix, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
    }
}
