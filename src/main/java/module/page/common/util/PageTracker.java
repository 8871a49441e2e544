package module.page.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Page (activity) resume/pause tracking. */
public final class PageTracker {
    private PageTracker() {
    }

    /** Told when a page comes to the front and when it leaves it. */
    public interface PageListener {
        void onPageResumed(Activity activity);

        void onPagePaused(Activity activity);
    }

    /** Tells the listener of every page of the app that resumes or pauses. */
    public static void register(Application application, PageListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                listener.onPageResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                listener.onPagePaused(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
