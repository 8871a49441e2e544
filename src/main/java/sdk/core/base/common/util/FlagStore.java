package sdk.core.base.common.util;

import jalrito.wslo.deassof.Api;
import sdk.storage.prefs.PrefsHelper;
import strings.codec.core.decoder.StringDecoder;

public class FlagStore {
    static {
        StringDecoder.decode("");
    }

    public static final String prefName = StringDecoder.decode("");
    public static final String prefKey = StringDecoder.decode("");

    public static boolean isEnabled() {
        return PrefsHelper.getBoolean3(Api.getContext(), prefName, prefKey, true);
    }

    public static void setEnabled(boolean enabled) {
        PrefsHelper.putBoolean(Api.getContext(), prefName, prefKey, enabled);
    }
}
