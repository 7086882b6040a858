// Stand-in for the image loader's executor factory (Universal Image Loader's DefaultConfigurationFactory).
package q9;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class a_2 {
    public static Executor a(int poolSize, int threadPriority, int tasksProcessingType) {
        // Ignores tasksProcessingType and always queues FIFO; Universal Image Loader uses a LIFO
        // queue when that type is LIFO.
        return new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), new a_3(threadPriority, "uil-pool-"));
    }

    public static class a_3 implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger(1);
        private final int priority;
        private final String prefix;

        public a_3(int priority, String prefix) {
            this.priority = priority;
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, prefix + count.getAndIncrement());
            thread.setDaemon(false);
            thread.setPriority(priority);
            return thread;
        }
    }
}
