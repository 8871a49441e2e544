package app.account.core.common;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/**
 * The context the account session reads its stored account with: the app's global context.
 */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        return Api.getContext();
    }
}
