/*
 * Wraps a bound CameraX Camera and reports its exposure compensation as a position within the
 * supported range. This pairs with CameraController.setExposureFraction, which maps such a
 * fraction back to an index.
 */
package app.camera.controller;

import kotlin.jvm.internal.Intrinsics;

import android.util.Range;

import androidx.annotation.FloatRange;
import androidx.camera.core.Camera;
import androidx.camera.core.ExposureState;

public final class BoundCamera {

	public final Camera camera;

	public boolean isExposureSupported() {
		return this.camera.getCameraInfo().getExposureState().isExposureCompensationSupported();
	}

	public BoundCamera(final Camera camera) {
		Intrinsics.checkNotNullParameter(camera, "camera");
		this.camera = camera;
	}

	@FloatRange ( from = 0.0D, to = 1.0D )
	public float getExposureFraction() {
		ExposureState exposureState = this.camera.getCameraInfo().getExposureState();
		Intrinsics.checkNotNullExpressionValue(exposureState, "camera.cameraInfo.exposureState");
		Range<Integer> exposureCompensationRange = exposureState.getExposureCompensationRange();
		Intrinsics.checkNotNullExpressionValue(exposureCompensationRange, "exposureState.exposureCompensationRange");
		Integer max;
		Integer min;
		int exposureCompensation;

		min = exposureCompensationRange.getLower();
		max = exposureCompensationRange.getUpper();
		exposureCompensation = exposureState.getExposureCompensationIndex();
		Intrinsics.checkNotNullExpressionValue(min, "min");

		// This is the linear position of the current index within min..max. For example, with a
		// range of -12..12 and index 0, (0 - -12) / 24 = 0.5. Callers can check
		// isExposureSupported before reading it.
		return ((float) (exposureCompensation - min)) / ((float) (max - min));
	}
}
