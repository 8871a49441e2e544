package lib.common.base.feature.collage.layout;

import android.graphics.Bitmap;

/** One piece of a collage: its picture and how the picture is turned within its cell. */
public class PieceInfo {
    public Bitmap bitmap;
    public String path;
    public float rotation;
    public boolean flipped;
    public boolean mirrored;

    public PieceInfo(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }
}
