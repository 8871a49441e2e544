/*
 * Callback contract, extending LoadingView, that receives a list of result items, an item click
 * with its position, and a share request for an image path and type.
 */
package app.photo.editor.module.studio.effects.tricks.contract;

import app.photo.editor.base.mvp.LoadingView;
import app.photo.core.module.face.magic.result.ResultItem;

import java.util.List;

public interface TricksListener extends LoadingView {

    void onItemClick(ResultItem item, int position);

    void setTricks(List<ResultItem> items);

    void onShare(String imagePath, String type);
}
