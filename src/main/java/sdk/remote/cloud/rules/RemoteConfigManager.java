package sdk.remote.cloud.rules;

import android.content.Context;

import renbezo.common.core.SdkEnv;
import renbezo.common.core.prefs.BaseConfig;
import renbezo.mediation.core.defaults.keys.DefaultKeys;
import renbezo.mediation.core.defaults.version.SdkVersion;
import com.google.common.base.Joiner;
import textkit.codec.core.util.StringCodec;

public class RemoteConfigManager extends BaseConfig {
    public static RemoteConfigManager instance = null;

    static {
        StringCodec.decode("");
    }

    public RemoteConfigManager(Context context) {
        super(context, StringCodec.decode(""));
    }

    public static RemoteConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getJoinedKeys() {
        return getString(StringCodec.decode(""), Joiner.on(StringCodec.decode("")).join(DefaultKeys.values));
    }

    public String getSdkVersion() {
        return getString(StringCodec.decode(""), SdkVersion.value);
    }

    public boolean isRemoteEnabled() {
        return getInt(StringCodec.decode(""), 1) == 1;
    }

    public String getRemoteConfig() {
        return getString(StringCodec.decode(""), "");
    }

    public boolean isAllowed(String source, String detail) {
        return AdBlockManager.getInstance(SdkEnv.getContext()).isAdAllowed(source);
    }
}
