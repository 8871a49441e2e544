package sdk.account.core.internal.store;

import android.content.Context;

import sdk.account.core.internal.model.AccountInfo;

/**
 * The signed-in account. Sign-in is a stand-in here that never signs in by itself, so there is no
 * current account until one is set.
 */
public final class AccountStore {
    private static volatile AccountInfo current;

    private AccountStore() {
    }

    public static AccountInfo getCurrent(Context context) {
        return current;
    }
}
