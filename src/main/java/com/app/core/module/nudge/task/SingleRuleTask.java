/*
 * Runs one rule that was captured when it was scheduled, ignoring the handler and config passed to
 * execute. It checks the rule's own type first, then matches the caller's type against the rule's
 * types list, then checks the message limit. Only then does it build and send a notification.
 */
package com.app.core.module.nudge.task;

import kotlin.Unit;

import android.os.Handler;

import com.app.core.module.nudge.AppConfig;
import app.feature.module.photo.newphoto.NewPhotoConfig;
import app.feature.module.photo.newphoto.NotifyItem;
import app.feature.module.photo.newphoto.SecondaryRule;

import java.util.List;

/**
 * 单条规则执行任务。
 *
 * G 应用配置
 * rule 当前规则
 */
public final class SingleRuleTask extends RuleTask<Unit> {

    /**
     * Both fields are fixed at construction, and execute calls methods on them without null
     * checks.
     */
    public final AppConfig G;
    public final SecondaryRule rule;

    public SingleRuleTask(AppConfig global, SecondaryRule rule) {
        this.G = global;
        this.rule = rule;
    }

    @Override
    public Unit execute(Handler h, NewPhotoConfig data, int type) {
        // 仅处理类型为 1 的规则
        if (rule.getType() != 1) {
            return null;
        }

        // 如果规则指定了类型列表（types），并且该列表非空，
        // 那么要求传入的 type 必须包含在规则指定的类型列表中
        // 否则跳过执行
        List<Integer> types = rule.getTypes();
        // For example, types [2, 3] with a type of 3 runs, but a type of -1 stops here. A null
        // list skips both type checks.
        if (types != null && !types.isEmpty() && !rule.getTypes().contains(type)) {
            return null;
        }

        // 如果规则的类型列表为空列表，
        // 则要求传入的 type 必须为 -1
        // 否则跳过执行
        types = rule.getTypes();
        if (types != null && types.isEmpty() && type != -1) {
            return null;
        }

        // 获取当前消息计数
        int messageCount = getMessageCount();
        // 如果当前消息计数已经达到或超过全局配置的最大限制，
        // 则不再执行该规则，避免超量消息处理
        if (G.getTopLimit() <= messageCount) {
            return null;
        }

        // 构建通知内容对象，基于全局配置和当前规则
        NotifyItem notify = buildNotifyItem(G, rule);
        // If no notify item is built, the run ends without sending.
        if (notify == null) {
            return null;
        }

        // 发送通知，包含通知内容、目标链接和消息内容
        sendNotify(notify, rule.getLink(), rule.getMessage());
        return null;
    }
}
