package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;
import app.camera.sdk.core.capture.crop.CropType;

/**
 * Extends DismissListener and adds bindRow(CropType) and reset().
 */
public interface ItemView extends DismissListener {
	void bindRow(CropType row);

	/** The panel's confirm button: keep the chosen ratio. */
	void reset();
}
