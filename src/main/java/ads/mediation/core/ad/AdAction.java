package ads.mediation.core.ad;

/**
 * What a tap on an ad does.
 */
public enum AdAction {
    DEFAULT,
    NONE,
    UNKNOWN,
    VIEW,
    OPEN_URL,
    DOWNLOAD,
    DIAL,
    OTHER
}
