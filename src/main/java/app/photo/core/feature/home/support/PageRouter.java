package app.photo.core.feature.home.support;

import android.app.Activity;

import app.purchase.page.launch.PageLauncher;

public class PageRouter {
    public static void openPage(Activity activity , boolean paying){
        PageLauncher.instance.launchSimple(activity,paying,null);
    }

    /**
     * Always passes true to the launcher, whereas openPage passes its paying flag through.
     */
    public static void openPageWithArgs(Activity activity, String flag, String source, String entrance) {
        PageLauncher.instance.launchActivity(activity,true,flag,source,entrance);
    }
}
