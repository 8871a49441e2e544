package account.core.login;

import android.content.Context;
import android.os.Bundle;

import jalrito.oflfjased.deassof.deassof.AccountSdk;
import jalrito.oflfjased.deassof.deassof.sssiswod.ResultCallback;

/**
 * The services the account SDK's HTTP client reports to: the SDK's result callback (server error
 * codes) and an event reporter, which stays null until the host sets one.
 */
public final class AccountServices {
    public interface SystemInfo {
        void onErrorCode(Context context, int code, String message);
    }

    public interface EventReporter {
        void report(int eventId, Bundle bundle);
    }

    private static volatile EventReporter eventReporter;

    private AccountServices() {
    }

    /** The result callback given to AccountSdk, or null when none was given. */
    public static SystemInfo getSystemInfo() {
        ResultCallback callback = AccountSdk.getSystemInfo();
        return callback == null ? null : callback::onResult;
    }

    public static EventReporter getEventReporter() {
        return eventReporter;
    }

    public static void setEventReporter(EventReporter reporter) {
        eventReporter = reporter;
    }
}
