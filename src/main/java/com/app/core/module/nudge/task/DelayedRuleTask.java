/*
 * Schedules the day's timed notifications on an Android Handler. execute clears everything pending
 * on the handler and reads the config from a new TaskResult. It stops on a disabled config,
 * cancelling rules, or on a reached message limit. Otherwise it posts a midnight reset (1003), one
 * message 1001 for each remaining time slot of every accepted extra rule, and a further delayed
 * message. An exception ends the pass with null, and success returns the TaskResult.
 */
package com.app.core.module.nudge.task;

import kotlin.Pair;

import android.os.Handler;
import android.os.Message;

import com.app.core.module.nudge.AppConfig;
import app.feature.module.photo.newphoto.NewPhotoConfig;
import app.feature.module.photo.newphoto.SecondaryRule;
import com.app.core.module.nudge.TaskResult;
import app.main.base.module.ads.record.DateUtil;

import java.util.List;

/**
 * 用于安排延时发送的规则任务。
 *
 * type 任务类型，始终为 -1
 */
public class DelayedRuleTask extends RuleTask<TaskResult> {

    public final int type = -1;

    @Override
    public int getType() {
        return type;
    }

    /**
     * 执行延时任务。
     *
     * 任务会在每天固定时间（当前为 24:00）自动清理并重置规则。
     * 此方法会检查每日任务条件并安排延时执行。
     */
    @Override
    public TaskResult execute(Handler h, NewPhotoConfig data, int type) {
        try {
            prepare();
            if (h == null) {
                return null;
            }
            // 移除所有延时的代码
            h.removeCallbacksAndMessages(null);

            TaskResult taskResult = new TaskResult();
            // The config comes from the new TaskResult; the data argument is never read in this
            // method.
            NewPhotoConfig config = taskResult.getConfig();
            if (config == null) {
                return null;
            }

            //如果任务为被用户设置非激活状态，则进行重置
            if (!config.isEnabled()) {
                cancelRules(h);
                return null;
            }

            //拿到全局配置
            AppConfig G = config.getGlobal();
            if (G == null) {
                return null;
            }

            //检测新的一天
            checkNewDay();

            //总消息检测
            int messageCount = getMessageCount();
            //超过最大上限
            if (G.getTopLimit() <= messageCount) {
                return null;
            }

            scheduleDailyReset(h); //0点执行清空逻辑

            List<SecondaryRule> rules = config.getExtraRules();
            if (rules != null) {
                scheduleRules(h, G, rules);
            }

            sendDelayedMessage(h, G);

            return taskResult;
        } catch (Exception e) {
            // Failures and skipped passes both yield null, so a caller cannot tell them apart.
            return null;
        }
    }

    /**
     * 每日 0 点自动重置任务。
     */
    public final void scheduleDailyReset(Handler h) {
        // The delay is the target time minus now. If the target is today's 24:00 and it is 22:30,
        // the delay is 5 400 000 ms.
        long resetTime = DateUtil.getTodayTimeMillis(24, 0, 0);
        Message message = h.obtainMessage();
        message.what = 1003;
        // The reset is carried as a DailyResetTask in the message's obj under code 1003.
        message.obj = new DailyResetTask();
        h.sendMessageDelayed(message, resetTime - System.currentTimeMillis());
    }

    /**
     * 安排并发送延时规则任务。
     *
     * 遍历所有规则，筛选符合条件的任务，并按解析的时间段安排延时发送。
     */
    public final void scheduleRules(Handler h, AppConfig G, List<SecondaryRule> rules) {
        // Clears only the pending rule messages on h.
        h.removeMessages(1001);
        // Rules rejected by shouldNotify are skipped, and an accepted rule can post several
        // messages.
        for (SecondaryRule rule : rules) {
            if (!shouldNotify(G, rule)) {
                continue;
            }
            scheduleRule(h, G, rule);
        }
    }

    /**
     * 安排单个规则的延时通知任务。
     * 解析规则中的时间段，并为每个时间段安排延时发送。
     */
    public final void scheduleRule(Handler h, AppConfig G, SecondaryRule rule) {
        List<String> periods = rule.getTime();
        // A rule without a time list posts nothing.
        if (periods == null) {
            return;
        }
        for (String period : periods) {
            Pair<Integer, Integer> time = parseTimePeriod(period);
            int hour = time.getFirst().intValue();
            int minute = time.getSecond().intValue();
            // Periods whose parsed hour or minute is -999 or lower are skipped.
            if (hour > -999 && minute > -999) {
                long delayMills = DateUtil.getTodayTimeMillis(hour, minute, 0);
                // Slots already past today are dropped, not moved to tomorrow. For example, an
                // 08:00 slot is not posted at 09:15.
                if (delayMills < System.currentTimeMillis()) {
                    continue;
                }
                Message message = h.obtainMessage();
                message.what = 1001;
                // Each message carries its own SingleRuleTask bound to G and this rule.
                message.obj = new SingleRuleTask(G, rule);
                // The clock is read again here, so the delay can be a few ms shorter than the
                // difference checked above.
                h.sendMessageDelayed(message, delayMills - System.currentTimeMillis());
            }
        }
    }

}
