/*
 * Draws one edge of a Material shape as a straight line with a circular notch centred at centerX
 * plus offset, rounded where it meets the edge. interpolation scales the corner rounding and the
 * notch depth. When cradleWidth is zero, or the notch circle would not cross the edge line, a
 * plain line is drawn instead.
 */
package unnamed;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class CradleShape extends EdgeTreatment implements Cloneable {

    public float radius;
    public float edgeRadius;
    public float cradleWidth;
    public float cradleVerticalOffset;

    public float offset;

    public CradleShape(float radius, float borderRadius, float cutoutMargin) {
        this.radius = radius;
        this.edgeRadius = borderRadius;
        setCradleVerticalOffset(cutoutMargin);
        offset = 0;
    }

    /**
     * The notched path is a line to the left tangent point, a small corner arc, the large cutout
     * arc, a mirrored corner arc, then a line to the end of the edge.
     */
    @Override public void getEdgePath(float length, float centerX, float interpolation, ShapePath shapePath) {
        if (cradleWidth == 0) {
            shapePath.lineTo(length, 0);
            return;
        }

        // Equal to radius plus half the width; for example radius 10 and cradleWidth 8 give 14.
        float cradleRadius = (radius * 2 + cradleWidth) / 2;
        float borderRadius = interpolation * edgeRadius;
        float cradleCenterX = centerX + offset;

        float cutoutBottom =
                MathUtil.interpolate(1, interpolation, cradleRadius, cradleVerticalOffset * interpolation);
        float verticalOffset = cutoutBottom / cradleRadius;

        // The cutout circle is centred at y = -cutoutBottom, so at a ratio of 1 or more its lowest
        // point is at or above the edge line and there is no notch to draw.
        if (verticalOffset >= 1) {
            shapePath.lineTo(length, 0);
            return;
        }

        float edgeRadius = cradleRadius + borderRadius;
        float edgeVerticalOffset = cutoutBottom + borderRadius;
        // Corner arc centres sit at (inset, borderRadius) and touch the cutout circle when the
        // distance between centres is edgeRadius, which gives this horizontal half-distance. For
        // example, with cradleRadius 14, borderRadius 2 and cutoutBottom 4, the result is sqrt(16²
        // - 6²), about 14.83.
        float angleDeltaSmallDpps = (float) Math.sqrt(edgeRadius * edgeRadius - edgeVerticalOffset * edgeVerticalOffset);
        float leftInset = cradleCenterX - angleDeltaSmallDpps;
        float rightInset = cradleCenterX + angleDeltaSmallDpps;
        // With the numbers above, atan(14.83 / 6) is about 68°, so angleDeltaSmall is 22°. The
        // cutout arc then starts at 158° and sweeps -136°.
        float angleDelta = (float) Math.toDegrees(Math.atan(angleDeltaSmallDpps / edgeVerticalOffset));
        float angleDeltaSmall = 90 - angleDelta;

        shapePath.lineTo(leftInset, 0);
        shapePath.addArc(leftInset - borderRadius, 0, leftInset + borderRadius, borderRadius * 2, 270, angleDelta);

        shapePath.addArc(cradleCenterX - cradleRadius, -cradleRadius - cutoutBottom, cradleCenterX + cradleRadius, cradleRadius - cutoutBottom,
                180 - angleDeltaSmall, (angleDeltaSmall * 2) - 180); // inner cutoff circle

        shapePath.addArc(rightInset - borderRadius, 0, rightInset + borderRadius, borderRadius * 2, 270 - angleDelta, angleDelta);

        shapePath.lineTo(length, 0);
    }

    public void setCradleVerticalOffset(float cradleVerticalOffset) {
        // Zero and any positive value are accepted; only a negative value throws.
        if (cradleVerticalOffset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
    }
}
