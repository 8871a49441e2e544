package app.client.core.feature.ad.reward;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the total of rewards the user earned by watching rewarded ads.
 */
public final class RewardRecorder {
    private static final String PREFS = "reward_recorder";
    private static final String KEY_TOTAL = "reward_total";

    private RewardRecorder() {
    }

    public static void addReward(Context context, int count) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_TOTAL, prefs.getInt(KEY_TOTAL, 0) + count).apply();
    }
}
