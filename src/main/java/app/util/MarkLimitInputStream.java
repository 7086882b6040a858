/*
 * Caps reads and skips at the read limit given to mark and counts that limit down as bytes go by,
 * so callers cannot consume past the marked region; reset lifts the cap.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkLimitInputStream extends FilterInputStream {
  /**
   * Integer.MIN_VALUE means no mark is active and nothing is capped.
   */
  public int markLimit = Integer.MIN_VALUE;

  public MarkLimitInputStream(InputStream in) {
    super(in);
  }

  /**
   * Returns -1 when the limit is used up, else the smaller of length and the remaining limit.
   * Example: after mark(10) and 7 bytes read, a request for 50 becomes 3.
   */
  public final long clampToLimit(long length) {
    if (markLimit == 0) {
      return -1;
    } else if (markLimit != Integer.MIN_VALUE) {
      if (length > markLimit) {
        return markLimit;
      } else {
        return length;
      }
    }
    return length;
  }

  @Override
  public int available() throws IOException {
    return markLimit == Integer.MIN_VALUE ? super.available() : Math.min(markLimit, super.available());
  }

  public final void consumeLimit(long read) {
    // An end-of-stream -1 leaves the limit untouched.
    if (markLimit != Integer.MIN_VALUE && read != -1) {
      markLimit -= (int) read;
    }
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    markLimit = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (clampToLimit(1) == -1) {
      return -1;
    }
    int result = super.read();
    consumeLimit(1);
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    markLimit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = clampToLimit(byteCount);
    // An exhausted limit reports 0 bytes skipped rather than -1.
    if (byteCount == -1) {
      return 0;
    }
    final long skipped = super.skip(byteCount);
    consumeLimit(skipped);
    return skipped;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    final int limit = (int) clampToLimit(byteCount);
    if (limit == -1) {
      return -1;
    }
    final int read = super.read(buffer, byteOffset, limit);
    consumeLimit(read);
    return read;
  }
}
