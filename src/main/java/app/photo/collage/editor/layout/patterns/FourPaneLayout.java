/*
 * Picks one of eight split patterns for a four-pane collage by switching on sid and calling split,
 * splitEvenly or splitQuad.
 */
package app.photo.collage.editor.layout.patterns;

import app.ui.window.split.layout.view.SplitView.Orientation;

public class FourPaneLayout extends SplitLayout{

	public FourPaneLayout(int id) {
		super(id);
		setLayoutId("1-4-" + id);
	}

	// Each state arranges the panes in a different split pattern.
	@Override
	public void applyLayout() {
		switch (sid){
			case 0: splitQuad(0, 0.5F); break;
			case 1: splitEvenly(0, 4, Orientation.HORIZONTAL); break;
			// 2f/3 is about 0.6667; splitEvenly then divides pane 1 into three equal parts.
			case 2: split(0,Orientation.HORIZONTAL, 2f/3);
				splitEvenly(1, 3, Orientation.VERTICAL); break;
			case 3: splitEvenly(0, 4, Orientation.VERTICAL); break;
			case 4: split(0,Orientation.VERTICAL, 2f/3);
				splitEvenly(1, 3, Orientation.HORIZONTAL); break;
			case 5: split(0,Orientation.VERTICAL, 1f/3);
				splitEvenly(0, 3, Orientation.HORIZONTAL); break;
			case 6: split(0,Orientation.HORIZONTAL, 1f/3);
				splitEvenly(0, 3, Orientation.VERTICAL); break;
			case 7: split(0,Orientation.VERTICAL, 0.5F);
				split(1,Orientation.HORIZONTAL, 2f/3);
				split(1,Orientation.HORIZONTAL, 1f/3); break;
			// The default repeats case 1, so any sid outside 0 to 7 still gets four even
			// HORIZONTAL splits.
			default: splitEvenly(0, 4, Orientation.HORIZONTAL);break;
		}
	}

	@Override
	public int getStateCount() {
		return 8;
	}
}
