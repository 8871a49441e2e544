/*
 * A zero-argument function that forwards each invoke to the wrapped provider. It gives
 * CameraController's lazy the initializer that runs on the first getPreviewView call.
 */
package app.camera.controller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import renriria.CameraPreviewLayout;

public final class PreviewViewSupplier extends Lambda<CameraPreviewLayout> implements Function0<CameraPreviewLayout> {

	public final Function0<CameraPreviewLayout> previewViewProvider;

	public PreviewViewSupplier(final Function0<CameraPreviewLayout> previewViewProvider) {
		super(0);
		this.previewViewProvider = previewViewProvider;
	}

	@Override
	public final CameraPreviewLayout invoke() {
		return this.previewViewProvider.invoke();
	}
}
