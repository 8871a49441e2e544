package ads.mediation.core.base.nativead;

/**
 * The place a view takes in a native ad's layout.
 */
public enum ViewSlot {
    TITLE,
    TEXT,
    CALL_TO_ACTION,
    ICON_IMAGE,
    MEDIA_VIEW
}
