/*
 * Counts the bytes passed through from the wrapped stream and fails at end of stream if fewer than
 * the expected length arrived.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExactLengthInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public ExactLengthInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    /**
     * Adds non-negative results to the count; on -1 it throws if bytes are still expected.
     * Example: expected 100, 60 read, then -1 gives an IOException naming 100 and 60; with 100
     * read, -1 returns normally.
     */
    public final int updateCount(final int n) throws IOException {
        if (n >= 0) {
            bytesRead += n;
        } else if (expectedLength - bytesRead > 0L) {
            throw new IOException("Failed to read all expected data, expected: " + expectedLength + ", but read: " + bytesRead);
        }
        return n;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the remaining expected bytes, even if the wrapped stream has fewer
        // ready now.
        return (int) Math.max(expectedLength - bytesRead, this.in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        updateCount(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public int read(final byte[] array) throws IOException {
        // Routing through the three-argument read counts these bytes exactly once.
        return this.read(array, 0, array.length);
    }

    @Override
    public synchronized int read(final byte[] array, final int offset, final int length) throws IOException {
        return updateCount(super.read(array, offset, length));
    }
}
