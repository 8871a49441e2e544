/*
 * Adapts CameraX's image-saved callback to the function callbacks given to takePicture. A save
 * failure calls onError without passing on the exception, and a successful save forwards the saved
 * content URI.
 */
package app.camera.controller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

public final class ImageSavedCallback implements ImageCapture.OnImageSavedCallback {

	public final Function0<Unit> onError;

	public final Function1<Uri, Unit> onImageSaved;

	public ImageSavedCallback(
			final Function0<Unit> onError,
			final CameraController controller,
			final Function1<? super Uri, Unit> onImageSaved
	) {
		this.onError = onError;
		this.onImageSaved = (Function1<Uri, Unit>) onImageSaved;
	}

	@Override
	public void onError(final ImageCaptureException exc) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "exc");
		this.onError.invoke();
	}

	@Override
	public void onImageSaved(final ImageCapture.OutputFileResults output) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(output, "output");
		Function1<Uri, Unit> callback = this.onImageSaved;
		Uri savedUri = output.getSavedUri();
		// A save that reports no URI throws IllegalStateException on the callback's executor, and
		// onImageSaved is not called.
		if (savedUri == null) {
			throw new IllegalStateException("Required value was null.".toString());
		} else {
			callback.invoke(savedUri);
		}
	}
}
