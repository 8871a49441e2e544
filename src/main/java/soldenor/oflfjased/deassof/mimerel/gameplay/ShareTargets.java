/*
 * Builds and caches ordered lists of apps that can receive shared images or plain text. Apps from
 * a preferred package list come first, in that list's order, and all other apps follow in package
 * manager order. init stores the application context, resets the preferred list to its defaults
 * and fills the three cached lists through loadTargets. The getters reload from the stored context
 * whenever a list is still null. The shared INSTANCE holds the lists, while the context and the
 * preferred packages are static and used by every build.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.editor.base.common.share.model.AppInfo;
import app.lib.base.widget.share.pick.PickShareAppInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareTargets {
    /**
     * Set by init and used by the getters' lazy loads, so before init those loads fail inside
     * loadTargets and the getters return null.
     */
    public static Context appContext = null;
    /**
     * Decides both which resolved apps count as preferred and the order they appear in the output.
     */
    public static ArrayList<String> preferredPackages = new ArrayList<>();
    public ArrayList<AppInfo> singleImageTargets = null;
    public ArrayList<AppInfo> multipleImageTargets = null;
    public ArrayList<AppInfo> textTargets = null;
    /**
     * Guards only the reads in the getters; loadTargets assigns the lists without holding it.
     */
    public final Object lock = new Object();

    /**
     * Default preferred packages in priority order, copied into preferredPackages by init.
     */
    public static final ArrayList<String> defaultPackages = new ArrayList<String>() {
        {
            add("com.tencent.mm");
            add("com.tencent.tim");
            add("com.sina.weibo");
            add("com.tencent.mobileqq");
            add("com.tencent.mobileqqi");
        }
    };
    public static final ShareTargets INSTANCE = new ShareTargets();

    public static ShareTargets getInstance() {
        return INSTANCE;
    }

    public static void copyDefaultPackages(ArrayList<String> packageList, Context context) {
        // Clears first so repeated init calls do not pile up duplicates.
        packageList.clear();
        packageList.addAll(defaultPackages);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        copyDefaultPackages(preferredPackages, context);
        // Lists that are already filled are kept, so a second init does not rebuild them.
        loadTargets(context);
    }

    public static ArrayList<AppInfo> buildImageTargets(Context context, boolean singleImage) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<AppInfo> out = new ArrayList<>();
        Intent shareIntent = null;
        // SEND serves one image and SEND_MULTIPLE several; both are limited to the default
        // category and image types.
        if (singleImage) {
            shareIntent = new Intent("android.intent.action.SEND", (Uri) null);
        } else {
            shareIntent = new Intent("android.intent.action.SEND_MULTIPLE", (Uri) null);
        }
        shareIntent.addCategory("android.intent.category.DEFAULT");
        shareIntent.setType("image/*");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(shareIntent, 65536);
        ArrayList<AppInfo> includedApps = new ArrayList<>();
        ArrayList<AppInfo> remainingApps = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AppInfo appInfo = new AppInfo();
            ResolveInfo homeResolve = list.get(i);
            appInfo.setLabel(homeResolve.loadLabel(packageManager).toString());
            appInfo.setPackageName(homeResolve.activityInfo.packageName);
            appInfo.setActivityName(homeResolve.activityInfo.name);
            // This one activity name is dropped entirely, so it lands in neither the preferred nor
            // the remaining group.
            if (!TextUtils.equals("com.tencent.mm.ui.tools.ShareToStatusUI", homeResolve.activityInfo.name)) {
                if (preferredPackages.contains(homeResolve.activityInfo.packageName)) {
                    // Within the preferred group, this activity goes to the front. The next one
                    // goes to index 1 only when at least two entries are already present, and
                    // otherwise to the end, e.g. [A, B] becomes [A, T, B] while [A] becomes [A,
                    // T].
                    if ("com.tencent.mm.ui.tools.ShareImgUI".equals(homeResolve.activityInfo.name)) {
                        includedApps.add(0, appInfo);
                    } else if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(homeResolve.activityInfo.name)) {
                        if (includedApps.size() > 1) {
                            includedApps.add(1, appInfo);
                        } else {
                            includedApps.add(appInfo);
                        }
                    } else {
                        includedApps.add(appInfo);
                    }
                } else {
                    remainingApps.add(appInfo);
                }
            }
        }
        if (includedApps.size() > 0) {
            // Checks whether one of the apps exposes its main Facebook, Messenger or Tweet share entry
            boolean hasDetail = false;
            int i2 = 0;
            while (true) {
                if (i2 >= preferredPackages.size()) {
                    break;
                }
                int j = 0;
                while (true) {
                    if (j >= includedApps.size()) {
                        break;
                    }
                    AppInfo appInfo2 = includedApps.get(j);
                    // hasDetail becomes true as soon as any preferred entry has one of the three
                    // package and label pairs.
                    if ((!"com.facebook.katana".equals(appInfo2.getPackageName()) || !"Facebook".equals(appInfo2.getLabel())) && ((!"com.facebook.orca".equals(appInfo2.getPackageName()) || !"Messenger".equals(appInfo2.getLabel())) && (!"com.twitter.android".equals(appInfo2.getPackageName()) || !"Tweet".equals(appInfo2.getLabel())))) {
                        j++;
                    } else {
                        hasDetail = true;
                        break;
                    }
                }
                if (!hasDetail) {
                    i2++;
                } else {
                    break;
                }
            }
            // Output follows the order of preferredPackages and keeps the includedApps order
            // inside each package, so the front placements above only hold inside their own
            // package.
            for (int i3 = 0; i3 < preferredPackages.size(); i3++) {
                String pkgName = preferredPackages.get(i3);
                for (int j2 = 0; j2 < includedApps.size(); j2++) {
                    AppInfo appInfo22 = includedApps.get(j2);
                    if (pkgName.equals(appInfo22.getPackageName())) {
                        if (!"com.facebook.katana".equals(appInfo22.getPackageName()) && !"com.facebook.orca".equals(appInfo22.getPackageName()) && !"com.twitter.android".equals(appInfo22.getPackageName())) {
                            out.add(appInfo22);
                        } else if (hasDetail) {
                            if ("Facebook".equals(appInfo22.getLabel())) {
                                out.add(appInfo22);
                            } else if ("Messenger".equals(appInfo22.getLabel())) {
                                out.add(appInfo22);
                            } else if ("Tweet".equals(appInfo22.getLabel())) {
                                out.add(appInfo22);
                            }
                        } else {
                            out.add(appInfo22);
                        }
                    }
                }
            }
        }
        // Non-preferred apps follow in the order the package manager returned them.
        out.addAll(remainingApps);
        return out;
    }

    public static void loadTargets(Context context) {
        try {
            // Each list is rebuilt only when null or empty. An exception in one build skips the
            // later builds and is swallowed, leaving those lists as they were.
            if (INSTANCE.singleImageTargets == null || INSTANCE.singleImageTargets.size() == 0) {
                INSTANCE.singleImageTargets = buildImageTargets(context, true);
            }
            if (INSTANCE.multipleImageTargets == null || INSTANCE.multipleImageTargets.size() == 0) {
                INSTANCE.multipleImageTargets = buildImageTargets(context, false);
            }
            if (INSTANCE.textTargets == null || INSTANCE.textTargets.size() == 0) {
                INSTANCE.textTargets = buildTextTargets(context);
            }
        } catch (Exception e) {
        }
    }

    public static ArrayList<AppInfo> buildTextTargets(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<AppInfo> out = new ArrayList<>();
        Intent shareIntent = new Intent("android.intent.action.SEND", (Uri) null);
        shareIntent.addCategory("android.intent.category.DEFAULT");
        shareIntent.setType("text/plain");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(shareIntent, 65536);
        ArrayList<AppInfo> includedApps = new ArrayList<>();
        ArrayList<AppInfo> remainingApps = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AppInfo appInfo = new AppInfo();
            ResolveInfo homeResolve = list.get(i);
            appInfo.setLabel(homeResolve.loadLabel(packageManager).toString());
            appInfo.setPackageName(homeResolve.activityInfo.packageName);
            appInfo.setActivityName(homeResolve.activityInfo.name);
            // Unlike the image targets, no activity is excluded or moved here.
            if (preferredPackages.contains(homeResolve.activityInfo.packageName)) {
                includedApps.add(appInfo);
            } else {
                remainingApps.add(appInfo);
            }
        }
        if (includedApps.size() > 0) {
            for (int i2 = 0; i2 < preferredPackages.size(); i2++) {
                String pkgName = preferredPackages.get(i2);
                for (int j = 0; j < includedApps.size(); j++) {
                    AppInfo appInfo2 = includedApps.get(j);
                    if (pkgName.equals(appInfo2.getPackageName())) {
                        out.add(appInfo2);
                        // Only the first matching entry for each preferred package is taken. A
                        // package with several text share activities therefore contributes one,
                        // and its other entries are left out of the result entirely.
                        break;
                    }
                }
            }
        }
        out.addAll(remainingApps);
        return out;
    }

    @Nullable
    public ArrayList<AppInfo> getTextTargets() {
        if (this.textTargets == null) {
            // loadTargets fills every empty list, not only this one; if loading fails, the field
            // stays null and null is returned.
            loadTargets(appContext);
        }
        synchronized (this.lock) {
            return this.textTargets;
        }
    }

    /** The text targets as share-sheet items, in a new list; null when there are none loaded. */
    @Nullable
    public List<PickShareAppInfo> getAppTargets() {
        return toShareItems(getTextTargets());
    }

    /** The single-image targets as share-sheet items (the result page's share row); null when none are loaded. */
    @Nullable
    public List<PickShareAppInfo> getShareTargets() {
        return toShareItems(getSingleImageTargets());
    }

    private static List<PickShareAppInfo> toShareItems(ArrayList<AppInfo> targets) {
        // A null list maps to null and an empty one to a new empty list; each item copies the
        // label, package name and activity name.
        if (targets == null) {
            return null;
        }
        ArrayList<PickShareAppInfo> items = new ArrayList<>();
        for (AppInfo target : targets) {
            PickShareAppInfo item = new PickShareAppInfo();
            item.setAppName(target.getLabel());
            item.setPackageName(target.getPackageName());
            item.setLauncherName(target.getActivityName());
            items.add(item);
        }
        return items;
    }

    @Nullable
    public ArrayList<AppInfo> getSingleImageTargets() {
        if (this.singleImageTargets == null) {
            loadTargets(appContext);
        }
        synchronized (this.lock) {
            return this.singleImageTargets;
        }
    }

    @Nullable
    public ArrayList<AppInfo> getMultipleImageTargets() {
        if (this.multipleImageTargets == null) {
            loadTargets(appContext);
        }
        synchronized (this.lock) {
            return this.multipleImageTargets;
        }
    }
}
