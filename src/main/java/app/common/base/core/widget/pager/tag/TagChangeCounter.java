package app.common.base.core.widget.pager.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseIntArray;

import jalrito.wslo.deassof.Api;

/**
 * The home tags' counts of new templates not seen yet (tag id -> count), kept across launches.
 */
public final class TagChangeCounter {
    public static final TagChangeCounter INSTANCE = new TagChangeCounter();
    private static final String PREFS = "home_tag_changes";

    private TagChangeCounter() {
    }

    /** The stored counts. */
    public SparseIntArray loadTagChangeCounts() {
        SparseIntArray counts = new SparseIntArray();
        for (java.util.Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getValue() instanceof Integer) {
                try {
                    counts.put(Integer.parseInt(entry.getKey()), (Integer) entry.getValue());
                } catch (NumberFormatException ignored) {
                    // not a tag entry
                }
            }
        }
        return counts;
    }

    /** Stores the counts as they are now (the ones seen were set to 0). */
    public void clearChangeCounts(SparseIntArray counts) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < counts.size(); i++) {
            editor.putInt(String.valueOf(counts.keyAt(i)), counts.valueAt(i));
        }
        editor.apply();
    }

    private static SharedPreferences prefs() {
        return Api.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
