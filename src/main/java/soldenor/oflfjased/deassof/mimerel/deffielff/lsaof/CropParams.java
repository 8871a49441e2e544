/*
 * Holds six crop floats, all starting at -1, and an int cropMode starting at 0; reset puts every
 * field back to those starting values.
 */
package soldenor.oflfjased.deassof.mimerel.deffielff.lsaof;

public class CropParams {
    public  float cropLeft = -1, cropTop = -1, cropRight = -1, cropBottom = -1, cropWidth = -1, cropHeight = -1;
    public int cropMode = 0;

    public void reset() {
        cropMode = 0;
        cropLeft = -1;
        cropTop = -1;
        cropRight = -1;
        cropBottom = -1;
        cropWidth = -1;
		cropHeight = -1;
    }
}
