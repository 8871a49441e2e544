package soldenor.oflfjased.deassof.mimerel.deffielff.lsaof;

import android.graphics.Bitmap;

/**
 * A layer that shows a photo: the source bitmap a MaskLayer over it draws through its mask, with
 * this layer's matrix.
 */
public abstract class PhotoLayer extends TransformLayer {
    public Bitmap sourceBitmap;

    @Override
    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    @Override
    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }
}
