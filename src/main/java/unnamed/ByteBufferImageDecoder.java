package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final SourceDecoder decoder = new SourceDecoder();

    @Override public Resource decode(Object obj, int width, int height, EncodeOptions options)
            throws IOException {
        ByteBuffer buffer = (ByteBuffer) obj;
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return decoder.decode(source, width, height, options);
    }

    /**
     * Accepts every ByteBuffer without inspecting it; the cast throws ClassCastException if any
     * other type is passed.
     */
    @Override public boolean canDecode(Object obj, EncodeOptions options) {
        ByteBuffer buffer = (ByteBuffer) obj;
        return true;
    }
}
