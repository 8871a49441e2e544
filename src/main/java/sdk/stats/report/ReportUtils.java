package sdk.stats.report;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Util classes or methods for reporting events.
 *
 */
public class ReportUtils {

    public static EventReporter reporter;

    public static HashMap<String, ListenerCallback> listeners = new HashMap<String, ListenerCallback>();

    /**
     * 报告事件
     *
     * @param data 错误信息的数据包
     */
    public static void reportBundle(Bundle data) {
        if (reporter != null) {
            reporter.logEvent(67262581, data);
        }
    }

    public static void sendEvent(String eventName, String errorMsg) {

        sendEventWithSource(eventName, errorMsg, null);

    }

    public static void sendNamedEvent(String eventName, Bundle data) {
        if (reporter != null) {
            reporter.logNamedEvent(eventName, 67240565, data);
        }
    }

    public static void reportEventWithSource(String eventName, String errorMsg, String source) {
        reportEventWithFlag(eventName, errorMsg, source, null);
    }

    public static void reportEventWithFlag(String eventName, String errorMsg, String source,
                                           String flag) {
        if (!TextUtils.isEmpty(errorMsg)) {
            Bundle data = new Bundle();
            data.putString("name_s", errorMsg);
            if (!TextUtils.isEmpty(source)) {
                data.putString("from_source_s", source);
            }
            if (!TextUtils.isEmpty(flag)) {
                data.putString("flag_s", flag);
            }
            if (TextUtils.isEmpty(eventName)) {
                sendDefaultBundle(data);
            } else {
                sendNamedEvent(eventName, data);
            }
        }
    }

    public static void reportEvent(String eventName, String errorMsg) {
        reportEventWithSource(eventName, errorMsg, null);
    }

    public static void notifyListeners(Bundle data) {
        try {
            if (!listeners.isEmpty()) {
                for (Map.Entry<String, ListenerCallback> element : listeners.entrySet()) {
                    ListenerCallback callback = element.getValue();
                    if (callback != null) {
                        callback.onEvent(data);
                    }
                }
            }
        } catch (Exception ex) {
            // listener failures are ignored
        }
    }

    public static void sendEventWithSource(String eventName, String errorMsg, String source) {
        if (!TextUtils.isEmpty(errorMsg)) {
            Bundle data = new Bundle();
            data.putString("name_s", errorMsg);
            if (!TextUtils.isEmpty(source)) {
                data.putString("from_source_s", source);
            }
            if (TextUtils.isEmpty(eventName)) {
                reportBundle(data);
            } else {
                sendNamedEventAlt(eventName, data);
            }
        }
    }

    public static void sendDefaultBundle(Bundle data) {
        if (reporter != null) {
            reporter.logEvent(67240565, data);
        }
    }

    public static void sendNamedEventAlt(String eventName, Bundle data) {
        if (reporter != null) {
            reporter.logNamedEvent(eventName, 67262581, data);
        }
    }

    public static void setReporter(EventReporter reporter) {
        if (reporter == null) {
            throw new IllegalArgumentException("ProxyAlexReporter can not be empty");
        }
        ReportUtils.reporter = reporter;
    }

    public static EventReporter getReporter() {
        return reporter;
    }

    public interface EventReporter {
        void logEvent(int eventId, Bundle data);

        void logNamedEvent(String eventName, int eventId, Bundle data);
    }

    public interface ListenerCallback {
        /**
         * @param data 错误信息的数据包
         */
        void onEvent(Bundle data);
    }

}
