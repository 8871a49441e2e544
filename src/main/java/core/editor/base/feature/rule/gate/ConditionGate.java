package core.editor.base.feature.rule.gate;

import app.base.common.state.AppState;

/**
 * The gate for VIP-only editor content: open for VIP users.
 */
public final class ConditionGate {

    private ConditionGate() {
    }

    public static boolean isSatisfied() {
        return AppState.isVip();
    }
}
