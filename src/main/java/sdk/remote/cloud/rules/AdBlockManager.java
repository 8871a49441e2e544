package sdk.remote.cloud.rules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import renbezo.common.core.SdkEnv;
import renbezo.common.core.prefs.BaseConfig;
import renbezo.mediation.core.stats.ActionSpecBuilder;
import org.lorvaria.mediation.core.utils.limit.DayOfMonthBoundsChecker;
import textkit.codec.core.util.StringCodec;

@SuppressLint({"LongLogTag"})
public class AdBlockManager extends BaseConfig {
    public static final String blockingKey;
    public static final String blockListKey;
    public static final String signatureKey;
    public static final String expectedChannelId;
    public static final String logTag;
    public static volatile AdBlockManager instance;

    static {
        StringCodec.decode("");
        StringCodec.decode("");
        blockingKey = StringCodec.decode("");
        blockListKey = StringCodec.decode("");
        signatureKey = StringCodec.decode("");
        logTag = StringCodec.decode("");
        expectedChannelId = StringCodec.decode("");
        new Handler(Looper.getMainLooper());
    }

    public AdBlockManager(Context context) {
        super(context, StringCodec.decode(""));
    }

    public static AdBlockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdBlockManager.class) {
                if (instance == null) {
                    instance = new AdBlockManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isBlockingEnabled() {
        return getInt(blockingKey, 0) == 1;
    }

    public final String getBlockList() {
        return getString(blockListKey, "");
    }

    public boolean isCheckPassed() {
        if (!isSignatureValid()) {
            log(StringCodec.decode(""));
            return false;
        }
        return ConfigGate.check();
    }

    public boolean isSignatureValid() {
        return getInt(signatureKey, !expectedChannelId.equals(SdkEnv.getChannelId()) ? 1 : 0) == 1;
    }

    public boolean isAdAllowed(String source) {
        if (isCheckPassed()) {
            return true;
        }
        if (!isBlockingEnabled()) {
            log(StringCodec.decode("") + source);
            return true;
        } else if (TextUtils.isEmpty(source)) {
            log(StringCodec.decode("") + source);
            return true;
        } else {
            String blockList = getBlockList();
            if (TextUtils.isEmpty(blockList)) {
                log(StringCodec.decode("") + source);
                return true;
            } else if (blockList.contains(source)) {
                log(new StringBuilder(StringCodec.decode("")).append(source).append(StringCodec.decode("")).append(blockList).toString());
                return false;
            } else {
                return true;
            }
        }
    }

    public final void log(String message) {
    }

    public boolean checkBlocked(String source, String detail) {
        if (!isCheckPassed()) {
            log(new StringBuilder(StringCodec.decode("")).append(source).append(StringCodec.decode("")).append(detail).toString());
            return false;
        } else if (!TextUtils.isEmpty(source)) {
            if (!StringCodec.decode("").equals(source) && !StringCodec.decode("").equals(source)) {
                log(new StringBuilder(StringCodec.decode("")).append(source).append(StringCodec.decode("")).append(detail).toString());
                if (!DayOfMonthBoundsChecker.outOfBounds(DayOfMonthBoundsChecker.Scene.AD_BLOCKING_LOG)) {
                    ActionSpecBuilder actionSpecBuilder = new ActionSpecBuilder();
                    actionSpecBuilder.setSound(logTag);
                    actionSpecBuilder.setTag(detail);
                    actionSpecBuilder.setTitle(source);
                    actionSpecBuilder.setAction(StringCodec.decode(""));
                    actionSpecBuilder.build().send();
                }
                return true;
            } else {
                log(new StringBuilder(StringCodec.decode("")).append(source).append(StringCodec.decode("")).append(detail).toString());
                return false;
            }
        } else {
            log(new StringBuilder(StringCodec.decode("")).append(source).append(StringCodec.decode("")).append(detail).toString());
            if (!DayOfMonthBoundsChecker.outOfBounds(DayOfMonthBoundsChecker.Scene.AD_BLOCKING_LOG)) {
                ActionSpecBuilder actionSpecBuilder2 = new ActionSpecBuilder();
                actionSpecBuilder2.setSound(logTag);
                actionSpecBuilder2.setTag(detail);
                actionSpecBuilder2.setTitle(source);
                actionSpecBuilder2.setAction(StringCodec.decode(""));
                actionSpecBuilder2.build().send();
            }
            return true;
        }
    }
}
