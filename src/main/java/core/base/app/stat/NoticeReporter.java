package core.base.app.stat;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

/** Reports what the user did with a notification. */
public final class NoticeReporter {
    private NoticeReporter() {
    }

    public static void report(String name, String action, String title, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("title", title);
        bundle.putString("type", type);
        Api.sendEvent(name, 0, bundle);
    }
}
