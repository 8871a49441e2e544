/*
 * Defines the nine layouts that PatternFactory builds as variants 0 to 8 of group 7, which is the
 * group createLayout picks for a piece size of 7. Each variant runs a fixed chain of inherited
 * split calls starting from cell 0. Indices in later calls refer to cells left by earlier calls,
 * so the order of each chain matters.
 */
package app.photo.collage.editor.layout.patterns;

import app.photo.collage.editor.layout.model.LayoutCell.Direction;

public class Pattern7 extends BasePattern {

    public Pattern7(int variant) {
        super(variant);
        // The id joins the group prefix to the variant, so variant 0 gets "1-7-0".
        setId("1-7-" + variant);
    }

    @Override
    public void applyLayout() {
        // There is no default branch, so a variant outside 0 to 8 makes no split calls here.
        switch (variant) {
            case 0:
                split(0, Direction.HORIZONTAL, 0.5f);
                splitEvenly(1, 4, Direction.VERTICAL);
                splitEvenly(0, 3, Direction.VERTICAL);
                break;
            case 1:
                split(0, Direction.VERTICAL, 0.5f);
                splitEvenly(1, 4, Direction.HORIZONTAL);
                splitEvenly(0, 3, Direction.HORIZONTAL);
                break;
            case 2:
                split(0, Direction.HORIZONTAL, 0.5f);
                splitGrid(1, 1, 2);
                break;

            case 3:
                // (2f / 3f) is computed in float and gives the same 2/3 share that the other files
                // write as 0.6666667f.
                split(0, Direction.HORIZONTAL, (2f / 3f));
                splitEvenly(1, 3, Direction.VERTICAL);
                splitDiagonal(0, 0.5f);
                break;
            case 4:
                splitEvenly(0, 3, Direction.VERTICAL);
                splitEvenly(2, 3, Direction.HORIZONTAL);
                splitEvenly(0, 3, Direction.HORIZONTAL);
                break;
            case 5:
                split(0, Direction.HORIZONTAL, (2f / 3f));
                split(1, Direction.VERTICAL, 0.75f);
                split(0, Direction.HORIZONTAL, 0.5f);
                split(1, Direction.VERTICAL, 0.4f);
                splitEvenly(0, 3, Direction.VERTICAL);
                break;

            case 6:
                split(0, Direction.VERTICAL, (2f / 3f));
                split(1, Direction.HORIZONTAL, 0.75f);
                split(0, Direction.VERTICAL, 0.5f);
                split(1, Direction.HORIZONTAL, 0.4f);
                splitEvenly(0, 3, Direction.HORIZONTAL);
                break;

            case 7:
                // This is the same 0.25 then 2/3 pair as Pattern5 variant 15. If each ratio is
                // taken within the cell it cuts, the shares come out as 0.25, 0.5 and 0.25.
                split(0, Direction.VERTICAL, .25f);
                split(1, Direction.VERTICAL, 0.6666667f);
                split(2, Direction.HORIZONTAL, 0.5f);
                split(1, Direction.HORIZONTAL, 0.75f);
                split(1, Direction.HORIZONTAL, 0.33333334f);
                split(0, Direction.HORIZONTAL, .5f);
                break;
            case 8:
                split(0, Direction.HORIZONTAL, .25f);
                split(1, Direction.HORIZONTAL, 0.6666667f);
                splitEvenly(2, 3, Direction.VERTICAL);
                splitEvenly(0, 3, Direction.VERTICAL);
                break;

        }
    }

    @Override
    public int getSize() {
        // This matches the factory's loop bound of 9 for group 7.
        return 9;
    }
}
