package app.editor.base.common.share.model;

/** An app that can take a share: its label and the activity that receives the share. */
public class AppInfo {
    private String label;
    private String packageName;
    private String activityName;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
