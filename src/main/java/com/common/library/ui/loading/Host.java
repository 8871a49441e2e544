/*
 * Contract for a screen that shows or hides loading, shows messages and gets pause and resume
 * calls.
 */
package com.common.library.ui.loading;

import android.content.Context;

public interface Host {
    void showLoading();
    void onHostResumed();
    void showMessage(String message);
    void hideLoading();
    Context getHostContext();
    void onHostPaused();
}
