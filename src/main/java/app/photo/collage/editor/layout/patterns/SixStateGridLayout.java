/*
 * Picks one of six basic splits by switching on sid: a single split, splitQuad or splitGrid.
 */
package app.photo.collage.editor.layout.patterns;

import app.ui.window.split.layout.view.SplitView.Orientation;

public class SixStateGridLayout extends SplitLayout {
	public SixStateGridLayout(int id) {
		super(id);
		setLayoutId("1-1-"+id);
	}
	// Each state arranges the panes in a different split pattern.
	@Override
	public void applyLayout() {
		switch (sid){
			case 0: split(0, Orientation.HORIZONTAL, 0.5f); break;
			case 1: split(0, Orientation.VERTICAL, 0.5f); break;
			case 2: splitQuad(0, 0.5f); break;
			case 3: splitGrid(0, 2, 1); break;
			case 4: splitGrid(0, 1, 2); break;
			case 5: splitGrid(0, 2, 2); break;
			// 1f/2 equals 0.5f, so the default repeats case 0.
			default: split(0, Orientation.HORIZONTAL, 1f/2);
		}
	}

	@Override
	public int getStateCount() {
		return 6;
	}
}
