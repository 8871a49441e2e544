/*
 * Counts per promotion how often it was shown, persisted in private SharedPreferences under a key
 * built from a prefix and the promotion id.
 */
package app.ui.home.main.feed.promotion;

import android.content.Context;
import android.content.SharedPreferences;

public class PromotionCounter {

    public static String keyPrefix = "h_m_pro_id_";

    public static int getShownCount(Context context, int promotionId) {
        // For example, promotion 42 is stored under "h_m_pro_id_42"; an unseen id reads as 0.
        return context.getSharedPreferences("feed_sp", Context.MODE_PRIVATE).getInt(keyPrefix + promotionId, 0);
    }

    public static void incrementShownCount(Context context, int promotionId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("feed_sp", Context.MODE_PRIVATE);
        String key = keyPrefix + promotionId;
        // apply writes to disk asynchronously, but the in-memory value updates at once, so the
        // next read already sees the increment.
        sharedPreferences.edit().putInt(key, sharedPreferences.getInt(key, 0) + 1).apply();
    }
}
