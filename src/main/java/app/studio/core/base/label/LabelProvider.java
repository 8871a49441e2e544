/*
 * Hands out one shared LabelProvider, created lazily under double-checked locking on the class.
 * The constructor ignores its context, and getLabel returns null whatever the state.
 */
package app.studio.core.base.label;

import android.content.Context;

/**
 * 标签提供者
 */
public class LabelProvider {
    /**
     * volatile is what lets the unsynchronized first check in getInstance see a fully built
     * object.
     */
    public static volatile LabelProvider instance;

    public static LabelProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (LabelProvider.class) {
                if (instance == null) {
                    instance = new LabelProvider(context);
                }
            }
        }
        return instance;
    }

    public LabelProvider(Context context) {
    }

    public String getLabel() {
        return null;
    }
}
