/*
 * Callbacks a host gets from the trick pages; TricksFragment calls onConfirm after a transform
 * tap.
 */
package app.core.main.module.magic.tricks.face.page;

import app.photo.core.module.face.magic.result.ResultItem;

public interface TricksListener {

    public void onTrickSelected(ResultItem bean);

    public void onConfirm();
}
