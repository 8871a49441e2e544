package sdk.account.core.internal.util;

import android.content.Context;
import android.text.TextUtils;

import sdk.account.core.internal.model.AccountInfo;
import sdk.account.core.internal.store.AccountStore;

public class AdInfoHelper {
    public static String getExtraDataFor(Context context) {
        return getExtraData(AccountStore.getCurrent(context));
    }

    public static String getExtraData(AccountInfo adInfo) {
        if (adInfo == null || adInfo.status != 1) {
            return null;
        }
        return adInfo.extraData;
    }

    public static String getName(AccountInfo adInfo) {
        if (adInfo == null || adInfo.status != 1) {
            return null;
        }
        return adInfo.name;
    }

    public static String getDescription(AccountInfo adInfo) {
        if (adInfo == null || adInfo.status != 1) {
            return null;
        }
        return adInfo.description;
    }

    public static boolean isValidName(AccountInfo adInfo) {
        if (adInfo == null || adInfo.kind != 4) {
            return false;
        }
        return !TextUtils.isEmpty(adInfo.name);
    }
}
