/*
 * Runs the base dispatch only while isActive() holds. It overrides tryPeriodRule so that a rule
 * fires only when its day list contains 3, 4 or 5. A matching rule is turned into a notify item
 * and sent at once, and the boolean result reports whether a notification went out.
 */
package com.app.core.module.nudge.task;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;

import com.app.core.module.nudge.AppConfig;
import app.feature.module.photo.newphoto.NewPhotoConfig;
import app.feature.module.photo.newphoto.NotifyItem;
import app.feature.module.photo.newphoto.SecondaryRule;

import java.util.List;

/**
 * 按日期规则执行的任务（规则的日期需包含 3、4 或 5）
 */
public final class DayRuleTask extends BaseRuleTask {

    /**
     * getType is overridden to return this field, so code calling getType() sees 3 rather than the
     * parent's 1.
     */
    public final int type = 3;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public Unit execute(Handler h, NewPhotoConfig data, int type) {
        if (!isActive()) {
            return null;
        }
        return super.execute(h, data, type);
    }

    @Override
    public boolean tryPeriodRule(int type, Handler h, AppConfig global, SecondaryRule rule, List<String> period) {
        Intrinsics.checkNotNullParameter(h, "h");
        Intrinsics.checkNotNullParameter(global, "global");
        Intrinsics.checkNotNullParameter(rule, "rule");
        Intrinsics.checkNotNullParameter(period, "period");
        if (getType() == 1) {
            return false;
        }
        // A null day list counts as no match, because the ternary yields null and areEqual(null,
        // true) is false. For example, days [1, 4] pass through 4, while [1, 2] or null return
        // false.
        if (!Intrinsics.areEqual(rule.getDay() == null ? null : rule.getDay().contains(3), true)
            && !Intrinsics.areEqual(rule.getDay() == null ? null : rule.getDay().contains(4), true)
            && !Intrinsics.areEqual(rule.getDay() == null ? null : rule.getDay().contains(5), true)) {
            return false;
        }
        NotifyItem item = buildNotifyItem(global, rule);
        // If buildNotifyItem yields no item, nothing is sent and the result is false.
        if (item == null) {
            return false;
        }
        sendNotify(item, rule.getLink(), rule.getMessage());
        return true;
    }
}
