/*
 * Stream that delegates to a replaceable wrapped stream and can be returned to a shared static
 * pool. Before rethrowing, it records the IOException from any failing read or skip. recycle
 * clears both fields and queues the instance in POOL under its lock, so wrapped must be set again
 * before the next call; until then every method dereferences null.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class PooledInputStream extends InputStream {
   public static final Queue<PooledInputStream> POOL;
   public InputStream wrapped;
   /**
    * Holds the last IOException seen from read or skip; available, close, mark and reset do not
    * record theirs.
    */
   public IOException exception;

   static {
      // Zero is only the initial capacity; the deque grows as instances are offered.
      POOL = new ArrayDeque<>(0);
   }

   public void recycle() {
      this.exception = null;
      this.wrapped = null;
      synchronized(POOL) {
         POOL.offer(this);
      }
   }

   @Override
   public int available() throws IOException {
      return this.wrapped.available();
   }

   @Override
   public void close() throws IOException {
      this.wrapped.close();
   }

   @Override
   public void mark(int readLimit) {
      this.wrapped.mark(readLimit);
   }

   @Override
   public boolean markSupported() {
      return this.wrapped.markSupported();
   }

   @Override
   public int read() throws IOException {
      try {
         return this.wrapped.read();
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }

   @Override
   public synchronized void reset() throws IOException {
      this.wrapped.reset();
   }

   @Override
   public long skip(long byteCount) throws IOException {
      try {
         return this.wrapped.skip(byteCount);
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }

   @Override
   public int read(byte[] buffer) throws IOException {
      try {
         return this.wrapped.read(buffer);
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      try {
         return this.wrapped.read(buffer, offset, length);
      } catch (IOException e) {
         this.exception = e;
         throw e;
      }
   }
}
