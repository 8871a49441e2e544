package account.core.login;

import android.content.Context;
import android.os.Bundle;

/**
 * The services the account SDK reports to: a handler for server error codes and an event
 * reporter. Both stay null until the host sets them.
 */
public final class AccountServices {
    public interface SystemInfo {
        void onErrorCode(Context context, int code, String message);
    }

    public interface EventReporter {
        void report(int eventId, Bundle bundle);
    }

    private static volatile SystemInfo systemInfo;
    private static volatile EventReporter eventReporter;

    private AccountServices() {
    }

    public static SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public static void setSystemInfo(SystemInfo info) {
        systemInfo = info;
    }

    public static EventReporter getEventReporter() {
        return eventReporter;
    }

    public static void setEventReporter(EventReporter reporter) {
        eventReporter = reporter;
    }
}
