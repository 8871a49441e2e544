package adsdk.mediation.core.resolve.data;

/** The advertiser's title, app name and package read out of a loaded ad. */
public class AdResolveData {
    public String title;
    public String appName;
    public String packageName;
}
