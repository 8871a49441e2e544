// Stand-in for CameraX (androidx.camera:camera-lifecycle, not on Maven Central): no camera device here; binding
// gives a camera that keeps the values set on it (exposure index, zoom ratio, focus action) and reads them back.
package androidx.camera.lifecycle;

import android.content.Context;
import android.util.Range;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public final List<UseCase> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void unbindAll() {
        bound.clear();
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
        return new BoundCamera();
    }

    static final class BoundCamera implements Camera, CameraInfo, CameraControl, ExposureState, ZoomState {
        private int exposureIndex;
        private float zoomRatio = 1.0f;
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(this);
        FocusMeteringAction focusAction;

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public ExposureState getExposureState() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        // No device: no exposure compensation, as CameraX reports it (empty range 0..0).
        @Override
        public boolean isExposureCompensationSupported() {
            return false;
        }

        @Override
        public Range<Integer> getExposureCompensationRange() {
            return new Range<>(0, 0);
        }

        @Override
        public int getExposureCompensationIndex() {
            return exposureIndex;
        }

        @Override
        public void setExposureCompensationIndex(int index) {
            exposureIndex = index;
        }

        @Override
        public void setZoomRatio(float ratio) {
            zoomRatio = ratio;
        }

        @Override
        public float getZoomRatio() {
            return zoomRatio;
        }

        @Override
        public void startFocusAndMetering(FocusMeteringAction action) {
            focusAction = action;
        }
    }
}
