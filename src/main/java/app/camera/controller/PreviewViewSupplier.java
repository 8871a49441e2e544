package app.camera.controller;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.sssiswod.lesfeijdf_2;

import renriria.CameraPreviewLayout;

/**
 * Adapts the caller's provider into the form the lazy preview handler is built from.
 */
public final class PreviewViewSupplier extends lesfeijdf_2<CameraPreviewLayout> implements deassof<CameraPreviewLayout> {

	public final deassof<CameraPreviewLayout> previewViewProvider;

	public PreviewViewSupplier(final deassof<CameraPreviewLayout> previewViewProvider) {
		super(0);
		this.previewViewProvider = previewViewProvider;
	}

	@Override
	public final CameraPreviewLayout invoke() {
		return this.previewViewProvider.invoke();
	}
}
