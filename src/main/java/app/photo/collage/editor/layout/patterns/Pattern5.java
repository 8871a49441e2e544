/*
 * Defines the seventeen layouts that PatternFactory builds as variants 0 to 16 of group 5, which
 * is the group createLayout picks for a piece size of 5. Each variant runs one fixed chain of
 * inherited split calls that starts from cell 0. The calls run in order, and indices in later
 * calls name cells left by earlier ones, so reordering a chain changes the result. The id and
 * getSize must stay in step with the factory's loop.
 */
package app.photo.collage.editor.layout.patterns;

import app.photo.collage.editor.layout.model.LayoutCell.Direction;

public class Pattern5 extends BasePattern {

    /**
     * The variant chooses the switch branch, and the id joins the group prefix to it, so variant 3
     * gets "1-5-3".
     */
    public Pattern5(int variant) {
        super(variant);
        setId("1-5-" + variant);
    }

    @Override
    public void applyLayout() {
        // A variant with no case of its own, such as a negative one, falls to default and gets the
        // same five even strips as variant 1.
        switch (variant) {
            case 0:
                split(0, Direction.HORIZONTAL, 0.5f);
                split(0, Direction.VERTICAL, 0.5f);
                splitEvenly(2, 3, Direction.VERTICAL);
                break;

            case 1:
                splitEvenly(0, 5, Direction.HORIZONTAL);
                break;

            case 2:
                split(0, Direction.HORIZONTAL, 0.75f);

                splitEvenly(1, 4, Direction.VERTICAL);
                break;

            case 3:
                splitEvenly(0, 5, Direction.VERTICAL);
                break;
            case 4:
                split(0, Direction.VERTICAL, .75f);

                splitEvenly(1, 4, Direction.HORIZONTAL);
                break;
            case 5:
                split(0, Direction.VERTICAL, .25f);

                splitEvenly(0, 4, Direction.HORIZONTAL);
                break;
            case 6:
                split(0, Direction.VERTICAL, .5f);

                splitEvenly(0, 3, Direction.HORIZONTAL);
                split(1, Direction.HORIZONTAL, 0.5f);
                break;
            case 7:
                split(0, Direction.VERTICAL, .5f);

                splitEvenly(1, 3, Direction.HORIZONTAL);
                split(0, Direction.HORIZONTAL, 0.5f);
                break;
            case 8:
                splitCentered(0);
                break;
            case 9:

                // 0.6666667f and 0.33333334f are the float values of 2/3 and 1/3. Variant 10
                // passes them in the opposite order.
                splitTilted(0, 0.6666667f, 0.33333334f);
                split(0, Direction.HORIZONTAL, 0.5f);

                break;
            case 10:
                splitTilted(0, 0.33333334f, 0.6666667f);
                split(3, Direction.HORIZONTAL, 0.5f);
                break;


            case 11:
                splitDiagonal(0, 0.6666667f);
                split(1, Direction.HORIZONTAL, .5f);

                break;

            case 12:
                splitDiagonal(0, 0.33333334f);
                split(2, Direction.HORIZONTAL, .5f);

                break;

            case 13:
                split(0, Direction.HORIZONTAL, 0.25f);
                splitEvenly(0, 4, Direction.VERTICAL);
                break;
            case 14:
                split(0, Direction.HORIZONTAL, .5f);
                splitEvenly(0, 3, Direction.VERTICAL);

                split(3, Direction.VERTICAL, 0.5f);


                break;
            case 15:
                // If each ratio is taken within the cell it cuts, cutting cell 1 at 2/3 after a
                // first cut at 0.25 leaves shares of 0.25, 0.5 and 0.25 (0.75 × 2/3 = 0.5).
                split(0, Direction.VERTICAL, .25f);
                split(1, Direction.VERTICAL, 0.6666667f);
                split(0, Direction.HORIZONTAL, .5f);
                split(2, Direction.HORIZONTAL, .5f);
                break;

            case 16:
                // This is the same three-band cut as variant 15, made along the other direction.
                split(0, Direction.HORIZONTAL, .25f);
                split(1, Direction.HORIZONTAL, 0.6666667f);
                split(0, Direction.VERTICAL, .5f);
                split(3, Direction.VERTICAL, .5f);
                break;
            default:
                splitEvenly(0, 5, Direction.HORIZONTAL);
                break;

        }
    }

    @Override
    public int getSize() {
        // This must equal the factory's loop bound of 17 for group 5 and cover cases 0 to 16.
        return 17;
    }
}
