package module.editor.core.ui;

import android.content.Context;

/**
 * Stand-in for the install-attribution SDK's source lookup (no attribution SDK in this build):
 * no promotion source is ever reported, so every install reads as natural.
 */
public final class AdViewWrapper {
    public static final AdViewWrapper INSTANCE = new AdViewWrapper();

    public enum Source {
        NATURAL,
        PENDING,
        UNRESOLVED
    }

    private AdViewWrapper() {
    }

    public Source detect(Context context) {
        return Source.NATURAL;
    }
}
