/*
 * Tests for three InputStream wrappers over in-memory byte arrays: one that demands an exact
 * length, one that caps reads and skips at a mark limit until reset, and a poolable wrapper that
 * records its last read failure. bytes(n) stores i at position i, so each value read also gives
 * its position.
 */
package internals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.util.ExactLengthInputStream;
import app.util.MarkLimitInputStream;
import app.util.PooledInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

/** The stream limiters of app.util, over plain in-memory streams. */
public class InternalsStreamsTest {
    private static InputStream bytes(int n) {
        byte[] data = new byte[n];
        for (int i = 0; i < n; i++) {
            data[i] = (byte) i;
        }
        return new ByteArrayInputStream(data);
    }

    @Test
    public void exactLengthFailsAtEndOfAShortStreamOnly() throws IOException {
        ExactLengthInputStream full = new ExactLengthInputStream(bytes(10), 10);
        assertEquals(10, full.available());
        // Asking for 20 still yields the 10 expected bytes, and the next read is a clean end of
        // stream.
        assertEquals(10, full.read(new byte[20]));
        assertEquals(-1, full.read());

        ExactLengthInputStream shortStream = new ExactLengthInputStream(bytes(6), 10);
        assertEquals(0, shortStream.read());
        // Only five bytes remain after the first read, and a short read alone does not fail.
        assertEquals(5, shortStream.read(new byte[20], 0, 20));
        // Four bytes are still expected, though the stream has none ready.
        assertEquals(4, shortStream.available());
        try {
            // The read that reaches end of stream with 6 of 10 bytes seen is the one that throws.
            shortStream.read(new byte[4]);
            fail("a short stream must fail at its end");
        } catch (IOException e) {
            assertEquals("Failed to read all expected data, expected: 10, but read: 6", e.getMessage());
        }
    }

    @Test
    public void markLimitStopsReadsAndSkipsUntilReset() throws IOException {
        MarkLimitInputStream in = new MarkLimitInputStream(bytes(100));
        // A limit of 5 caps available, reads and skips together: 3 bytes read plus 2 skipped use
        // it up.
        in.mark(5);
        assertEquals(5, in.available());
        byte[] buffer = new byte[64];
        assertEquals(3, in.read(buffer, 0, 3));
        assertEquals(2, in.skip(50));
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer, 0, 64));
        assertEquals(0, in.skip(10));

        in.reset();
        // reset goes back to the mark at position 0 and lifts the limit, so 64 bytes come back
        // from 0 and the next single read is byte 64.
        assertEquals(64, in.read(buffer, 0, 64));
        assertEquals(0, buffer[0]);
        assertEquals(64, in.read());
    }

    @Test
    public void pooledStreamRecordsReadFailuresAndRecycles() throws IOException {
        IOException failure = new IOException("disk gone");
        PooledInputStream in = new PooledInputStream();
        in.wrapped = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        };
        try {
            in.read();
            fail();
        } catch (IOException e) {
            assertSame(failure, e);
        }
        // The failure is stored in the field as well as rethrown.
        assertSame(failure, in.exception);

        in.wrapped = bytes(3);
        byte[] buffer = new byte[3];
        assertEquals(3, in.read(buffer));
        assertArrayEquals(new byte[] {0, 1, 2}, buffer);

        // recycle clears both fields and puts the object back in the shared POOL.
        in.recycle();
        assertEquals(null, in.exception);
        assertEquals(null, in.wrapped);
        assertTrue(PooledInputStream.POOL.contains(in));
    }
}
