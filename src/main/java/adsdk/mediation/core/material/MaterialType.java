package adsdk.mediation.core.material;

/** The kind of an ad's material. */
public enum MaterialType {
}
