package com.bramerel.edit.free.loading;

import android.content.Context;

import bolts.Task;

import app.account.core.session.SessionManager;
import com.core.base.util.StringDecoder;

public final class StartupTask {

    public static final StartupTask INSTANCE;

    static {
        StringDecoder.decode("");
        INSTANCE = new StartupTask();
    }

    public final void prepareInBackground(Context context) {
        Task.callInBackground(() -> prepare(context));
    }

    /**
     * Clears the stored session; runs on a background thread when started through prepareInBackground.
     */
    public static final String prepare(Context context) {
        SessionManager.INSTANCE.clearSession(context);
        return null;
    }
}
