package app.common.core.support.mvp.view.contract;

/**
 * Holds TemplateFeedView's default-argument call: onRefreshComplete with the message left out.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Bit 2 of mask leaves the message out (null). */
        public static void callOnRefreshComplete(TemplateFeedView view, Boolean hasItems, String message, int mask, Object marker) {
            view.onRefreshComplete(hasItems, (mask & 2) != 0 ? null : message);
        }
    }
}
