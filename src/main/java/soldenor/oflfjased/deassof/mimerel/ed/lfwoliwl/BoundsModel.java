/*
 * Model whose setters for bounds, scale and depth accept values but store nothing.
 */
package soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl;

public class BoundsModel extends BaseModel2 {

    public void setBounds(int x, int y, int w, int h) {
    }

    public void setScale(int scale) {
    }

    public void setDepth(int depth) {
    }


}
