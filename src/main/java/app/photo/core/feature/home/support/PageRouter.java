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
}
