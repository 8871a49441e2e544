package tracking.attribution;

import android.content.Context;

/** Reads the user attribution that the app's attribution flow stores ("UserAttribution" preferences). */
public final class AttributionTracker {

    public static final AttributionTracker INSTANCE = new AttributionTracker();

    private AttributionTracker() {
    }

    /** True once an attribution (natural 0 or unnatural 1) has been settled and stored. */
    public boolean checkAttribution(Context context) {
        int value = context.getApplicationContext()
                .getSharedPreferences("UserAttribution", Context.MODE_PRIVATE).getInt("CurUserAttr", -1);
        return value == 0 || value == 1;
    }

    /** The stored attribution: 0 unnatural, 1 natural, anything else (nothing stored yet) unknown. */
    public enum State {
        UNNATURAL,
        NATURAL,
        UNKNOWN
    }

    public static State getState(Context context) {
        int value = context.getApplicationContext()
                .getSharedPreferences("UserAttribution", Context.MODE_PRIVATE).getInt("CurUserAttr", -1);
        if (value == 0) {
            return State.UNNATURAL;
        }
        if (value == 1) {
            return State.NATURAL;
        }
        return State.UNKNOWN;
    }
}
