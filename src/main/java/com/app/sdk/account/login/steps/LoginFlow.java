package com.app.sdk.account.login.steps;

import android.content.Intent;

/** A login that went to another screen and comes back with its result. */
public interface LoginFlow {
    void handleResult(int requestCode, int resultCode, Intent data);
}
