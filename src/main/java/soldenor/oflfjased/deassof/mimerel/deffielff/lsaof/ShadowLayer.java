/*
 * Wraps a Drawable as a layer that carries shadow settings, namely radius, alpha, spacing and
 * padding, and forwards touch down, move and up events to an optional delegate listener. The
 * radius is fixed at construction to 12 dp converted to pixels with the global application
 * context; the other values are plain fields set through the constructor or setters. Every touch
 * callback does nothing while no delegate is set.
 */
package soldenor.oflfjased.deassof.mimerel.deffielff.lsaof;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.bramerel.edit.free.CameraApp;

import app.editor.photo.edit.canvas.LayerEditor;
import photo.editor.core.drawing.layer.content.DrawableLayer;
import studio.beldarex.core.canvas.layer.touch.TouchListener;

public class ShadowLayer extends DrawableLayer implements TouchListener {
    public TouchListener touchListener;
    public float shadowRadius;
    public float spacing;
    public float padding;
    public int shadowAlpha;

    public ShadowLayer(Drawable drawable, int shadowAlpha) {
        super(drawable);
        // Converting from dp makes the radius track screen density, using the application-wide
        // context rather than a caller's one.
        shadowRadius = app.common.base.display.DisplayUtils.dpToPx(CameraApp.getGlobalContext(), 12.0f);
        this.shadowAlpha = 0;
        Color.parseColor("#33000000");
        // The constructor argument ends up as the stored alpha, replacing the 0 set just above.
        this.shadowAlpha = shadowAlpha;
    }

    @Override
    public int getType() {
        return 3;
    }

    public void setShadowAlpha(int shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
    }

    public void draw(Canvas canvas, Paint paint) {
        // Hands off to the superclass draw with 0 as its second argument.
        super.draw(canvas, 0);
    }

    @Override
    public void onTouchDown(LayerEditor layerEditor, MotionEvent motionEvent) {
        // The layer only relays the event; without a delegate the touch down is dropped.
        if (touchListener != null) {
            touchListener.onTouchDown(layerEditor, motionEvent);
        }
    }

    /**
     * Replaces any earlier delegate; passing null turns touch forwarding off.
     */
    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public TouchListener getTouchListener() {
        return this.touchListener;
    }

    public int getShadowAlpha() {
        return this.shadowAlpha;
    }

    @Override
    public void onTouchMove(LayerEditor layerEditor, MotionEvent motionEvent) {
        if (touchListener != null) {
            touchListener.onTouchMove(layerEditor, motionEvent);
        }
    }

    public float getShadowRadius() {
        return this.shadowRadius;
    }

    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public float getPadding() {
        return this.padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    @Override
    public void onTouchUp(LayerEditor layerEditor, MotionEvent motionEvent) {
        if (touchListener != null) {
            touchListener.onTouchUp(layerEditor, motionEvent);
        }
    }
}
