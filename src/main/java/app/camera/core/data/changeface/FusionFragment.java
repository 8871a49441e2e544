package app.camera.core.data.changeface;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.camera.core.util.ToastUtils;
import bolts.Task;
import renriria.CameraActivity;
import sdk.core.common.network.api.LoadException;

/**
 * The fusion play's page (FusionFragmentBuilder builds it): the photo shows blurred while the
 * transition dialog plays and the photo goes to the face service for the play type (age types
 * change the age, the gender play the gender, the others the face). A failed request closes the
 * page with the service's message; the exit hook hears that the result's animation is skipped.
 */
public final class FusionFragment extends BaseTricksFragment {
    public ExitDialogHelper exitCallback;
    public ImageView preview;
    public PhotoTransitionDialog transition;
    public String resultId;

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);
        readArguments();
        preview = new ImageView(requireContext());
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(preview);
        resetStyle();
        initAds();
        prepareBitmapsAsync();
    }

    @Override
    public void onBlurred(Bitmap b) {
        preview.setImageBitmap(b);
    }

    @Override
    public void onResultReady() {
        final Activity act = activity;
        if (act == null || !processing.compareAndSet(false, true)) return;
        transition = new PhotoTransitionDialog(act, null);
        transition.show();
        final File source = new File(act.getCacheDir(), "fusion_source.jpg");
        Task.callInBackground(() -> request(source))
                .continueWith(task -> {
                    onRequestDone(task.getResult(), task.getError());
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    /** Sends the photo for the play type; the result's id. */
    public String request(File source) throws IOException {
        String path = useImagePath ? imagePath : source.getPath();
        if (!useImagePath) {
            try (FileOutputStream out = new FileOutputStream(source)) {
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        int selectMode = CameraActivity.Companion.getTopicId(extraType);
        if ("age_set".equals(extraType) || FusionTypeMapper.isAgeType(extraType)) {
            return ChangeFaceApi.INSTANCE.estimateAge(isYounger || extraType.startsWith("younger")
                    ? PlayTypeConfig.getYoungValues() : PlayTypeConfig.getGrowOldValues(), path, null, selectMode, true);
        }
        if ("change_gender".equals(extraType)) {
            return ChangeFaceApi.INSTANCE.estimateGender(PlayTypeConfig.getChangeGenderValues(), path, null, selectMode, true);
        }
        return ChangeFaceApi.INSTANCE.changeFaceImage(path, null, selectMode, false, true);
    }

    public void onRequestDone(String id, Exception error) {
        processing.set(false);
        if (transition != null) transition.dismiss();
        if (!canProceed()) return;
        resultId = id;
        if (error != null) {
            if (exitCallback != null) exitCallback.setSkipAnimation(true);
            String message = error instanceof LoadException ? ((LoadException) error).getErrorMessage() : null;
            ToastUtils.showToast(activity, message == null ? getString(com.solvidor.xprojects.R.string.a1g) : message);
            activity.onBackPressed();
        }
    }

    @Override
    public void onAdLoaded() {
        if (FaceModelMapper.INSTANCE.loadListener != null) FaceModelMapper.INSTANCE.loadListener.onAdLoaded();
    }

    @Override
    public void onAdShown() {
        recordAdShown(FaceModelMapper.INSTANCE.getFaceTypeCode(extraType));
    }

    @Override
    public void onAdClosed() {
        if (FaceModelMapper.INSTANCE.resultListener != null) FaceModelMapper.INSTANCE.resultListener.onAdClosed();
    }

    @Override
    public void onAdLoadFailed() {
        if (FaceModelMapper.INSTANCE.loadListener != null) FaceModelMapper.INSTANCE.loadListener.onFailed((sdk.ads.core.load.error.AdLoadError) null);
    }

    @Override
    public boolean checkAndProceed(boolean ready) {
        return ready && canProceed();
    }
}
