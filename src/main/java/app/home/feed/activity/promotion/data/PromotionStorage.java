/*
 * Persists promotion request bookkeeping in the private SharedPreferences file
 * promotion_share_pref. It stores a last-seen version number and request times kept per key under
 * the key plus "_r_t". Writes use apply, so they are queued asynchronously, and reads of unset
 * values give 0.
 */
package app.home.feed.activity.promotion.data;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionStorage {
    /**
     * Stateless holder; each call reopens the preferences, so every instance sees the same stored
     * data.
     */
    public static final Prefs INSTANCE = new Prefs((DefaultConstructorMarker) null);

    public static final class Prefs {

        public Prefs() {
        }

        public final void setLastVersion(int version) {
            jalrito.wslo.deassof.Api.getContext().getSharedPreferences("promotion_share_pref", Context.MODE_PRIVATE).edit().putInt("last_version", version).apply();
        }

        public final int getLastVersion() {
            return jalrito.wslo.deassof.Api.getContext().getSharedPreferences("promotion_share_pref", Context.MODE_PRIVATE).getInt("last_version", 0);
        }

        /**
         * Returns 0 when no time was saved for the key; e.g. key "feed" reads the entry
         * "feed_r_t".
         */
        public final long getRequestTime(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return jalrito.wslo.deassof.Api.getContext().getSharedPreferences("promotion_share_pref", Context.MODE_PRIVATE).getLong(Intrinsics.stringPlus(key, "_r_t"), 0);
        }

        // Uses the current time when bit 2 of the mask is set.
        public static void saveRequestTimeWithDefault(Prefs prefs, String key, long time, int mask, Object marker) {
            if ((mask & 2) != 0) {
                time = System.currentTimeMillis();
            }
            prefs.saveRequestTime(key, time);
        }

        public final void saveRequestTime(String key, long time) {
            Intrinsics.checkNotNullParameter(key, "key");
            jalrito.wslo.deassof.Api.getContext().getSharedPreferences("promotion_share_pref", Context.MODE_PRIVATE).edit().putLong(Intrinsics.stringPlus(key, "_r_t"), time).apply();
        }

        public Prefs(DefaultConstructorMarker marker) {
            this();
        }
    }
}
