package wallpaper.common.base.util.report;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

/** Reports a wallpaper event with one value to the stats SDK. */
public final class Reporter {
    private Reporter() {
    }

    public static void report(String name, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        Api.sendEvent(name, 0, bundle);
    }
}
