/*
 * Initialises FeatureHost with the context, then registers a StorageInitCallback to receive its
 * jobs, URL lookups and results.
 */
package core.editor.base.feature.startup.init;

import core.editor.base.feature.FeatureHost;

public final class StorageInit {
    public static final StorageInit INSTANCE = new StorageInit();

    public final void init(android.content.Context context) {
        FeatureHost.init(context);
        FeatureHost.setCallback(new StorageInitCallback());
    }
}
