package sdk.core.base.common.util;

import jalrito.wslo.deassof.Api;
import sdk.storage.prefs.PrefsUtils;
import strings.codec.core.decoder.StringDecoder;

public class FlagStore {
    static {
        StringDecoder.decode("");
    }

    public static final String prefName = StringDecoder.decode("");
    public static final String prefKey = StringDecoder.decode("");

    public static boolean isEnabled() {
        return PrefsUtils.getBoolean(Api.getContext(), prefName, prefKey, true);
    }

    public static void setEnabled(boolean enabled) {
        PrefsUtils.putBoolean(Api.getContext(), prefName, prefKey, enabled);
    }
}
