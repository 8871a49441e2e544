/*
 * Defines a task whose subclasses turn a typed request into a load and report through a Callback
 * of the matching response type. A caller sets the request, callback and config, then calls start,
 * which hands the stored request to execute.
 */
package com.lornerex.client.core.data.remote.repository;

import com.lornerex.client.core.data.remote.error.ErrorInfo;
import com.lornerex.client.core.data.remote.option.TaskConfig;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTask<Q extends BaseTask.Request, P extends BaseTask.ResponseData> {
  public Q request;
  public Callback<P> callback;
  public TaskConfig config;

  public final Callback<P> getCallback() {
    Callback<P> callback = this.callback;
    // Throws NullPointerException when no callback has been set.
    Intrinsics.checkNotNull(callback);
    return callback;
  }

  public final void setRequest(Q q) {
    this.request = q;
  }

  public final void setCallback(Callback<P> caseCallback) {
    this.callback = caseCallback;
  }

  public final void start() {
    execute(request);
  }

  public final void setConfig(TaskConfig config) {
    this.config = config;
  }

  public final TaskConfig getConfig() {
    return this.config;
  }

  public abstract void execute(Q q);

  public interface Request {
  }

  public interface ResponseData {
  }

  public interface Callback<R> {

    void onSuccess(R r);

    void onError(ErrorInfo status);

    void onCacheResult(R r);
  }
}
