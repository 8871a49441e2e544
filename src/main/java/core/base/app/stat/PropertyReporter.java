package core.base.app.stat;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

/** Reports a user property with its value and version. */
public final class PropertyReporter {
    private PropertyReporter() {
    }

    public static void setProperty(String name, String value, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("version", version);
        Api.sendEvent(name, 0, bundle);
    }
}
