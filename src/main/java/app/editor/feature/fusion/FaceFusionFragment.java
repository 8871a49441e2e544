package app.editor.feature.fusion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvidor.xprojects.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.camera.core.data.changeface.ChangeFaceApi;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.core.common.toast.ToastHelper;
import bolts.Task;
import renriria.UnlockGuideActivity;
import sdk.core.common.network.api.LoadException;

/**
 * The face fusion page (FusionBuilder gives it the photo and fusion type as arguments): the photo
 * shows blurred while it goes to the face service, which finds its faces (face_count of them for
 * multi_face_fusion), and shows them on the photo to pick from (FaceOverlay). A failed request, or a
 * photo without faces, closes the page with the service's message.
 */
public class FaceFusionFragment extends BaseFusionFragment {
    /** Set once the main screen is gone. */
    public static boolean mainDestroyed;
    public ImageView preview;
    public FrameLayout adContainer;
    public List<FaceAnalysisResult> faces;
    public FaceOverlay overlay;

    @Override
    public void onLazyInit(Bundle bundle) {
        super.onLazyInit(bundle);
        FrameLayout page = new FrameLayout(requireContext());
        preview = new ImageView(requireContext());
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(preview);
        adContainer = new FrameLayout(requireContext());
        page.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(page);
        readArguments();
        // The banner of the play's template (face_fusion or multi_face_fusion) shows under the photo.
        loadTemplateInfo();
        showBanner(adContainer);
        initTimers();
        startProcessing();
    }

    @Override
    public void onImageReady(Bitmap bmp) {
        preview.setImageBitmap(bmp);
    }

    @Override
    public void onProcessSuccess() {
        sendPhoto();
    }

    /** The reward ad's end, whatever it is, lets the photo go if it hasn't yet. */
    @Override
    public void onInitDone() {
        sendPhoto();
    }

    @Override
    public void onAdClosed() {
        sendPhoto();
    }

    @Override
    public void onAdFailed() {
        sendPhoto();
    }

    @Override
    public void onAdFailedToShow() {
        sendPhoto();
    }

    public final void sendPhoto() {
        if (!isReadyToUse() || faces != null || !processing.compareAndSet(false, true)) return;
        final File source = new File(hostActivity.getCacheDir(), "face_fusion_source.jpg");
        Task.callInBackground(() -> findFaces(source))
                .continueWith(task -> {
                    onFacesFound(task.getResult(), task.getError());
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    /** The faces the service finds on the photo (the album file, or the shot saved). */
    public List<FaceAnalysisResult> findFaces(File source) throws Exception {
        String path = fromImagePath ? imagePath : source.getPath();
        if (!fromImagePath) {
            try (FileOutputStream out = new FileOutputStream(source)) {
                originBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return ChangeFaceApi.INSTANCE.scoreAppearance(path, null, true,
                UnlockGuideActivity.companion.getRewardIndex(extraType)).getItems();
    }

    public void onFacesFound(List<FaceAnalysisResult> found, Exception error) {
        processing.set(false);
        if (!isReadyToUse()) return;
        if (error == null && found != null && !found.isEmpty()) {
            faces = found;
            // The faces show on the photo, the largest face_count of them picked; a tap picks or drops one.
            overlay = new FaceOverlay(preview, originBitmap, faceCount);
            overlay.setFaces(found);
            return;
        }
        errorCode = error instanceof LoadException ? ((LoadException) error).getCode() : -1;
        errorMessage = error instanceof LoadException ? ((LoadException) error).getErrorMessage() : null;
        ToastHelper.showToast(requireContext(), TextUtils.isEmpty(errorMessage) ? getString(R.string.a94) : errorMessage);
        resultCode = -1;
        hostActivity.onBackPressed();
    }
}
