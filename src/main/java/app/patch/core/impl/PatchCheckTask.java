package app.patch.core.impl;

/** Looks for a new patch, off the main thread. */
public final class PatchCheckTask implements Runnable {
    @Override
    public void run() {
        PatchManager.getInstance().checkForUpdate();
    }
}
