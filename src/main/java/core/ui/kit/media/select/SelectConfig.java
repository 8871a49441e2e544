package core.ui.kit.media.select;

import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.Filler;
import core.ui.kit.widget.ads.PageAdLoader;

/**
 * Builds the picker's config (AdConfig) for the feature modules: the number of pictures to pick, the
 * page name and the overlay ad filler.
 */
public final class SelectConfig {

    private SelectConfig() {
    }

    public static final class Builder {
        private final AdConfig.Builder builder = new AdConfig.Builder();
        private PageAdLoader pageAdLoader;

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

        /** The picker has no slot for a page ad; the loader is kept here. */
        public Builder setPageAdLoader(PageAdLoader pageAdLoader) {
            this.pageAdLoader = pageAdLoader;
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
