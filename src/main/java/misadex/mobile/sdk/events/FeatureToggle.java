package misadex.mobile.sdk.events;

import androidx.annotation.RestrictTo;

import protect.strings.core.codec.StringDecoder;
import jalrito.wslo.deassof.Api;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FeatureToggle {
    static {
        StringDecoder.decode("");
    }

    public static boolean isEnabled() {
        return Boolean.parseBoolean(Api.getConfig(
                StringDecoder.decode(""), Boolean.TRUE.toString()));
    }
}
