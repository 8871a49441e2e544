/*
 * Picks a split pattern for a six-pane collage by switching on sid; most states start from
 * splitQuad or splitQuadRatios and then halve two of the resulting panes with split, while cases 6
 * and 7 build the pattern from single splits.
 */
package app.photo.collage.editor.layout.patterns;

import app.ui.window.split.layout.view.SplitView.Orientation;

public class SixPaneLayout extends SplitLayout {
	public SixPaneLayout(int id) {
		super(id);
		setLayoutId("1-6-" + id);
	}

	// Each state arranges the panes in a different split pattern.
	@Override
	public void applyLayout() {
		switch (sid) {
			case 0:splitGrid(0, 1, 2);break;
			case 1:splitGrid(0, 2, 1);break;
			case 2:
				// 0.6666667F and 0.33333334F are the float values of 2/3 and 1/3.
				splitQuadRatios(0, 0.6666667F, 0.5F);
				split(3, Orientation.VERTICAL, 0.5F);
				split(2, Orientation.VERTICAL, 0.5F);
				break;
			case 3:
				splitQuadRatios(0, 0.5F, 0.6666667F);
				split(3, Orientation.HORIZONTAL, 0.5F);
				split(1, Orientation.HORIZONTAL, 0.5F);
				break;
			case 4:
				splitQuadRatios(0, 0.5F, 0.33333334F);
				split(2, Orientation.HORIZONTAL, 0.5F);
				split(0, Orientation.HORIZONTAL, 0.5F);
				break;
			case 5:
				splitQuadRatios(0, 0.33333334F, 0.5F);
				split(1, Orientation.VERTICAL, 0.5F);
				split(0, Orientation.VERTICAL, 0.5F);
				break;
			case 6:
				split(0, Orientation.HORIZONTAL, 0.8F);
				splitEvenly(1, 5, Orientation.VERTICAL);
				break;
			case 7:
				split(0, Orientation.HORIZONTAL, 0.25F);
				split(1, Orientation.HORIZONTAL, 0.6666667F);
				split(1, Orientation.VERTICAL, 0.25F);
				split(2, Orientation.VERTICAL, 0.6666667F);
				split(4, Orientation.VERTICAL, 0.5F);
				break;
			// splitQuad takes one ratio where splitQuadRatios takes two; cases 8 and 12 both start
			// from splitQuad at a third and differ only in which panes are halved afterwards and
			// in which orientation.
			case 8:splitQuad(0, 0.33333334F);
				split(1, Orientation.VERTICAL, 0.5F);
				split(4, Orientation.HORIZONTAL, 0.5F);
				break;
			case 9:
				splitQuadRatios(0, 0.6666667F, 0.33333334F);
				split(3, Orientation.VERTICAL, 0.5F);
				split(0, Orientation.HORIZONTAL, 0.5F);
				break;
			case 10:
				splitQuad(0, 0.6666667F);
				split(2, Orientation.VERTICAL, 0.5F);
				split(1, Orientation.HORIZONTAL, 0.5F);
				break;
			case 11:
				splitQuadRatios(0, 0.33333334F, 0.6666667F);
				split(3, Orientation.HORIZONTAL, 0.5F);
				split(0, Orientation.VERTICAL, 0.5F);
				break;
			case 12:
				splitQuad(0, 0.33333334F);
				split(2, Orientation.HORIZONTAL, 0.5F);
				split(1, Orientation.VERTICAL, 0.5F);
				break;
			// The default repeats case 2, so a sid that matches no case gets that pattern.
			default:
				splitQuadRatios(0, 0.6666667F, 0.5F);
				split(3, Orientation.VERTICAL, 0.5F);
				split(2, Orientation.VERTICAL, 0.5F);
				break;
		}
	}

	@Override
	public int getStateCount() {
		return 12;
	}
}
