package app.camera.controller;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.idesdo.sajajailo_2;
import kotlin.Unit;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

/**
 * Forwards CameraX save results to the two callbacks. Both run on the executor passed to
 * takePicture.
 */
public final class ImageSavedCallback implements ImageCapture.OnImageSavedCallback {

	public final deassof<Unit> onError;

	public final sajajailo_2<Uri, Unit> onImageSaved;

	public ImageSavedCallback(
			final deassof<Unit> onError,
			final CameraController controller,
			final sajajailo_2<? super Uri, Unit> onImageSaved
	) {
		this.onError = onError;
		this.onImageSaved = (sajajailo_2<Uri, Unit>) onImageSaved;
	}

	@Override
	public void onError(final ImageCaptureException exc) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "exc");
		// The exception itself is not passed on. onError takes no arguments.
		this.onError.invoke();
	}

	@Override
	public void onImageSaved(final ImageCapture.OutputFileResults output) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(output, "output");
		sajajailo_2<Uri, Unit> callback = this.onImageSaved;
		Uri savedUri = output.getSavedUri();
		// A null saved uri throws on the callback thread instead of reaching either callback.
		if (savedUri == null) {
			throw new IllegalStateException("Required value was null.".toString());
		} else {
			callback.invoke(savedUri);
		}
	}
}
