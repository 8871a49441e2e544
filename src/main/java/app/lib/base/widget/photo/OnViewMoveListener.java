/*
 * Listener told which View moved and its horizontal and vertical deltas.
 */
package app.lib.base.widget.photo;

import android.view.View;

public interface OnViewMoveListener {

    void onMove(View view, float deltaX, float deltaY);

}
