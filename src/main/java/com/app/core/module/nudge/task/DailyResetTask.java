/*
 * Instances are posted as the obj of message 1003 by DelayedRuleTask.scheduleDailyReset, and
 * execute reruns the inherited delayed-scheduling pass unchanged.
 */
package com.app.core.module.nudge.task;

import android.os.Handler;

import app.feature.module.photo.newphoto.NewPhotoConfig;
import com.app.core.module.nudge.TaskResult;

/**
 * 每日 0 点触发的重置任务
 */
public final class DailyResetTask extends DelayedRuleTask {

    @Override
    public TaskResult execute( Handler h,  NewPhotoConfig data,  int type) {
        return super.execute(h, data, type);
    }
}
