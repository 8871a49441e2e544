package jalrito.wslo.deassof.sajajailo;

import android.content.Context;
import android.provider.Settings;

/** Values of the system's secure settings. */
public final class SecureSettings {
    private SecureSettings() {
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
