package app.core.base.concurrent;

import android.os.HandlerThread;

import support.text.common.codec.StringDecoder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {


    public volatile static TaskExecutor instance;
    public BlockingQueue<Runnable> workQueue = null;
    public ThreadPoolExecutor executor = null;

    public HandlerThread handlerThread;


    public TaskExecutor() {

        workQueue = new LinkedBlockingQueue<>(8);
        executor = new ThreadPoolExecutor(
                5,
                16,
                30L, TimeUnit.SECONDS,
                workQueue,
                new PriorityThreadFactory(StringDecoder.decode(""), 10)
        );
        handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
    }

    public static HandlerThread getHandlerThread() {
        return getInstance().handlerThread;
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }


    public Future<?> submitTask(Runnable task) {
        try {
            return executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
    }
}
