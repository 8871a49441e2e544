package growth.attribution;

import android.content.Context;

import welmelia.idesdo.AttributionManager;

/**
 * The install attribution as the navigation reads it: a thin view over the app's
 * AttributionManager, which queries, reports and stores the attribution.
 */
public final class InstallAttribution {
    public static final InstallAttribution INSTANCE = new InstallAttribution();

    private InstallAttribution() {
    }

    /**
     * True until the attribution flow has settled (AttributionManager's AttrState, set once the
     * attribution is reported): the same gate on which the main screen sends the user to the
     * privacy page instead of opening.
     */
    public boolean isRestricted(Context context) {
        return !AttributionManager.INSTANCE.isAttrStateSet(context);
    }

    /** The stored attribution (CurUserAttr), or null while none is stored. */
    public Type getType(Context context) {
        AttributionManager.Attribution attribution = AttributionManager.INSTANCE.currentAttribution(context);
        if (attribution == AttributionManager.Attribution.UNNATURAL) {
            return Type.UNNATURAL;
        }
        if (attribution == AttributionManager.Attribution.NATURAL) {
            return Type.NATURAL;
        }
        return null;
    }

    /** UNNATURAL: the install came through paid promotion; NATURAL: it did not. */
    public enum Type {
        UNNATURAL,
        NATURAL
    }
}
