package com.app.core.module.nudge;

import app.feature.module.photo.newphoto.NotifyItem;

import java.util.List;

/**
 * The global part of the new-photo notice config (com.app.core.lib.rule.GlobalRule is the one the
 * config holds): the rule tasks read the daily limit, the repeat interval, the shared notice texts
 * and the day rules from it.
 */
public interface AppConfig {

    /** The most notices shown in one day. */
    int getTopLimit();

    /** Minutes between two rule checks (30 when 0 or less). */
    int getInterval();

    /** Notice texts used in turn when a rule has none of its own. */
    List<NotifyItem> getNotifies();

    /** Day counts since the first start on which the notices may show. */
    List<Integer> getDays();

    /** 1 when the notices go on after those days. */
    int getContinued();
}
