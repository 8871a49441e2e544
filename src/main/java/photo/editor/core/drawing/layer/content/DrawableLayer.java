/*
 * Draws a Drawable at its intrinsic size under the layer's transform matrix, using bounds computed
 * once in the constructor from that size.
 */
package photo.editor.core.drawing.layer.content;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public abstract class DrawableLayer extends TransformLayer {
    /**
     * 要绘制的 Drawable
     */
    public Drawable drawable;

    /**
     * 绘制边界。
     */
    public Rect bounds;

    public DrawableLayer(Drawable drawable) {
        this.drawable = drawable;
        // Set only here, so a Drawable assigned later keeps these old bounds.
        bounds = new Rect(0, 0, this.getWidth(), this.getHeight());
    }

    @Override
    public void recycle() {
        super.recycle();
        if (drawable != null) {
            drawable = null;
        }
    }

    /**
     * 获取 Drawable 的固有宽度。
     */
    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    /**
     * 获取 Drawable 的固有高度。
     */
    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas, int parentAlpha) {
        canvas.save();
        // save and restore keep the layer matrix from carrying over to whatever the canvas draws
        // next.
        canvas.concat(getMatrix());
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }
}
