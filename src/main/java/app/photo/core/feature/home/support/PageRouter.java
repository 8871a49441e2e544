package app.photo.core.feature.home.support;

import android.app.Activity;

import app.store.core.main.MainNavigator;

public class PageRouter {
    public static void openPage(Activity activity , boolean paying){
        MainNavigator.INSTANCE.openMainScreen(activity,paying,null);
    }

    /**
     * Always passes true to the launcher, whereas openPage passes its paying flag through.
     */
    public static void openPageWithArgs(Activity activity, String flag, String source, String entrance) {
        MainNavigator.INSTANCE.launchActivity(activity,true,flag,source,entrance);
    }

    /** Ends the page's task by going back to the main screen (clearTask: as a new task). */
    public static void finishTask(Activity activity, boolean clearTask) {
        MainNavigator.INSTANCE.openMainScreen(activity, clearTask, null);
    }
}
