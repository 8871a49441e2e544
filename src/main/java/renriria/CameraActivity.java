package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.ui.capture.result.PhotoEditFragment;
import app.editor.feature.fusion.PhotoCameraFragment;
import core.CameraHost;

/**
 * The camera screen: hosts PhotoCameraFragment (the capture body, given this screen's extras as
 * its arguments) and, once a photo is taken or picked, PhotoEditFragment over it.
 */
public class CameraActivity extends FragmentActivity implements CameraHost {
    public static final Companion Companion = new Companion();

    /** Multi-camera (face fusion) mode of the current start; the capture fragment clears it. */
    public static boolean faceFusionEnabled;
    /** Set once the main screen is gone. */
    public static boolean mainDestroyed;

    private static final Map<String, String> topicIds = new HashMap<>();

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
        String extraType = extras.getString("extra_type");
        if (extraType != null) {
            synchronized (topicIds) {
                topicIds.put(extraType, extras.getString("mTopicId"));
            }
        }
        if (savedInstanceState == null) {
            Fragment fragment = new PhotoCameraFragment();
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, "camera").commit();
        }
    }

    /**
     * Shows the photo at imagePath in PhotoEditFragment, over the camera. CameraView hands a
     * saved shot here (as the screen's CameraHost).
     */
    @Override
    public void showEditFragment(String imagePath, String keyString, String noWaterMarkPath, int filterId) {
        Bundle extras = getIntent().getExtras();
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        args.putString("image_path", imagePath);
        args.putString("key_str", keyString);
        args.putString("no_water_mark_image_path", noWaterMarkPath);
        args.putInt("filter_id", filterId);
        Fragment fragment = new PhotoEditFragment();
        fragment.setArguments(args);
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

        /** Topic id the camera was last started with for this play type (extra "mTopicId"). */
        public String getTopicId(String extraType) {
            synchronized (topicIds) {
                return topicIds.get(extraType);
            }
        }
    }
}
