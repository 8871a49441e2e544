/*
 * Runs the same guard and dispatch sequence as BaseRuleTask under type 2. It adds a call to
 * sendDelayedMessage after the limit check and before the picture and extra rules are merged and
 * dispatched. A disabled config cancels rules on the handler, and every path returns null.
 */
package com.app.core.module.nudge.task;

import kotlin.Unit;

import android.os.Handler;

import com.app.core.module.nudge.AppConfig;
import app.feature.module.photo.newphoto.NewPhotoConfig;
import app.feature.module.photo.newphoto.SecondaryRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化注册任务
 */
public final class ImmediateSyncTask extends RuleTask<Unit> {

    public final int type = 2;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public Unit execute(Handler h, NewPhotoConfig data, int type) {
        if (h == null) {

            return null;
        }
        if (data == null) {

            return null;
        }
        AppConfig G = data.getGlobal();
        if (G == null) {

            return null;
        }
        //未开启
        if (!data.isEnabled()) {

            cancelRules(h);
            return null;
        }
        //超过最大上限
        int messageCount = getMessageCount();
        if (G.getTopLimit() <= messageCount) {

            return null;
        }
        // This is posted before dispatch, so it goes out even when both rule lists are null.
        sendDelayedMessage(h, G);
        //分发规则
        ArrayList<SecondaryRule> rules = new ArrayList<>();
        List<SecondaryRule> picture = data.getPicture();
        if (picture != null) {
            rules.addAll(picture);
        }
        List<SecondaryRule> extraRules = data.getExtraRules();
        if (extraRules != null) {
            rules.addAll(extraRules);
        }
        // The caller's type argument is passed on, not the field value 2.
        dispatchRules(type, h, G, rules);
        return null;
    }

}
