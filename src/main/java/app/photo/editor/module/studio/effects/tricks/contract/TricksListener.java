package app.photo.editor.module.studio.effects.tricks.contract;

import app.photo.editor.base.mvp.LoadingView;
import app.photo.editor.module.studio.effects.tricks.TrickItem;

import java.util.List;

/**
 * Callbacks from the tricks list. Implementers must also provide everything LoadingView declares.
 */
public interface TricksListener extends LoadingView {

    void onItemClick(TrickItem item, int position);

    void setTricks(List<TrickItem> items);

    void onShare(String imagePath, String type);
}
