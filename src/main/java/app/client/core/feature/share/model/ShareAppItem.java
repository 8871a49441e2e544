package app.client.core.feature.share.model;

/**
 * One share target of the square share grid: the app's label and the activity that receives the
 * share, or, with a positive app id, the drawable that stands for it.
 */
public class ShareAppItem {
    private final String name;
    private final String packageName;
    private final String activityName;
    private final int appId;

    public ShareAppItem(String name, String packageName, String activityName, int appId) {
        this.name = name;
        this.packageName = packageName;
        this.activityName = activityName;
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getAppId() {
        return appId;
    }
}
