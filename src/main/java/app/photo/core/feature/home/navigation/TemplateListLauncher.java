/*
 * Opens TemplateListActivity from any Context, passing the two ids, a title and a key_routes flag
 * as intent extras. It also holds a process-wide selectedSticker that each launch clears and
 * getSelectedSticker reads back.
 */
package app.photo.core.feature.home.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import renriria.TemplateListActivity;

public final class TemplateListLauncher {
    public static Sticker selectedSticker;
    public static final Sticker getSelectedSticker() {
        return selectedSticker;
    }

    public static final void startTemplateList(Context context, String templateId, String cateId, String title) {
        // These checks run before the reset, so a null context or id throws and leaves
        // selectedSticker as it was; title is not checked.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        Intrinsics.checkNotNullParameter(cateId, "cateId");
        // Clearing here means a sticker from an earlier launch is not read back.
        selectedSticker = null;
        Intent intent = new Intent(context, TemplateListActivity.class);
        intent.putExtra("key_routes", true);
        intent.putExtra("key_template", cateId);
        intent.putExtra("key_select_position", templateId);
        intent.putExtra("extra_title",title);
        // Starting from a non-activity context requires a new task
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

}
