/*
 * Drives a CameraX session for either still pictures or video, bound to a lifecycle owner and
 * shown in a lazily resolved preview layout. startCamera clears the previous use cases. Once the
 * process camera provider is ready on the main thread, bindCamera builds a preview plus one
 * capture use case, binds them and stores the camera. takePicture and startRecording write into
 * MediaStore, and each does nothing until its matching use case has been bound.
 * setExposureFraction maps a 0..1 fraction onto the camera's exposure compensation range.
 */
package app.camera.controller;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Range;

import androidx.annotation.FloatRange;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.LifecycleOwner;

import dl.camerax.core.mode.LensFacing;
import dl.camerax.core.mode.FlashMode;
import dl.camerax.core.mode.CaptureMode;

import com.google.common.util.concurrent.ListenableFuture;

import core.shared.storage.media.MediaDirectory;

import java.text.SimpleDateFormat;
import java.util.Locale;

import renriria.CameraPreviewLayout;

public final class CameraController {

	public final Context context;
	// resolves the preview view lazily on first use
	public final Lazy previewViewHandler;
	public final LifecycleOwner owner;
	/**
	 * Set by bindCamera only in PICTURE mode and cleared by startCamera; while it is null,
	 * takePicture returns without doing anything.
	 */
	public ImageCapture imageCapture;
	/**
	 * Set only in VIDEO mode; startRecording returns early while it is null.
	 */
	public VideoCapture<Recorder> videoCapture;
	/**
	 * The active recording; when it is non-null, the next startRecording call stops it instead of
	 * starting another.
	 */
	public Recording recording;
	/**
	 * Camera from the last successful bind; it is null until binding finishes, or if binding
	 * threw, and then setExposureFraction returns without effect.
	 */
	public Camera camera;

