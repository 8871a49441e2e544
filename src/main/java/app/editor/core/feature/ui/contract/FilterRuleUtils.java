/*
 * Final class with two static methods taking a FilterRuleView, both with empty bodies.
 */
package app.editor.core.feature.ui.contract;

public final class FilterRuleUtils {
    public static void attachFilterRule(FilterRuleView impl) {
    }

    public static void clearFilterRule(FilterRuleView impl) {
    }
}
