/*
 * Lets Glide decode a ByteBuffer into a bitmap. It wraps the buffer in an
 * android.graphics.ImageDecoder source and passes it to Glide's ImageDecoder-based bitmap decoder,
 * which handles the sizing to width and height under the given options.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Override public Resource decode(Object obj, int width, int height, Options options)
            throws IOException {
        ByteBuffer buffer = (ByteBuffer) obj;
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return decoder.decode(source, width, height, options);
    }

    @Override public boolean handles(Object obj, Options options) {
        // Every input is accepted; the cast throws ClassCastException if obj is not a ByteBuffer.
        ByteBuffer buffer = (ByteBuffer) obj;
        return true;
    }
}
