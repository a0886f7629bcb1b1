package unnamed;

import com.google.android.material.shape.ShapePath;

/**
 * Draws one edge of a shape, from 0 to length, into shapePath.
 */
public abstract class EdgeTreatment {
    public abstract void addEdgeShape(float length, float centerX, float interpolation, ShapePath shapePath);
}
