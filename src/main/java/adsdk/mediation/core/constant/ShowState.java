package adsdk.mediation.core.constant;

/** How far an ad has been shown. */
public enum ShowState {
}
