package core.filter.engine.base.api;

import app.editor.photo.edit.common.Condition;
import app.module.core.ui.analytics.EventTracker;

/**
 * The filter engine's shared slots: the watcher its events go to and the condition that unlocks
 * VIP filters. Each setter replaces the stored value.
 */
public final class ConditionCenter {
    public static final ConditionCenter INSTANCE = new ConditionCenter();

    private EventTracker watcher;
    private Condition condition;

    private ConditionCenter() {
    }

    public void attachWatcher(EventTracker watcher) {
        this.watcher = watcher;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }
}
