package sdk.account.core.internal.store;

import android.content.Context;

import sdk.account.core.internal.model.AccountInfo;

/**
 * The signed-in account, as kept by the login steps (com.app.sdk.account.store.AccountStore).
 * Sign-in never happens by itself, so there is none until a login step saves one.
 */
public final class AccountStore {
    private AccountStore() {
    }

    public static AccountInfo getCurrent(Context context) {
        return com.app.sdk.account.store.AccountStore.getCurrent(context);
    }
}
