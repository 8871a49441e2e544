package app.photo.editor.core.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/** What a mask brush paints with: a plain colour, or a bitmap tiled through a shader. */
public class BrushInfo {
    public enum BrushType {
        COLOR, BITMAP
    }

    public int color;
    public Bitmap bitmap;

    public BrushInfo(int color) {
        this.color = color;
    }

    public BrushType getType() {
        return bitmap != null ? BrushType.BITMAP : BrushType.COLOR;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        this.bitmap = null;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A colour brush sets the paint's colour; a bitmap brush its shader, placed by matrix. */
    public void applyShader(Paint paint, Matrix matrix) {
        if (bitmap == null) {
            paint.setShader(null);
            paint.setColor(color);
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    public BrushInfo copy() {
        BrushInfo info = new BrushInfo(color);
        info.bitmap = bitmap;
        return info;
    }
}
