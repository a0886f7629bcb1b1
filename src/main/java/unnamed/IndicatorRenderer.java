package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IndicatorRenderer {
    int a(IndicatorSpec spec);

    int b(IndicatorSpec spec);

    void c(Canvas canvas, IndicatorSpec spec, float fraction);

    void d(Canvas canvas, Paint paint, int color, float start, float end, float width, float height);
}
