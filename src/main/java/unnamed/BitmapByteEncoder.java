/*
 * Glide transcoder that turns a decoded bitmap resource into JPEG bytes at full quality, then
 * recycles the bitmap resource.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

public class BitmapByteEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> resource, Options encodeOptions) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = resource.get();
        bitmap.compress(compressFormat, quality, stream);
        // Recycling happens only after compress has written every byte into the stream, so the
        // returned array no longer depends on the bitmap.
        resource.recycle();
        return new SimpleResource(stream.toByteArray());
    }
}
