package com.bramerel.editor.app.launch;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Collection;

import app.camera.core.feature.gameplay.GamelyPlayManager;
import soldenor.oflfjased.deassof.mimerel.gameplay.PageType;
import soldenor.oflfjased.deassof.mimerel.guide.GuideDialogFragment;

/**
 * The recommendation dialog a result page shows on leaving (as ExitDialogHelper's recommendation):
 * ready when the exit recommendation is switched on, may show now, and has unseen items left.
 */
public final class DialogHelper {
    private final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        if (context == null) {
            return false;
        }
        if (!GamelyPlayManager.INSTANCE.isTypeEnabled(PageType.TYPE_EXIT_GROW_OLD)) {
            return false;
        }
        if (!GamelyPlayManager.INSTANCE.canShow(context, PageType.TYPE_EXIT_GROW_OLD)) {
            return false;
        }
        Collection<?> items = GamelyPlayManager.INSTANCE.pickUnseenItems(context);
        return items != null && !items.isEmpty();
    }

    /** Shows the recommendation over activity; cancelling it closes activity. from names the page for the tag. */
    public void showDialog(FragmentActivity activity, String from) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        GuideDialogFragment dialog = GuideDialogFragment.companion.newInstance(1);
        dialog.setCancelListener(activity::finish);
        dialog.show(activity.getSupportFragmentManager(), "ExitRecommend_" + from);
    }
}
