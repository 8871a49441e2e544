package app.core.main.module.magic.tricks.face.view;

import android.content.Context;

import app.photo.core.module.face.magic.result.view.BaseResultView;
import app.photo.core.module.face.magic.result.view.PicResultView;

/**
 * The face-trick result page's result view for a play. The studio's factory
 * (app.photo.core.module.face.magic.result.view.ResultViewFactory) also gives magic_age a
 * ProgressResultView and magic_fusion a ResultListView; those two are out of the build (the age
 * slider AgeSeekBar is out, and the list's Page items and ResultAdapter exist nowhere), so every
 * play gets the single-picture view here.
 */
public final class ResultViewFactory {
    private ResultViewFactory() {
    }

    public static BaseResultView create(Context context, String type, String menuId, String gender) {
        return new PicResultView(context, type);
    }
}
