package ads.mediation.core.ad;

/**
 * The kind of an ad's content.
 */
public enum AdCategory {
    DEFAULT
}
