package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.List;

/**
 * Runs each child operation in list order with this group's matrix. The parent matrix passed to draw
 * is not applied, and the ShapePath argument is not kept.
 */
public class PathOperationGroup extends ShapePath.ShadowCompatOperation {
    public final List operations;
    public final Matrix transform;

    public PathOperationGroup(ShapePath shapePath, List list, Matrix matrix) {
        this.operations = list;
        this.transform = matrix;
    }

    @Override
    public void draw(Matrix parent, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
        for (ShapePath.ShadowCompatOperation operation : (List<ShapePath.ShadowCompatOperation>) this.operations) {
            operation.draw(this.transform, shadowRenderer, shadowElevation, canvas);
        }
    }
}
