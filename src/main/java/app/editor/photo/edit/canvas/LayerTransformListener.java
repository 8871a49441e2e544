/*
 * Callback contract for layer transforms: a start signal, then per-layer reports of a reset or
 * reorder with an index, or of a new Matrix.
 */
package app.editor.photo.edit.canvas;

import android.graphics.Matrix;

import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public interface LayerTransformListener {

    void onTransformStarted();

    void onLayerReset(TransformLayer layer, int index);

    void onLayerOrderChanged(TransformLayer layer, int newIndex);

    void onLayerTransformed(TransformLayer layer, Matrix matrix);
}
