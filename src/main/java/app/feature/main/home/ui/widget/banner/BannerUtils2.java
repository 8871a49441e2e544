package app.feature.main.home.ui.widget.banner;

import android.content.Context;

import app.feature.core.ui.banner.core.core.BannerView;
import app.template.main.feed.ui.home.view.impl.TemplateHomeView;

/**
 * Layout settings of the home banners and promotion pages.
 */
public final class BannerUtils2 {
    /** The home feed view: the template home header (as EventLogger.createHomeView makes it). */
    public static final BannerView create(Context context) {
        return new TemplateHomeView(context, null, 0, 6, null);
    }

    /** Columns of a promotion page; a page holds two rows. */
    public static final int getColumnCount() {
        return 3;
    }

    /** Banners shown per page. */
    public static final int getCornerRadius() {
        return 4;
    }

    /** Width of a poster cover, in dp. */
    public static final float getCoverWidth() {
        return 80f;
    }

    public static final boolean isIndicatorEnabled() {
        return true;
    }
}
