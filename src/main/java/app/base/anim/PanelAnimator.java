package app.base.anim;

import android.view.View;

/** Slides an editor panel in from below and back out. */
public final class PanelAnimator {
    public static final long DURATION_MS = 200;

    private PanelAnimator() {
    }

    public static void show(View panel) {
        panel.setTranslationY(panel.getResources().getDisplayMetrics().heightPixels);
        panel.animate().translationY(0).setDuration(DURATION_MS).start();
    }

    /** The end action runs once the panel is out of sight. */
    public static void hide(View panel, Runnable endAction) {
        panel.animate().translationY(panel.getResources().getDisplayMetrics().heightPixels)
                .setDuration(DURATION_MS).withEndAction(endAction).start();
    }
}
