package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.camera.core.data.changeface.FaceModelMapper;
import app.editor.feature.fusion.PhotoCameraFragment;
import core.CameraHost;
import soldenor.oflfjased.deassof.mimerel.gameplay.FusionBuilder;

/**
 * The camera screen: hosts PhotoCameraFragment (the capture body, given this screen's extras as
 * its arguments) and, once a photo is taken or picked, the page FusionBuilder picks over it.
 */
public class CameraActivity extends FragmentActivity implements CameraHost {
    public static final Companion Companion = new Companion();

    /** Multi-camera (face fusion) mode of the current start; the capture fragment clears it. */
    public static boolean faceFusionEnabled;
    /** Set once the main screen is gone. */
    public static boolean mainDestroyed;

    private int cameraOrientation;
    private boolean loadFailed;

    public static void start(Context context, String formSource, boolean albumEnabled, boolean multiCameraMode) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("form_source", formSource);
        intent.putExtra("extra_arg1", albumEnabled);
        intent.putExtra("extra_arg2", multiCameraMode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String formSource, boolean albumEnabled, boolean multiCameraMode) {
        start(context, formSource, albumEnabled, multiCameraMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        faceFusionEnabled = extras.getBoolean("extra_arg2");
        if (savedInstanceState == null) {
            Fragment fragment = new PhotoCameraFragment();
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, "camera").commit();
        }
    }

    /**
     * Shows the photo at imagePath over the camera, on the page FusionBuilder picks: the edit page
     * (PhotoEditFragment), or, when the camera was opened for a play (an "extra_type"), the play's
     * page (the fusion preview for photo_age, the face fusion page, or the fusion play's page).
     * noWaterMarkPath "come_from_album" marks a photo from the album (read from imagePath rather
     * than from the shot's cache under keyString). CameraView hands a saved shot here (as the
     * screen's CameraHost), the camera page an album photo.
     */
    @Override
    public void showEditFragment(String imagePath, String noWaterMarkPath, String keyString, int filterId) {
        Bundle extras = getIntent().getExtras();
        Bundle args = extras == null ? new Bundle() : extras;
        String extraType = args.getString("extra_type");
        Fragment fragment = new FusionBuilder().setImagePath(imagePath).setNoWatermarkImagePath(noWaterMarkPath)
                .setKeyStr(keyString).setFilterId(filterId).setFormSource(args.getString("form_source"))
                .setGalleryToCamera(args.getBoolean("gallery_to_camera")).setFusionType(extraType)
                .setExtraArg1(args.getBoolean("extra_arg1")).setExtraArg2(args.getBoolean("extra_arg2"))
                .setExtraId(args.getString("extra_id")).setSettingsFlag(args.getBoolean("hasCate"))
                .setExchangeGender(args.getBoolean("exchange_gender")).setFaceCount(args.getInt("face_count", 1))
                .setExtraData(args.getString("extra_age")).setExtraValue(args.getString("extra_increase", "0"))
                .setUseNewFlow(extraType != null).createFragment();
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "edit")
                .addToBackStack("edit")
                .commitAllowingStateLoss();
    }

    /** Device orientation reported by CameraView (1, 2, 4 or 8 clockwise). */
    public void setCameraParam(int orientation) {
        this.cameraOrientation = orientation;
    }

    /** CameraView reports here that a focus run has ended; the screen itself has nothing to do. */
    public void growOldPage() {
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Name that events give the play type (its scene: "old", "young", "gender" ...). */
        public String getSourceName(String extraType) {
            return FaceModelMapper.INSTANCE.mapToSceneType(extraType);
        }

        /** The face service's select mode of the play type (ChangeFaceApi's selectMode, as the face fusion page sends it). */
        public int getTopicId(String extraType) {
            return FaceModelMapper.INSTANCE.getFaceTypeCode(extraType);
        }
    }
}
