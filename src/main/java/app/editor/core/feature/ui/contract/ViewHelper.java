/*
 * Static helpers, each taking an AnimatedView plus arguments shaped like one AnimatedView
 * method's; every body is empty.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.PageConfig;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public final class ViewHelper {
    public static void setDelay(AnimatedView view, int val) {
    }

    /**
     * Takes the same int, float, int triple as AnimatedView.animate.
     */
    public static void animateAll(AnimatedView view, int val1, float val2, int val3) {
    }


    /**
     * Arguments mirror AnimatedView.animateTo(Sticker, PageConfig).
     */
    public static void bindSticker(AnimatedView view, Sticker sticker, PageConfig config) {
    }


    /**
     * The arguments after the view match AnimatedView.setVisibility(int).
     */
    public static void setVisibility(AnimatedView view, int visibility) {
    }
}
