package jalrito.fadodid.deassof;

import jalrito.fadodid.deassof.idesdo.PatchCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class PatchCallbacks {
    public static PatchCallback patchCallback;

    static { new AtomicBoolean(false); new AtomicBoolean(false); }

    public static void setPatchCallback(PatchCallback callback) { patchCallback = callback; }
    public static PatchCallback getPatchCallback() { return patchCallback; }
}
