package com.app.sdk.account.login;

import android.content.Context;

/** What a login step runs in: it gives the context. */
public interface LoginHost {
    Context getContext();
}
