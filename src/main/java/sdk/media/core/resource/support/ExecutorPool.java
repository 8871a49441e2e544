package sdk.media.core.resource.support;

import sdk.core.base.common.util.SilentRejectionHandler;

import stringguard.runtime.core.codec.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorPool {

    public static final ThreadPoolExecutor executor =
            newExecutor(StringDecoder.decode(""), 2, 20);

    public static ThreadPoolExecutor newExecutor(String name, int coreSize, int maxSize) {
        return new ThreadPoolExecutor(
                coreSize, maxSize,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(10),
                new NamedThreadFactory(name),
                new SilentRejectionHandler()
        );
    }
}
