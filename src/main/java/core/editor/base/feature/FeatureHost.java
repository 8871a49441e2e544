package core.editor.base.feature;

import android.content.Context;
import android.os.Bundle;

/**
 * The host that feature modules reach the app through: the app registers its callback at start-up
 * (jobs, key lookups such as server hosts, results).
 */
public final class FeatureHost {
    private static Context context;
    private static Callback callback;

    private FeatureHost() {
    }

    public static void init(Context context) {
        FeatureHost.context = context.getApplicationContext();
    }

    public static void setCallback(Callback callback) {
        FeatureHost.callback = callback;
    }

    /** The registered callback; null before the app registers one. */
    public static Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onJob(int requestCode, Bundle data);

        String resolveUrl(String key);

        void onResult(int idType, Bundle args);
    }
}
