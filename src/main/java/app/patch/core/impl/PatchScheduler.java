package app.patch.core.impl;

import jalrito.fadodid.deassof.sssiswod.PatchCloudFileListener;
import jalrito.fadodid.deassof.sssiswod.PatchLifecycleReceiver;
import jalrito.wslo.deassof.Api;

/** When the patch module looks for a new patch: on cloud setting updates, when the app goes idle, and on demand. */
public final class PatchScheduler {
    private PatchScheduler() {
    }

    /** At install: a cloud settings update asks for a check. */
    public static void init() {
        Api.addCloudFileListener(new PatchCloudFileListener());
    }

    /** The local patch state is known: watch the app's activities and the idle broadcasts. */
    public static void onLocalStateReady() {
        PatchLifecycleReceiver.registerLifecycle();
        PatchLifecycleReceiver.registerReceivers();
        PatchLifecycleReceiver.startHandler();
    }

    /** Asks for a scheduled check. */
    public static void activate() {
        PatchManager.getInstance().handler.sendEmptyMessage(5);
    }

    public static void onScheduledCheck() {
        PatchManager.getInstance().onComplete();
    }
}
