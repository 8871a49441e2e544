package studio.beldarex.core.canvas.layer.touch;

import android.view.MotionEvent;

import app.editor.photo.edit.canvas.LayerEditor;

/** Hears the touches of a layer on the layer editor (ShadowLayer hands them on to one). */
public interface TouchListener {
    void onTouchDown(LayerEditor layerEditor, MotionEvent motionEvent);

    void onTouchMove(LayerEditor layerEditor, MotionEvent motionEvent);

    void onTouchUp(LayerEditor layerEditor, MotionEvent motionEvent);
}
