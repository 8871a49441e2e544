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
}
