package app.ads.core.format.base;

/** The base of the formats' ad infos (SplashAdInfo); its callers name no member of it but toString. */
public class BaseAdInfo {
}
