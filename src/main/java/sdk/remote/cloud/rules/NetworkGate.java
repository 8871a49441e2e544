package sdk.remote.cloud.rules;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import renbezo.common.core.SdkEnv;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import textkit.codec.core.util.StringCodec;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class NetworkGate {
    public static final String sourceKey;

    static {
        StringCodec.decode("");
        sourceKey = StringCodec.decode("");
    }

    public static boolean isNetworkEnabled(@NonNull BaseCustomNetWork<?, ?> network) {
        return Boolean.parseBoolean(SdkEnv.getConfigValue(sourceKey, network.getSourceTag() + StringCodec.decode(""), Boolean.TRUE.toString()));
    }
}
