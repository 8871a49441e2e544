package com.app.sdk.account.model;

import android.content.Context;

import com.app.sdk.account.store.AccountStore;

import sdk.account.lib.core.model.UserInfo;

/** A signed-in account as the login steps receive it. */
public class Account extends UserInfo {
    /** Keeps this account as the one signed in; with asDefault it is also the default account. */
    public void save(Context context, boolean asDefault) {
        AccountStore.save(context, this, asDefault);
    }
}
