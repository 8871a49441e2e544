/*
 * Defines the eight layouts that PatternFactory builds as variants 0 to 7 of group 9, which is the
 * group createLayout picks for a piece size of 9. Each variant runs a fixed chain of inherited
 * split and grid calls starting from cell 0. Indices in later calls name cells made by earlier
 * calls, so the order of each chain matters.
 */
package app.photo.collage.editor.layout.patterns;

import app.photo.collage.editor.layout.model.LayoutCell.Direction;

public class Pattern9 extends BasePattern {

    public Pattern9(int variant) {
        super(variant);
        // The id joins the group prefix to the variant, so variant 2 gets "1-9-2".
        setId("1-9-" + variant);
    }

    @Override
    public void applyLayout() {
        // There is no default branch, so a variant outside 0 to 7 makes no calls here.
        switch (variant) {

            case 0:
                splitGrid(0, 2, 2);
                break;

            case 1:
                split(0, Direction.HORIZONTAL, .5f);
                splitGrid(1, 1, 3);
                break;

            case 2:
                // A cut at 0.75 followed by a 1/3 cut of that first piece makes three bands of
                // 0.25, 0.5 and 0.25, if each ratio is taken within the cell it cuts (0.75 × 1/3 =
                // 0.25).
                split(0, Direction.VERTICAL, .75f);
                split(0, Direction.VERTICAL, 0.33333334f);
                splitEvenly(2, 4, Direction.HORIZONTAL);
                splitEvenly(0, 4, Direction.HORIZONTAL);
                break;

            case 3:
                split(0, Direction.HORIZONTAL, .75f);
                split(0, Direction.HORIZONTAL, 0.33333334f);
                splitEvenly(2, 4, Direction.VERTICAL);
                splitEvenly(0, 4, Direction.VERTICAL);

                break;

            case 4:
                split(0, Direction.HORIZONTAL, .75f);
                split(0, Direction.HORIZONTAL, 0.33333334f);
                splitEvenly(2, 3, Direction.VERTICAL);

                split(1, Direction.VERTICAL, .75f);
                split(1, Direction.VERTICAL, 0.33333334f);
                splitEvenly(0, 3, Direction.VERTICAL);

                break;

            case 5:
                // Variant 5 repeats the calls of variant 4 with each direction swapped.
                split(0, Direction.VERTICAL, .75f);
                split(0, Direction.VERTICAL, 0.33333334f);
                splitEvenly(2, 3, Direction.HORIZONTAL);

                split(1, Direction.HORIZONTAL, .75f);
                split(1, Direction.HORIZONTAL, 0.33333334f);
                splitEvenly(0, 3, Direction.HORIZONTAL);

                break;

            case 6:
                splitEvenly(0, 3, Direction.VERTICAL);
                split(2, Direction.HORIZONTAL, .75f);
                split(2, Direction.HORIZONTAL, 0.33333334f);
                splitEvenly(1, 3, Direction.HORIZONTAL);
                split(0, Direction.HORIZONTAL, .75f);
                split(0, Direction.HORIZONTAL, 0.33333334f);
                break;

            case 7:
                // Variant 7 repeats the calls of variant 6 with each direction swapped.
                splitEvenly(0, 3, Direction.HORIZONTAL);
                split(2, Direction.VERTICAL, .75f);
                split(2, Direction.VERTICAL, 0.33333334f);
                splitEvenly(1, 3, Direction.VERTICAL);
                split(0, Direction.VERTICAL, .75f);
                split(0, Direction.VERTICAL, 0.33333334f);

                break;

        }
    }

    @Override
    public int getSize() {
        // This matches the factory's loop bound of 8 for group 9, which covers cases 0 to 7.
        return 8;
    }
}
