/*
 * Runs subclass work once, on the first resume; setPendingRun(true) re-arms it for the next
 * resume.
 */
package app.editor.photo.edit.common;

import android.os.SystemClock;

import app.common.base.ui.ViewFragment;

public abstract class DeferredRunFragment extends ViewFragment {
    public boolean pendingRun = true;

    public abstract void runOnFirstResume();

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingRun) {
            // Cleared before the call, so a nested resume inside runOnFirstResume won't run it
            // again.
            this.pendingRun = false;
            SystemClock.elapsedRealtime();
            runOnFirstResume();
        }
    }

    public final void setPendingRun(boolean pendingRun) {
        this.pendingRun = pendingRun;
    }
}
