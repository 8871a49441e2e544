package sdk.core.base.common.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import sdk.media.core.resource.support.NamedThreadFactory;
import strings.codec.core.decoder.StringDecoder;

public class ThreadPoolFactory {
    public static final ThreadPoolExecutor executor = create(StringDecoder.decode(""), 2, 20);

    public static ThreadPoolExecutor create(String name, int coreThreadSize, int maxThreadSize) {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(10);
        ThreadFactory threadFactory = new NamedThreadFactory(name);

        return new ThreadPoolExecutor(
                coreThreadSize,
                maxThreadSize,
                0, TimeUnit.MILLISECONDS,
                workQueue,
                threadFactory,
                new SilentRejectionHandler()
        );
    }
}
