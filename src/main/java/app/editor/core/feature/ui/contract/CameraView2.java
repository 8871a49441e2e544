package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * getPreview returns a Sticker, the type setSticker accepts; CameraUtils.releaseCamera takes this
 * view.
 */
public interface CameraView2 extends DismissListener {
        void startPreview();

        boolean isPreviewing();

        void setSticker(Sticker sticker);

        Sticker getPreview();

        @Override
        void onHidden();

        void onShow();

        /** Whether the template picker plays previews in the simple mode; off unless a view says so. */
        default boolean isSimplePlay() {
                return false;
        }
}
