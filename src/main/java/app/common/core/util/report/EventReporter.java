package app.common.core.util.report;

/**
 * Click and show events of the home cards, logged as the other stats reporters log them.
 */
public final class EventReporter {
    public static void reportClick(Object... fields) {
        common.sdk.core.analytics.report.EventReporter.report(with("click", fields));
    }

    private static Object[] with(String name, Object[] fields) {
        Object[] all = new Object[fields.length + 1];
        all[0] = name;
        System.arraycopy(fields, 0, all, 1, fields.length);
        return all;
    }

    public static void reportPageStay(Object... fields) {
        common.sdk.core.analytics.report.EventReporter.report(with("page_stay", fields));
    }

    public static void reportShow(Object... fields) {
        common.sdk.core.analytics.report.EventReporter.report(with("show", fields));
    }
}
