package core.editor.base.feature.overlay;

import android.content.Context;

import app.gallery.core.media.model.Filler;
import app.photo.editor.core.ads.store.ConfigSource;
import app.module.core.ui.analytics.EventTracker;

/**
 * The overlay ads' shared setup: the loader that fills an overlay, the tracker and the config
 * provider.
 */
public final class AdConfig {

    private static AdConfig instance;

    private final Context context;
    private final Filler loader;
    private final EventTracker adapter;
    private final AdConfigProvider provider;

    private AdConfig(Context context, Filler loader, EventTracker adapter, AdConfigProvider provider) {
        this.context = context;
        this.loader = loader;
        this.adapter = adapter;
        this.provider = provider;
    }

    public static AdConfig getInstance() {
        return instance;
    }

    /** Where the overlay config is read: the provider's source, asked on each call. */
    public ConfigSource getConfigSource() {
        return provider.getConfigSource();
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private Filler loader;
        private EventTracker adapter;
        private AdConfigProvider provider;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLoader(Filler loader) {
            this.loader = loader;
            return this;
        }

        public Builder setAdapter(EventTracker adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setProvider(AdConfigProvider provider) {
            this.provider = provider;
            return this;
        }

        /** Makes this the shared setup; throws when the provider is missing. */
        public void build() throws Exception {
            if (provider == null) {
                throw new Exception("ad config provider must not be null");
            }
            instance = new AdConfig(context.getApplicationContext(), loader, adapter, provider);
        }
    }
}
