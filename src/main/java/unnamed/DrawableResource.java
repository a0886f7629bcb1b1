/*
 * Wraps a Drawable for Glide. Its cache size is estimated from the intrinsic pixel count, and
 * recycling does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {

    public DrawableResource(Drawable value) {
        super(value);
    }

    @Override public int getSize() {
        // Four bytes per pixel, so a 10x20 drawable gives 800. A product of zero or below falls
        // back to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override public void recycle() {
    }
}
