package sdk.remote.cloud.rules;

import android.content.Context;

import renbezo.common.core.prefs.BaseConfig;
import app.sdk.core.adloader.util.ConfigFiles;
import textkit.codec.core.util.StringCodec;

public class FlagConfig extends BaseConfig {
    public static FlagConfig instance = null;

    public static final String flagKey;
    public static final String enabledKey;
    public static final String primaryKey;
    public static final String fallbackKey;
    public final boolean enabled;
    public final boolean usingPrimary;

    static {
        StringCodec.decode("");
        primaryKey = StringCodec.decode("");
        fallbackKey = StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        enabledKey = StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        StringCodec.decode("");
        flagKey = StringCodec.decode("");
        StringCodec.decode("");
    }

    public FlagConfig(Context context, String fileName, boolean enabled, boolean usingPrimary) {
        super(context, fileName);
        this.enabled = enabled;
        this.usingPrimary = usingPrimary;
    }

    public static FlagConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (FlagConfig.class) {
                if (instance == null) {
                    String fileName = primaryKey;
                    boolean isSupported = ConfigFiles.isSupported(context);
                    boolean usingPrimary = true;
                    // Supported but not primary: read from the fallback file instead.
                    if (isSupported && !ConfigFiles.isPrimary(context)) {
                        fileName = fallbackKey;
                        usingPrimary = false;
                    }
                    instance = new FlagConfig(context.getApplicationContext(), fileName, isSupported, usingPrimary);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return getInt(enabledKey, 0) == 1;
    }

    public boolean isFlagOn() {
        try {
            if (Integer.parseInt(getString(flagKey, StringCodec.decode(""))) != 1) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            // An unparsable value counts as on.
            return true;
        }
    }

    public String getValue(String key) {
        return getString(key, "");
    }
}
