package app.screen.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

/** Status bar height, read from the system dimension. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The status bar shows unless the window is full screen. */
    public static boolean isBarVisible(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public static int getFragmentStatusBarHeight(Fragment fragment) {
        return fragment.getContext() == null ? 0 : getStatusBarHeight(fragment.getContext());
    }

    /** Sizes a placeholder view to the status bar's height, so the page content starts below it. */
    public static void setStatusBarView(Activity activity, View view) {
        if (view != null) {
            android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = getStatusBarHeight(activity);
            view.setLayoutParams(lp);
        }
    }

    /** Sizes each placeholder view of a fragment's page to the status bar's height. */
    public static void setStatusBarViews(Fragment fragment, View[] views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null && view.getLayoutParams() != null) {
                android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = getFragmentStatusBarHeight(fragment);
                view.setLayoutParams(lp);
            }
        }
    }

    /** Pads the header down by the status bar's height, so a page drawn under the status bar keeps it clear. */
    public static void apply(Fragment fragment, View header) {
        if (header != null) {
            header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + getFragmentStatusBarHeight(fragment),
                    header.getPaddingRight(), header.getPaddingBottom());
        }
    }
}
