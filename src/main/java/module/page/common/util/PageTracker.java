package module.page.common.util;

import android.app.Activity;

/** Page (activity) resume/pause tracking. */
public final class PageTracker {
    private PageTracker() {
    }

    /** Told when a page comes to the front and when it leaves it. */
    public interface PageListener {
        void onPageResumed(Activity activity);

        void onPagePaused(Activity activity);
    }
}
