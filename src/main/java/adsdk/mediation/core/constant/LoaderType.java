package adsdk.mediation.core.constant;

/** How an ad's loader was started. */
public enum LoaderType {
    DEFAULT
}
