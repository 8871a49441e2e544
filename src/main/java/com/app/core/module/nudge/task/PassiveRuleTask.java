/*
 * Runs the inherited DelayedRuleTask pass unchanged, so getType still returns -1 and the data
 * argument is not read.
 */
package com.app.core.module.nudge.task;

import android.os.Handler;

import app.feature.module.photo.newphoto.NewPhotoConfig;
import com.app.core.module.nudge.TaskResult;

/**
 * 被动检测任务
 */
public final class PassiveRuleTask extends DelayedRuleTask {

    @Override
    public TaskResult execute(Handler h, NewPhotoConfig data, int type) {
        return super.execute(h, data, type);
    }
}
