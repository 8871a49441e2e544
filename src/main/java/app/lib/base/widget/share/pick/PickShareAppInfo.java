/*
 * Serializable record describing one app offered as a share target: its display name, package
 * name, launcher name, launch and system flags, and an integer id. Values are set through public
 * fields or setters and read back through getters.
 */
package app.lib.base.widget.share.pick;

import java.io.Serializable;

public class PickShareAppInfo implements Serializable {

    public String appName;
    public String packageName;
    /**
     * Written by setSystemApp and read by isSystemApp(). It is a separate field from systemApp, so
     * setting one does not change the other.
     */
    public boolean isSystemApp;
    public String launcherName;
    /**
     * No setter exists, so this value is assigned only by writing the public field directly.
     */
    public boolean launchable;
    /**
     * No setter writes this field. toString prints its value under the isSystemApp label, so it
     * can differ from what isSystemApp() returns.
     */
    public boolean systemApp;
    public int appId;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLauncherName(String launcherName) {
        this.launcherName = launcherName;
    }

    public String getLauncherName() {
        return launcherName;
    }

    public boolean isLaunchable() {
        return launchable;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppId(int id) {
        this.appId = id;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // Only appName, packageName, systemApp and launcherName are printed; launchable and appId
        // do not appear in the output.
        return "PickShareAppInfo{" +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", isSystemApp=" + systemApp +
                ", launcherName='" + launcherName + '\'' +
                '}';
    }

    public int getAppId() {
        return appId;
    }
}
