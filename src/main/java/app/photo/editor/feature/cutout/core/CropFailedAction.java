/*
 * Single no-argument callback that the crop-failure helper and dialog run.
 */
package app.photo.editor.feature.cutout.core;

public interface CropFailedAction {
    void onAction();
}
