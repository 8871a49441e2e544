/*
 * A task contract, run with a handler, a new-photo config and a network value, that returns a
 * result.
 */
package com.app.core.module.nudge.task;

import android.os.Handler;

import app.feature.module.photo.newphoto.NewPhotoConfig;

public interface TaskCallback<T> {
    /**
     * 执行任务
     */
    T execute(Handler h, NewPhotoConfig config, int networkType);
}
