/*
 * Splits the single pane once, choosing the orientation and ratio from sid; states 2 to 5 use
 * fixed thirds.
 */
package app.photo.collage.editor.layout.patterns;

import app.ui.window.split.layout.view.SplitView.Orientation;

public class SixStateHalfLayout extends SplitLayout {
	/**
	 * Read each time applyLayout runs, so a value set beforehand changes the cut for states 0 and
	 * 1 and for the default.
	 */
	public float ratio = 0.5f;

	public SixStateHalfLayout(int id) {
		super(id);
		setLayoutId("1-2-" + id);
	}

	// Each state splits the single pane once, with a different orientation or ratio.
	@Override
	public void applyLayout() {
		switch (sid) {
			case 0:split(0, Orientation.HORIZONTAL, ratio);break;
			case 1:split(0, Orientation.VERTICAL, ratio);break;
			case 2:split(0, Orientation.HORIZONTAL, 0.33333334F);break;
			case 3:
				split(0, Orientation.HORIZONTAL, 0.6666667F);break;
			case 4:
				split(0, Orientation.VERTICAL, 0.33333334F);
				break;
			case 5:
				split(0, Orientation.VERTICAL, 0.6666667F);break;
			default:
				split(0, Orientation.HORIZONTAL, ratio);break;
		}
	}

	@Override
	public int getStateCount() {
		return 6;
	}
}
