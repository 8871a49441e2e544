package adsdk.mediation.core.ad.base;

/** Where an ad's source comes from. */
public enum SourceKind {
    DEFAULT
}
