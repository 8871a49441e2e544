/*
 * DismissListener contract that draws a track from two ints and a CutoutItem and sets the track
 * width.
 */
package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;
import app.photo.editor.feature.cutout.core.CutoutItem;

public interface TrackView extends DismissListener {
	void drawTrack(int val1, CutoutItem item, int val2);

	void setTrackWidth(int val);
}
