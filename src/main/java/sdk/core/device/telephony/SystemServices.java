package sdk.core.device.telephony;

import android.content.Context;

/** A system service by its name, or null when the context can't give it. */
public final class SystemServices {
    private SystemServices() {
    }

    public static Object getSystemService(Context context, String name) {
        try {
            return context.getSystemService(name);
        } catch (Exception e) {
            return null;
        }
    }
}
