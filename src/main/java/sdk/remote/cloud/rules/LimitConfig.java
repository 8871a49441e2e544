package sdk.remote.cloud.rules;

import android.annotation.SuppressLint;
import android.content.Context;

import renbezo.common.core.prefs.BaseConfig;
import textkit.codec.core.util.StringCodec;

@SuppressLint({"LongLogTag"})
public class LimitConfig extends BaseConfig {
    public static LimitConfig instance = null;
    public static final String placementKey;
    public static final String frequencyKey;
    public static final String placementDailyKey;
    public static final String dailyKey;
    public static final String switchKey;

    static {
        StringCodec.decode("");
        StringCodec.decode("");
        placementKey = StringCodec.decode("");
        frequencyKey = StringCodec.decode("");
        placementDailyKey = StringCodec.decode("");
        dailyKey = StringCodec.decode("");
        switchKey = StringCodec.decode("");
    }

    public LimitConfig(Context context) {
        super(context, StringCodec.decode(""));
    }

    public static LimitConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (LimitConfig.class) {
                if (instance == null) {
                    instance = new LimitConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final int getDailyLimit() {
        int dailyLimit = getInt(dailyKey, 1);
        if (dailyLimit <= 0) {
            return 1;
        }
        return dailyLimit;
    }

    public final int getPlacementDailyLimit() {
        int placementDailyLimit = getInt(placementDailyKey, 1);
        if (placementDailyLimit <= 0) {
            return 1;
        }
        return placementDailyLimit;
    }

    public boolean isSwitchOn() {
        return getInt(switchKey, 0) == 1;
    }

    public int getPlacementLimit(String placementId) {
        if (!isSwitchOn()) {
            return 1;
        }
        int placementLimit = getInt(placementId + placementKey, 1);
        if (placementLimit <= 0) {
            placementLimit = 1;
        }
        // A shared value above 1 takes precedence over the per-placement one.
        int placementDailyLimit = getPlacementDailyLimit();
        return placementDailyLimit > 1 ? placementDailyLimit : placementLimit;
    }

    public int getFrequencyLimit(String placementId) {
        if (!isSwitchOn()) {
            return 1;
        }
        int frequencyLimit = getInt(placementId + frequencyKey, 1);
        if (frequencyLimit <= 0) {
            frequencyLimit = 1;
        }
        int dailyLimit = getDailyLimit();
        return dailyLimit > 1 ? dailyLimit : frequencyLimit;
    }
}
