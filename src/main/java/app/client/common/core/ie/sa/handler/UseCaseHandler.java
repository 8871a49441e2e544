/*
 * Runs UseCase requests on a cached thread pool and passes their results back through an Android
 * Handler. execute sets the request values, config and a wrapping CaseCallback on the use case,
 * then submits run() to the pool. When the use case reports an error, success or finish to that
 * wrapper, it forwards the event to postError, postSuccess or postFinish. Each of these posts a
 * delivery to mainHandler, so the caller's callback runs on the Handler's Looper thread rather
 * than on a pool thread. One shared instance is created lazily through Companion.getInstance, and
 * null use cases or callbacks are skipped.
 */
package app.client.common.core.ie.sa.handler;

import android.os.Handler;

import app.client.common.core.ie.sa.config.RequestConfig;
import app.client.common.core.ie.sa.error.ErrorCode;
import app.client.common.core.ie.sa.usecase.UseCase;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

/**
 * 通用数据请求总线
 */
public final class UseCaseHandler {
    /**
     * The static getInstance below returns the field as it stands, so it gives null until
     * Companion.getInstance has created the instance.
     */
    public static final Companion companion = new Companion();
    public static UseCaseHandler instance;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the instance, so the
     * first Companion.getInstance call decides which thread all callbacks run on.
     */
    public Handler mainHandler = new Handler();
    /**
     * A cached pool starts new threads as needed and reuses idle ones, so separate execute calls
     * do not queue behind each other.
     */
    public ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    /**
     * 自定义Callback
     */
    public static final class CaseCallback<P extends UseCase.ResponseData> implements UseCase.Callback<P> {
        public UseCase.Callback<P> callback;
        public UseCaseHandler handler;

        public CaseCallback(UseCaseHandler handler, UseCase.Callback<P> callback) {
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void onError(ErrorCode errorCode) {
            if (this.handler != null) {
                this.handler.postError(errorCode, this.callback);
            }
        }

        @Override
        public void onFinish(P response) {
            if (this.handler != null) {
                this.handler.postFinish(response, this.callback);
            }
        }

        @Override
        public void onSuccess(P response) {
            if (this.handler != null) {
                this.handler.postSuccess(response, this.callback);
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The check is repeated inside the class lock, so a caller that waited on the lock reuses
         * the instance the first caller built instead of creating a second one.
         */
        public final UseCaseHandler getInstance() {
            if (UseCaseHandler.getInstance() == null) {
                synchronized (UseCaseHandler.class) {
                    if (UseCaseHandler.getInstance() == null) {
                        UseCaseHandler.instance = new UseCaseHandler();
                    }
                }
            }
            UseCaseHandler instance = UseCaseHandler.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }

    public static final UseCaseHandler getInstance() {
        return instance;
    }

    public static final void runRequest(UseCase<?, ?> request) {
        if (request != null) {
            request.run();
        }
    }

    /**
     * These static helpers run on the handler thread; a null callback means the caller wants no
     * notification, and the event is dropped without error.
     */
    public static final void deliverError(UseCase.Callback<?> callback, ErrorCode errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    public static final <P extends UseCase.ResponseData> void deliverSuccess(UseCase.Callback<P> callback, P response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    public static final <P extends UseCase.ResponseData> void deliverFinish(UseCase.Callback<P> callback, P response) {
        if (callback != null) {
            callback.onFinish(response);
        }
    }

    /**
     * Posts without delay go into the Handler's queue in order, so a success posted before a
     * finish is also delivered before it.
     */
    public final <P extends UseCase.ResponseData> void postSuccess(P response, UseCase.Callback<P> callback) {
        this.mainHandler.post(() -> deliverSuccess(callback, response));
    }

    public final <P extends UseCase.ResponseData> void postError(ErrorCode errorCode, UseCase.Callback<P> callback) {
        this.mainHandler.post(() -> deliverError(callback, errorCode));
    }

    public final <P extends UseCase.ResponseData> void postFinish(P response, UseCase.Callback<P> callback) {
        this.mainHandler.post(() -> deliverFinish(callback, response));
    }

    /**
     * Values, callback and config are all set before the task is submitted, so run() finds them on
     * the pool thread; a null request still submits a task, which does nothing.
     */
    public final <Q extends UseCase.RequestValues, P extends UseCase.ResponseData> void execute(UseCase<Q, P> request, Q value, RequestConfig config, UseCase.Callback<P> caseCallback) {
        if (request != null) {
            request.setRequest(value);
        }
        if (request != null) {
            request.setCallback(new CaseCallback<>(this, caseCallback));
        }
        if (request != null) {
            request.setConfig(config);
        }
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        if (threadPoolExecutor != null) {
            // The use case runs off the calling thread, and execute returns at once; results
            // arrive later through the posts above.
            threadPoolExecutor.execute(() -> runRequest(request));
        }
    }

    public UseCaseHandler() {
    }
}
