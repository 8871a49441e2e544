/*
 * Collects a config's picture rules and extra rules into one list and hands it to dispatchRules.
 * Before that it checks the handler, the config, the global settings, the enabled flag and the
 * message limit. A disabled config cancels rules on the handler, while any other failed check
 * returns quietly. Every path returns null.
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
 * 初始化注册任务，收集所有规则进行分发。
 *
 * type 该任务的类型标识，固定为 1
 */
public class BaseRuleTask extends RuleTask<Unit> {

    public final int type = 1;

    @Override
    public int getType() {
        return type;
    }

    /**
     * 执行基础任务。
     *
     * @param h Android消息处理器
     * @param data 照片配置模型，包含全局配置和规则列表
     * @return 始终为 null
     */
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
        //不满足激活条件
        if (!data.isEnabled()) {
            cancelRules(h);
            return null;
        }
        //超过最大限制
        int messageCount = getMessageCount();
        // The limit check is inclusive: with a top limit of 5 and a count of 5, nothing is
        // dispatched.
        if (G.getTopLimit() <= messageCount) {
            return null;
        }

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

        // The caller's type argument is passed on, not this task's type field.
        dispatchRules(type, h, G, rules);
        return null;
    }


}
