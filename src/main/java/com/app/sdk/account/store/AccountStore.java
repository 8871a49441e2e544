package com.app.sdk.account.store;

import android.content.Context;

import com.app.sdk.account.model.Account;

/** The accounts saved by the login steps (kept for the life of the process). */
public final class AccountStore {
    private static volatile Account current;
    private static volatile Account defaultAccount;

    private AccountStore() {
    }

    public static void save(Context context, Account account, boolean asDefault) {
        current = account;
        if (asDefault) {
            defaultAccount = account;
        }
    }

    public static Account getCurrent(Context context) {
        return current;
    }

    public static Account getDefaultAccount(Context context) {
        return defaultAccount;
    }
}
