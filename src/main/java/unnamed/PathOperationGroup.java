package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

/**
 * Runs each child operation in list order with this group's matrix. The parent matrix passed to a
 * is not applied, and the ShapePath argument is not kept.
 */
public class PathOperationGroup extends ShapePath.f {
    public final List operations;
    public final Matrix transform;

    public PathOperationGroup(ShapePath shapePath, List list, Matrix matrix) {
        this.operations = list;
        this.transform = matrix;
    }

    @Override
    public void a(Matrix parent, ShapeState state, int shadowElevation, Canvas canvas) {
        for (ShapePath.f operation : (List<ShapePath.f>) this.operations) {
            operation.a(this.transform, state, shadowElevation, canvas);
        }
    }
}
