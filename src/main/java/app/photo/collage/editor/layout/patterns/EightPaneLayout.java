/*
 * Picks one of eleven split patterns for an eight-pane collage by switching on sid, the state
 * index from SplitLayout, and running split, splitEvenly and splitGrid calls in a set order;
 * getStateCount reports how many states the switch covers.
 */
package app.photo.collage.editor.layout.patterns;

import app.ui.window.split.layout.view.SplitView.Orientation;

public class EightPaneLayout extends SplitLayout {
	public EightPaneLayout(int id) {
		super(id);
		// The id is appended to the fixed prefix, so id 3 gives "1-8-3".
		setLayoutId("1-8-" + id);
	}

	// Each state arranges the panes in a different split pattern.
	@Override
	public void applyLayout() {
		// There is no default branch, so a sid outside 0 to 10 applies no split at all.
		switch (sid) {
			case 0:splitGrid(0, 1, 3);break;
			case 1:splitGrid(0, 3, 1);break;
			// Four even parts are cut again with ratios that step down by 0.2 from pane 3 to pane
			// 0; case 4 uses the same steps in reverse, and cases 3 and 5 swap the orientations.
			case 2:splitEvenly(0, 4, Orientation.VERTICAL);
				split(3, Orientation.HORIZONTAL, 0.8F);
				split(2, Orientation.HORIZONTAL, 0.6F);
				split(1, Orientation.HORIZONTAL, 0.4F);
				split(0, Orientation.HORIZONTAL, 0.2F);
				break;
			case 3:splitEvenly(0, 4, Orientation.HORIZONTAL);
				split(3, Orientation.VERTICAL, 0.8F);
				split(2, Orientation.VERTICAL, 0.6F);
				split(1, Orientation.VERTICAL, 0.4F);
				split(0, Orientation.VERTICAL, 0.2F);
				break;
			case 4:splitEvenly(0, 4, Orientation.VERTICAL);
				split(3, Orientation.HORIZONTAL, 0.2F);
				split(2, Orientation.HORIZONTAL, 0.4F);
				split(1, Orientation.HORIZONTAL, 0.6F);
				split(0, Orientation.HORIZONTAL, 0.8F);
				break;
			case 5:splitEvenly(0, 4, Orientation.HORIZONTAL);
				split(3, Orientation.VERTICAL, 0.2F);
				split(2, Orientation.VERTICAL, 0.4F);
				split(1, Orientation.VERTICAL, 0.6F);
				split(0, Orientation.VERTICAL, 0.8F);
				break;
			case 6:splitEvenly(0, 3, Orientation.HORIZONTAL);
				splitEvenly(2, 3, Orientation.VERTICAL);
				splitEvenly(1, 2, Orientation.VERTICAL);
				splitEvenly(0, 3, Orientation.VERTICAL);
				break;
			case 7:splitEvenly(0, 3, Orientation.VERTICAL);
				splitEvenly(2, 3, Orientation.HORIZONTAL);
				splitEvenly(1, 2, Orientation.HORIZONTAL);
				splitEvenly(0, 3, Orientation.HORIZONTAL);
				break;
			case 8:split(0, Orientation.HORIZONTAL, 0.8F);
				splitEvenly(1, 5, Orientation.VERTICAL);
				split(0, Orientation.HORIZONTAL, 0.5F);
				split(1, Orientation.VERTICAL, 0.5F);
				break;
			case 9:splitEvenly(0, 3, Orientation.HORIZONTAL);
				splitEvenly(2, 2, Orientation.VERTICAL);
				splitEvenly(1, 3, Orientation.VERTICAL);
				split(0, Orientation.VERTICAL, 0.75F);
				split(0, Orientation.VERTICAL, 0.33333334F);
				break;
			case 10:splitGrid(0, 2, 1);
				split(5, Orientation.VERTICAL, 0.5F);
				split(4, Orientation.VERTICAL, 0.5F);
				break;
		}
	}

	/**
	 * The count has to match the switch: 11 covers cases 0 through 10.
	 */
	@Override
	public int getStateCount() {
		return 11;
	}

}
