package lib.hotfix.engine.runtime.listener;

import android.content.Context;

/** Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): its default listener of patch requests. */
public class PatchRequestListener {
    public final Context context;

    public PatchRequestListener(Context context) {
        this.context = context;
    }
}
