package core.editor.base.common;

import android.content.Context;

import app.module.core.ui.analytics.EventTracker;

/**
 * Sets up the shared storage module: the host's storage settings and the tracker it reports to.
 */
public final class StorageModule {

    private static StorageModule instance;

    private final Context context;
    private final StorageSettings settings;
    private final EventTracker adapter;

    private StorageModule(Context context, StorageSettings settings, EventTracker adapter) {
        this.context = context;
        this.settings = settings;
        this.adapter = adapter;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private StorageSettings settings;
        private EventTracker adapter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setSettings(StorageSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setAdapter(EventTracker adapter) {
            this.adapter = adapter;
            return this;
        }

        /** Makes this the shared module; throws when the settings are missing. */
        public void build() throws Exception {
            if (settings == null) {
                throw new Exception("storage settings must not be null");
            }
            instance = new StorageModule(context.getApplicationContext(), settings, adapter);
        }
    }
}
