package app.core.main.module.magic.tricks.face.view;

import android.content.Context;

import app.photo.core.module.face.magic.result.view.BaseResultView;
import app.photo.core.module.face.magic.result.view.PicResultView;
import app.photo.core.module.face.magic.result.view.ProgressResultView;

/**
 * The face-trick result page's result view for a play, as the studio's factory
 * (app.photo.core.module.face.magic.result.view.ResultViewFactory) gives it: magic_age the age
 * slider's ProgressResultView (the menu id its preset, "old" or "young"), every other play the
 * single-picture view. That factory's magic_fusion ResultListView is out (its Page items and
 * ResultAdapter exist nowhere), so magic_fusion gets the single-picture view here.
 */
public final class ResultViewFactory {
    private ResultViewFactory() {
    }

    public static BaseResultView create(Context context, String type, String menuId, String gender) {
        if ("magic_age".equals(type)) {
            return new ProgressResultView(context, type, menuId, gender);
        }
        return new PicResultView(context, type);
    }
}
