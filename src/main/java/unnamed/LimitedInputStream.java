/*
 * Wraps a stream so that after mark(readLimit), reads, skips and available() are capped to the
 * bytes left within that limit. Each read or skip subtracts what it consumed, and reset removes
 * the cap.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
  /**
   * Bytes still allowed since the last mark; Integer.MIN_VALUE means no mark is active.
   */
  public int limit = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream in) {
    super(in);
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    limit = readLimit;
  }

  /**
   * Returns the number of bytes available to read, capped by the mark limit when one is set.
   */
  @Override
  public int available() throws IOException {
    if (limit == Integer.MIN_VALUE) {
      return super.available();
    }
    return Math.min(limit, super.available());
  }

  @Override
  public int read() throws IOException {
    // Once limit reaches zero, clampToLimit returns -1, so end of stream is reported without
    // reading the wrapped stream.
    if (clampToLimit(1) == -1) {
      return -1;
    }
    int result = super.read();
    decrementLimit(1);
    return result;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    // For example, with limit 5 and byteCount 8, only 5 bytes are requested. If the wrapped stream
    // returns 3, limit becomes 2; a -1 from the wrapped stream leaves limit unchanged.
    int numBytes = (int) clampToLimit(byteCount);
    if (numBytes == -1) {
      return -1;
    }
    numBytes = super.read(buffer, byteOffset, numBytes);
    decrementLimit(numBytes);
    return numBytes;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long skipped;
    long toSkip = clampToLimit(byteCount);
    // When the limit is used up, skip reports 0 bytes rather than -1.
    if (toSkip == -1) {
      skipped = 0;
    } else {
      skipped = super.skip(toSkip);
      decrementLimit(skipped);
    }
    return skipped;
  }

  public final long clampToLimit(long byteCount) {
    long toRead = byteCount;
    if (limit == 0) {
      toRead = -1;
    } else if (limit != Integer.MIN_VALUE && byteCount > limit) {
      toRead = limit;
    }
    return toRead;
  }

  public final void decrementLimit(long numRead) {
    if (limit != Integer.MIN_VALUE && numRead != -1) {
      limit -= numRead;
    }
  }
}
