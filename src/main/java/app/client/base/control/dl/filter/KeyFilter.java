package app.client.base.control.dl.filter;

import android.text.TextUtils;

import app.account.core.session.TotalControlSwitch;
import jalrito.dosf.deassof.RemoteConfig;

/** Keys listed (comma separated) under "filter_keys" in the total control's prop file are filtered out. */
public final class KeyFilter {
    public static final KeyFilter INSTANCE = new KeyFilter();

    private KeyFilter() {
    }

    public boolean matches(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        for (String listed : RemoteConfig.getStringWithDefault(TotalControlSwitch.CONFIG_FILE_NAME, "filter_keys", "").split(",")) {
            if (key.equals(listed.trim())) {
                return true;
            }
        }
        return false;
    }
}
