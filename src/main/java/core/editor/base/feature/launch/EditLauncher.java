package core.editor.base.feature.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import core.ui.kit.widget.track.TrackInfo;

/**
 * Opens the photo editor on a picture for the feature modules. The editor screen is named by class
 * name, with the extras PhotoEditActivity reads.
 */
public final class EditLauncher {

    private EditLauncher() {
    }

    /**
     * The category is the editor's style and toWhere its first tool; the source comes from the track
     * info. The type and id are not read by the editor screen; extras, when given, are added.
     */
    public static void openEditor(Context context, String filePath, String category, TrackInfo trackInfo, String type,
                                  int adId, boolean autoFinish, int toWhere, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "renriria.PhotoEditActivity");
        intent.putExtra("image_path", filePath);
        intent.putExtra("form_source", trackInfo == null ? null : trackInfo.source);
        intent.putExtra("extra_style", category);
        intent.putExtra("extra_to_where", toWhere);
        intent.putExtra("isAutoFinish", autoFinish);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
