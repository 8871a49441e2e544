package sdk.extras.core;

import android.os.Bundle;

/** Stand-in for the stats SDK's extra parameters: nothing registers any here, so none is added. */
public final class ExtraParams {
    private ExtraParams() {
    }

    public static void putInto(Bundle bundle) {
    }
}
