/*
 * Picks one of six three-pane patterns by switching on sid: either an even three-way split, or a
 * halving followed by a second halving of pane 0 or pane 1.
 */
package app.photo.collage.editor.layout.patterns;

import app.ui.window.split.layout.view.SplitView.Orientation;

public class ThreePaneLayout extends SplitLayout{
	public ThreePaneLayout(int id) {
		super(id);
		setLayoutId("1-3-" + id);
	}
	// Each state arranges the panes in a different split pattern.
	@Override
	public void applyLayout() {
		switch (sid){
			case 0:split(0, Orientation.HORIZONTAL, 0.5F); split(1, Orientation.VERTICAL, 0.5F);break;
			case 1:split(0, Orientation.HORIZONTAL, 0.5F); split(0, Orientation.VERTICAL, 0.5F);break;
			case 2:splitEvenly(0, 3, Orientation.HORIZONTAL);break;
			case 3:splitEvenly(0, 3, Orientation.VERTICAL);break;
			case 4:split(0, Orientation.VERTICAL, 0.5F); split(0, Orientation.HORIZONTAL, 0.5F);break;
			case 5:split(0, Orientation.VERTICAL, 0.5F); split(1, Orientation.HORIZONTAL, 0.5F);break;
			// Matches case 2, so an unmatched sid still yields three even splits.
			default:splitEvenly(0, 3, Orientation.HORIZONTAL);break;
		}
	}
	@Override
	public int getStateCount() {
		return 6;
	}
}
