package app.camera.controller;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.idesdo.sajajailo_2;
import adffjo.ofasol_2;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

/**
 * Forwards CameraX save results to the two callbacks. Both run on the executor passed to
 * takePicture.
 */
public final class ImageSavedCallback implements ImageCapture.OnImageSavedCallback {

	public final deassof<ofasol_2> onError;

	public final sajajailo_2<Uri, ofasol_2> onImageSaved;

	public ImageSavedCallback(
			final deassof<ofasol_2> onError,
			final CameraController controller,
			final sajajailo_2<? super Uri, ofasol_2> onImageSaved
	) {
		this.onError = onError;
		this.onImageSaved = (sajajailo_2<Uri, ofasol_2>) onImageSaved;
	}

	@Override
	public void onError(final ImageCaptureException exc) {
		adffjo.lsaof.sssiswod.sajajailo_2.jijddfowd(exc, "exc");
		// The exception itself is not passed on. onError takes no arguments.
		this.onError.invoke();
	}

	@Override
	public void onImageSaved(final ImageCapture.OutputFileResults output) {
		adffjo.lsaof.sssiswod.sajajailo_2.jijddfowd(output, "output");
		sajajailo_2<Uri, ofasol_2> callback = this.onImageSaved;
		Uri savedUri = output.getSavedUri();
		// A null saved uri throws on the callback thread instead of reaching either callback.
		if (savedUri == null) {
			throw new IllegalStateException("Required value was null.".toString());
		} else {
			callback.invoke(savedUri);
		}
	}
}
