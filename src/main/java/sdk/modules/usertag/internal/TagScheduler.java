/*
 * Schedules a user tag sync from a work input. Delays under 15 minutes run as a delayed task on a
 * handler bound to a shared executor thread. Longer delays become a unique one-time WorkManager
 * job that needs a network connection. Enqueue failures are reported as a stats event rather than
 * thrown.
 */
package sdk.modules.usertag.internal;

import android.os.Bundle;
import android.os.Handler;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import jalrito.wslo.deassof.Api;
import app.core.base.concurrent.TaskExecutor;
import sdk.modules.common.stats.StatsReporter;

import shared.text.codec.strings.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.adoto.xut.core.AdotoUserTagWorker;

/**
 * 标签任务调度器
 */
public class TagScheduler {

    public static Handler handler = new Handler(TaskExecutor.getThread().getLooper());

    public static void schedule(Data input, long delay) {
        // 900000 ms is 15 minutes; each short schedule clears every pending callback on this
        // handler, so only the latest delayed task remains.
        if (delay < 900000L) {
            // 延迟不足 15 分钟时直接用 Handler 调度
            handler.removeCallbacksAndMessages(null); // 避免重复
            handler.postDelayed(new AdotoUserTagWorker.DelayedTask(StringDecoder.decode(""), input), delay);
            return;
        }

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED) // 网络要求
                .setRequiresBatteryNotLow(false)
                .setRequiresCharging(false)       // 充电可选
                .setRequiresStorageNotLow(false)
                .build();

        // Cancelling first and then enqueueing with KEEP means the new request replaces any
        // earlier one under the same unique name; retries back off linearly from 10 seconds.
        try {
            // 先取消旧的唯一任务
            WorkManager.getInstance(Api.getContext()).cancelUniqueWork(StringDecoder.decode(""));
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AdotoUserTagWorker.class)
                    .setInputData(input)
                    .setConstraints(constraints)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000, TimeUnit.MILLISECONDS)
                    .build();

            WorkManager.getInstance(Api.getContext()).enqueueUniqueWork(StringDecoder.decode(""), ExistingWorkPolicy.KEEP, request);
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            bundle.putString(StringDecoder.decode(""), e.getMessage());
            StatsReporter.report(84037493, bundle, true);
        }

    }

}
