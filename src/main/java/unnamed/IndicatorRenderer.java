/*
 * Measures an indicator from its spec, prepares the canvas and fills one span in a colour.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IndicatorRenderer {
    int getPreferredWidth(IndicatorSpec spec);

    int getPreferredHeight(IndicatorSpec spec);

    void adjustCanvas(Canvas canvas, IndicatorSpec spec, float fraction);

    void fillIndicator(Canvas canvas, Paint paint, int color, float start, float end, float width, float height);
}
