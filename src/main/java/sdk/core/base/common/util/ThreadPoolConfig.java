package sdk.core.base.common.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import strings.codec.core.decoder.StringDecoder;

public class ThreadPoolConfig {
    public static final int corePoolSize = Runtime.getRuntime().availableProcessors();
    public static final int maxPoolSize = 2 * corePoolSize + 1;
    public static final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, StringDecoder.decode("") + counter.getAndIncrement());
        }
    };

    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            1,
            TimeUnit.SECONDS, workQueue,
            threadFactory,
            new SilentRejectionHandler()
    );
}
