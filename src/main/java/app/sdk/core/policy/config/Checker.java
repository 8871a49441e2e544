/*
 * Interface whose implementation ConfigHolder stores in its shared config and returns from
 * getChecker.
 */
package app.sdk.core.policy.config;

import android.app.Activity;

public interface Checker {
    public boolean isEnabled(Activity activity);
    public boolean check(String appName, String versionInfo);
}