	public CameraController(
			final Context context,
			final LifecycleOwner owner,
			final kotlin.jvm.functions.Function0<CameraPreviewLayout> previewViewProvider
	) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(owner, "owner");
		Intrinsics.checkNotNullParameter(previewViewProvider, "previewViewProvider");
		this.context = context;
		this.owner = owner;
		// Wrapping the provider means it is first called from getPreviewView rather than here, and
		// its result is reused afterwards.
		this.previewViewHandler = LazyKt.lazy(new PreviewViewSupplier(previewViewProvider));
	}

	public void startCamera(
			final CaptureMode mode,
			final LensFacing facing,
			final FlashMode flashMode,
			final kotlin.jvm.functions.Function1<? super BoundCamera, Unit> onBound
	) {
		Intrinsics.checkNotNullParameter(mode, "mode");
		Intrinsics.checkNotNullParameter(facing, "facing");

		// The use cases and the camera are cleared before the asynchronous bind, so capture,
		// recording and exposure calls do nothing until the new bind completes.
		imageCapture = null;
		videoCapture = null;
		recording = null;
		camera = null;
		// Detaches the preview layout from the old camera while rebinding is pending.
		getPreviewView().setCamera$camera_matrix_wp_common_camerax_release(null);
		ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
		Intrinsics.checkNotNullExpressionValue(cameraProviderFuture, "getInstance(context)");
		// The provider may not be ready yet, so binding runs in a listener on the main executor
		// once the future completes.
		cameraProviderFuture.addListener(() -> bindCamera(cameraProviderFuture, mode, this, flashMode, facing, onBound), ContextCompat.getMainExecutor(context));
	}

	/**
	 * Runs when the provider future completes. It builds the preview and the mode's capture use
	 * case, picks the lens, and rebinds everything to the owner. It then publishes the camera to
	 * the controller, to the preview layout and to onBound.
	 */
	public static void bindCamera(
			final ListenableFuture<ProcessCameraProvider> cameraProviderFuture,
			final CaptureMode mode,
			final CameraController controller,
			final FlashMode flashMode,
			final LensFacing facing,
			final kotlin.jvm.functions.Function1<? super BoundCamera, Unit> onBound
	) {
		Intrinsics.checkNotNullParameter(cameraProviderFuture, "$cameraProviderFuture");
		Intrinsics.checkNotNullParameter(mode, "$mode");
		Intrinsics.checkNotNullParameter(controller, "this$0");
		Intrinsics.checkNotNullParameter(facing, "$facing");

		ProcessCameraProvider cameraProvider;
		try {
			// get() does not wait here because the listener only fires after completion; checked
			// exceptions pass through sneakyThrow unwrapped.
			cameraProvider = cameraProviderFuture.get();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		Intrinsics.checkNotNullExpressionValue(cameraProvider, "cameraProviderFuture.get()");
		// The preview's surface comes from the preview layout, so frames go to the layout that
		// getPreviewView resolves.
		Object preview = (new Preview.Builder()).build();
		((Preview) preview).setSurfaceProvider(controller.getPreviewView().getSurfaceProvider$camera_matrix_wp_common_camerax_release());
		Intrinsics.checkNotNullExpressionValue(preview, "Builder()\n                .build()\n                .also {\n                    it.setSurfaceProvider(previewView.getSurfaceProvider())\n                }");
		switch (mode) {
			case PICTURE:
				Object imageCapture = (new ImageCapture.Builder());
				// These values follow CameraX's flash constants (0 auto, 1 on, 2 off); a null
				// flashMode keeps 2, so flash stays off.
				int flashmode = 2;
				if (flashMode != null) {
					switch (flashMode) {
						case AUTO:
							flashmode = 0;
							break;
						case ON:
							flashmode = 1;
							break;
						case OFF:
							flashmode = 2;
							break;
						default:
							throw new NoWhenBranchMatchedException();
					}
				}
				imageCapture = ((ImageCapture.Builder) imageCapture).setFlashMode(flashmode).build();
				controller.imageCapture = (ImageCapture) imageCapture;
				break;
			case VIDEO:
				// Video uses a Recorder that asks for the highest quality the camera offers.
				Object videoCaptureBuilder = new Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.HIGHEST)).build();
				Intrinsics.checkNotNullExpressionValue(videoCaptureBuilder, "Builder()\n                        .setQualitySelector(QualitySelector.from(Quality.HIGHEST))\n                        .build()");
				controller.videoCapture = VideoCapture.withOutput((Recorder) videoCaptureBuilder);
				break;
		}

		Object cameraSelector;
		// Each facing maps to CameraX's default camera for that side.
		switch (facing) {
			case BACK:
				cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
				break;
			case FRONT:
				cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		Intrinsics.checkNotNullExpressionValue(cameraSelector, "when (facing) {\n                Facing.BACK -> CameraSelector.DEFAULT_BACK_CAMERA // Select back camera as a default\n                Facing.FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA // Select front camera as a default\n            }");
		try {
			// Unbinding first leaves only this preview and capture pair bound, so switching mode
			// or lens replaces the previous set rather than adding to it.
			cameraProvider.unbindAll();

			Camera camera;
			switch (mode) {
				case PICTURE:
					camera = cameraProvider.bindToLifecycle(controller.owner, (CameraSelector) cameraSelector, (Preview) preview, controller.imageCapture);
					break;
				case VIDEO:
					camera = cameraProvider.bindToLifecycle(controller.owner, (CameraSelector) cameraSelector, (Preview) preview, controller.videoCapture);
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
			Intrinsics.checkNotNullExpressionValue(camera, "when (mode) {\n                    Mode.PICTURE -> {\n                        cameraProvider.bindToLifecycle(\n                            owner, cameraSelector, preview, imageCapture\n                        )\n                    }\n                    Mode.VIDEO -> {\n                        cameraProvider.bindToLifecycle(\n                            owner, cameraSelector, preview, videoCapture\n                        )\n                    }\n                }");
			// Stored only after bindToLifecycle returns. If it throws, the catch below leaves
			// controller.camera null, as startCamera set it.
			controller.camera = camera;
			controller.getPreviewView().setCamera$camera_matrix_wp_common_camerax_release(camera);

			// onBound is optional; it receives a BoundCamera wrapper for reading exposure.
			if (onBound != null) {
				onBound.invoke(new BoundCamera(camera));
			}

		} catch (Throwable e) {
			// failures while binding or in onBound are ignored
		}
	}

	/**
	 * The first call runs the provider through the lazy; later calls return the same layout.
	 */
	public CameraPreviewLayout getPreviewView() {
		return (CameraPreviewLayout) previewViewHandler.getValue();
	}

	/**
	 * Saves one JPEG into MediaStore images and reports the new content URI through onImageSaved,
	 * or calls onError. When no ImageCapture is bound it returns at once and neither callback
	 * runs.
	 */
	public void takePicture(
			final kotlin.jvm.functions.Function0<Unit> onError,
			final kotlin.jvm.functions.Function1<? super Uri, Unit> onImageSaved
	) {
		Intrinsics.checkNotNullParameter(onError, "onError");
		Intrinsics.checkNotNullParameter(onImageSaved, "onImageSaved");
		ImageCapture imageCapture = this.imageCapture;
		if (imageCapture == null) {
			return;
		}
		// A millisecond timestamp becomes the display name, so pictures taken within the same
		// second still get distinct names.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US);
		String fileName = simpleDateFormat.format(System.currentTimeMillis());
		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
		contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
		// RELATIVE_PATH is set only above Android P, where MediaStore accepts that column; it
		// yields Pictures/<base name>-Image.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("Pictures/");
			stringBuilder.append(MediaDirectory.getBaseName());
			stringBuilder.append("-Image");
			contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, stringBuilder.toString());
		}

		Object outputOptions = (new ImageCapture.OutputFileOptions.Builder(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)).build();
		Intrinsics.checkNotNullExpressionValue(outputOptions, "Builder(\n                context.contentResolver,\n                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,\n                contentValues\n            )\n            .build()");
		// Both result callbacks run on the main executor.
		imageCapture.takePicture(
				(ImageCapture.OutputFileOptions) outputOptions,
				ContextCompat.getMainExecutor(context),
				new ImageSavedCallback(onError, this, onImageSaved)
		);
	}

	/**
	 * Handles recorder events on the main executor. Start calls onRecordingStarted, Finalize calls
	 * onRecordingFinalized with the output URI, and any other event type is ignored.
	 */
	public static void onVideoRecordEvent(final kotlin.jvm.functions.Function0 onRecordingStarted, final CameraController controller, final kotlin.jvm.functions.Function1 onRecordingFinalized, final VideoRecordEvent event) {
		Intrinsics.checkNotNullParameter(onRecordingStarted, "$onRecordingStarted");
		Intrinsics.checkNotNullParameter(controller, "this$0");
		Intrinsics.checkNotNullParameter(onRecordingFinalized, "$onRecordingFinalized");
		if (event instanceof VideoRecordEvent.Start) {
			onRecordingStarted.invoke();
		} else if (event instanceof VideoRecordEvent.Finalize) {
			VideoRecordEvent.Finalize finalize = (VideoRecordEvent.Finalize) event;
			// On a failed finalize the recording is closed and cleared, so the next startRecording
			// starts a fresh one instead of stopping. The finalized callback still runs with the
			// URI the results hold.
			if (finalize.hasError()) {
				Recording failedRecording = controller.recording;
				if (failedRecording != null) {
					failedRecording.close();
				}
				controller.recording = null;
			}
			onRecordingFinalized.invoke(finalize.getOutputResults().getOutputUri());
		}
	}

	/**
	 * Toggles recording: with no active recording it starts one into MediaStore videos, otherwise
	 * it stops the active one. onRecordingPrepared runs on both paths; nothing runs when no
	 * VideoCapture is bound.
	 */
	public void startRecording(
			final kotlin.jvm.functions.Function0<Unit> onRecordingPrepared,
			final kotlin.jvm.functions.Function0<Unit> onRecordingStarted,
			final kotlin.jvm.functions.Function1<? super Uri, Unit> onRecordingFinalized
	) {
		Intrinsics.checkNotNullParameter(onRecordingPrepared, "onRecordingPrepared");
		Intrinsics.checkNotNullParameter(onRecordingStarted, "onRecordingStarted");
		Intrinsics.checkNotNullParameter(onRecordingFinalized, "onRecordingFinalized");
		VideoCapture<Recorder> videoCapture = this.videoCapture;
		if (videoCapture == null) {
			return;
		}
		onRecordingPrepared.invoke();
		Recording activeRecording = this.recording;
		if (activeRecording != null) {
			// Clearing the field right after stop() makes the next call start a new recording,
			// while this recording's Finalize event still arrives through the listener.
			activeRecording.stop();
			this.recording = null;
		} else {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US);
			String fileName = simpleDateFormat.format(System.currentTimeMillis());
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
			contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
			// Set only above Android P, as for pictures, giving Movies/<base name>-Video.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("Movies/");
				stringBuilder.append(MediaDirectory.getBaseName());
				stringBuilder.append("-Video");
				contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, stringBuilder.toString());
			}

			Object mediaStoreOutput = (new MediaStoreOutputOptions.Builder(this.context.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI)).setContentValues(contentValues).build();
			Intrinsics.checkNotNullExpressionValue(mediaStoreOutput, "Builder(context.contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)\n            .setContentValues(contentValues)\n            .build()");
			PendingRecording pendingRecording = videoCapture.getOutput().prepareRecording(this.context, (MediaStoreOutputOptions) mediaStoreOutput);
			// Audio is enabled only when RECORD_AUDIO is granted; otherwise the video is recorded
			// without sound.
			if (PermissionChecker.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == PermissionChecker.PERMISSION_GRANTED) {
				pendingRecording = pendingRecording.withAudioEnabled();
			}

			// Events arrive on the main executor and are routed to onVideoRecordEvent together
			// with this call's callbacks.
			this.recording = pendingRecording.start(ContextCompat.getMainExecutor(this.context), (event) -> onVideoRecordEvent(onRecordingStarted, this, onRecordingFinalized, event));
		}
	}

	public void setExposureFraction(
			@FloatRange ( from = 0.0D, to = 1.0D ) final float fraction
	) {
		// Fractions outside 0..1 throw IllegalStateException, and so does NaN because it fails
		// both comparisons. A missing camera or unsupported compensation only returns.
		boolean inRange = false;
		if (0.0D <= (double) fraction) {
			double value = (double) fraction;
			if (value <= (double) 1.0F) {
				inRange = true;
			}
		}

		if (inRange) {
			Camera camera = this.camera;
			if (camera == null) {
				return;
			} else {
				ExposureState exposureState = camera.getCameraInfo().getExposureState();
				Intrinsics.checkNotNullExpressionValue(exposureState, "camera.cameraInfo.exposureState");
				if (!exposureState.isExposureCompensationSupported()) {
					return;
				} else {
					Range exposureCompensationRange = exposureState.getExposureCompensationRange();
					Intrinsics.checkNotNullExpressionValue(exposureCompensationRange, "exposureState.exposureCompensationRange");
					Integer min = (Integer) exposureCompensationRange.getLower();
					Integer max = (Integer) exposureCompensationRange.getUpper();
					Intrinsics.checkNotNullExpressionValue(min, "min");
					// For example, with a range of -12..12 and fraction 0.3, (int)(24 * 0.3) + -12
					// = 7 - 12 = -5. The cast truncates a non-negative product before min is
					// added, so results round down toward min.
					int index = (int) ((float) (max - min) * fraction) + min;
					camera.getCameraControl().setExposureCompensationIndex(index);
				}

			}
		} else {
			throw new IllegalStateException("Check failed.".toString());
		}
	}

	// rethrows the future's checked exceptions unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// Declared to return RuntimeException so that callers can write throw sneakyThrow(e); the
		// cast to T is unchecked and erased, so the exception is thrown as it is.
		throw (T) thrown;
	}
}
