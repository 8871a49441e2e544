package com.beldarex.core.feature.cutout.tool;

import android.app.Activity;
import android.app.AlertDialog;

import com.solvidor.xprojects.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks which source a user-center template starts from (its own, the face, the gallery or a transparent
 * background; the ids FaceConfig.getSourceId gives) and hands the picked id to the callback.
 */
public final class SourcePicker {

    public interface Callback {
        void onPicked(String sourceId);
    }

    private SourcePicker() {
    }

    public static void show(Activity activity, String sourceId, Callback callback) {
        List<String> ids = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        if (sourceId != null && !"0".equals(sourceId) && !"local_gallery".equals(sourceId)
                && !"transparent_bg".equals(sourceId)) {
            ids.add(sourceId);
            labels.add(activity.getString(R.string.cutoutrest_source_template));
        }
        ids.add("0");
        labels.add(activity.getString(R.string.cutoutrest_source_face));
        ids.add("local_gallery");
        labels.add(activity.getString(R.string.cutoutrest_source_gallery));
        ids.add("transparent_bg");
        labels.add(activity.getString(R.string.cutoutrest_source_transparent));
        if (activity.isFinishing()) {
            return;
        }
        int checked = Math.max(ids.indexOf(sourceId), 0);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels.toArray(new CharSequence[0]), checked, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onPicked(ids.get(which));
                })
                .show();
    }
}
