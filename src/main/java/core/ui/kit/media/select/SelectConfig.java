package core.ui.kit.media.select;

import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.Filler;
import app.gallery.core.media.model.NativeAdController;

/**
 * Builds the picker's config (AdConfig) for the feature modules: the number of pictures to pick, the
 * page name and the overlay ad filler.
 */
public final class SelectConfig {

    private SelectConfig() {
    }

    public static final class Builder {
        private final AdConfig.Builder builder = new AdConfig.Builder();

        /** The id is the number of pictures the picker lets the user pick. */
        public Builder setAdId(int adId) {
            builder.setMaxWidth(adId);
            return this;
        }

        public Builder setPageName(String pageName) {
            builder.setTitle(pageName);
            builder.setFromSource(pageName);
            return this;
        }

        /** The picker's page ad: the native ads its album grid places among the pictures. */
        public Builder setPageAdLoader(NativeAdController pageAdLoader) {
            builder.setListener(pageAdLoader);
            return this;
        }

        public Builder setOverlayAdLoader(Filler overlayAdLoader) {
            builder.setFiller(overlayAdLoader);
            return this;
        }

        public AdConfig build() {
            return builder.build();
        }
    }
}
