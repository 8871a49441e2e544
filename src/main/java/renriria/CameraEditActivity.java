/*
 * An activity that hosts a CameraEditFragment to edit one image and then either returns the saved
 * files to its caller or hands them to the next editor. Two static launchers put the image path,
 * form source and an optional extra_type into the Intent, and onCreate reads them back. A
 * StickerProvider is created and registered with ActionRegistry in onCreate, shared with the
 * fragment, and unregistered and cleared in onDestroy. The fragment reports a finished save
 * through onSaved, which sets resultDelivered so that finish skips its custom transition.
 */
package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solvidor.xprojects.R;

import app.base.common.util.support.DeviceInfo;
import app.gallery.core.media.model.MediaType;
import core.action.registry.ActionRegistry;
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher;
import app.common.core.feature.gameplay.EventBus;
import soldenor.oflfjased.deassof.mimerel.gameplay.SharedState;
import app.main.core.feature.as.PermissionUtils;
import app.editor.photo.edit.canvas.BrushStroke;
import core.editor.ui.feature.camera.host.CameraEditHost;
import app.main.core.editor.camera.page.CameraEditFragment;
import photo.editor.main.edit.sticker.provider.StickerProvider;
import core.editor.ui.feature.report.PageEvents;
import core.editor.ui.feature.notch.NotchDetector;
import core.editor.ui.feature.notch.NotchHelper;
import app.editor.core.ui.gallery.loader.MediaLoader;
import core.editor.ui.base.BaseEditActivity;

public class CameraEditActivity extends BaseEditActivity implements CameraEditHost {
    public StickerProvider sessionTracker;
    public CameraEditFragment fragment;
    public String imagePath;
    public String formSource;
    public boolean resultOnly;
    public boolean resultDelivered = false;
    public PermissionUtils galleryHelper;

    /**
     * An extraType of exactly 1 makes onCreate set resultOnly, so onSaved returns the saved paths
     * through setResult instead of opening the editor. A null activity launches nothing.
     */
    public static void startEditForResult(Activity activity, int requestCode, int extraType, String imagePath, String formSource) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CameraEditActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("form_source", formSource);
        intent.putExtra("extra_type", extraType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No extra_type is added, so onCreate reads the default 0 and resultOnly stays false.
     */
    public static void startCameraEdit(Context context, String imagePath, String formSource) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CameraEditActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("form_source", formSource);
        context.startActivity(intent);
    }

    @Override
    public void onExit() {
        // Finishes first, then sends the same "back" dismiss event that onBackPressed sends.
        finish();
        PageEvents.sendDismissEvent("camera_edit_page", formSource, "back");
    }

    /**
     * Returns 0 when there is no Intent, when the "toWhere" extra is null or empty, or when
     * parseSafe throws; otherwise returns the parsed value of the trimmed string.
     */
    public final int parseToWhere() {
        if (getIntent() == null) {
            return 0;
        }
        String toWhere = getIntent().getStringExtra("toWhere");
        if (TextUtils.isEmpty(toWhere)) {
            return 0;
        }
        try {
            return SharedState.INSTANCE.parseSafe(toWhere.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The override runs only when this activity is not the task root and onSaved has not run.
        // After a save, the default transition is kept.
        if (!isTaskRoot() && !resultDelivered) {
            overridePendingTransition(R.anim.o, R.anim.p);
        }
    }

    @Override
    public int getLayoutId() {
        // The view comes from the fragment and is passed to setContentView in onCreate, so no
        // layout resource id is given here.
        return 0;
    }

    @Override
    public void onSaved(String outputPath, String noMakerPath) {
        // Set before either branch, so the finish call below already sees it.
        resultDelivered = true;
        if (resultOnly) {
            Intent intent = new Intent();
            // Three paths go back to the caller: the saved output, the no-maker copy and the
            // original input path.
            intent.putExtra("image_path", outputPath);
            intent.putExtra("no_maker_image_path", noMakerPath);
            intent.putExtra("origin_image_path", imagePath);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // In this branch the next editor opens over this activity, which stays open.
            DeviceInfo pageInfo = new DeviceInfo();
            pageInfo.page = "camera_edit_page";
            pageInfo.type = 4;
            EditorLauncher.startEditorWithTypeNoCount(this, outputPath, noMakerPath, pageInfo, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The result code is ignored here: any return for request 1100 posts an event with
            // payload 1.
            case 1100:
                EventBus.post(new EventBus.Event<>(1));
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // False from the fragment means it consumed the back press. Only true lets the activity
        // log the dismiss and close.
        if (!this.fragment.onBackPressed()) {
            return;
        }
        PageEvents.sendDismissEvent("camera_edit_page", formSource, "back");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.restoreFragments = false;
        // Drop saved fragment state so fragments are not restored on recreation
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        if (galleryHelper == null) {
            galleryHelper = new PermissionUtils();
        }
        // Storage access is requested on every creation, before the extras are read.
        galleryHelper.requestStorageFile(this, "gallery", true);
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("image_path");
            formSource = getIntent().getStringExtra("form_source");
            getIntent().getStringExtra("extra_style");
            // A missing extra reads as 0, so only 1 turns on result-only mode.
            resultOnly = getIntent().getIntExtra("extra_type", 0) == 1;
            // The parsed toWhere value, 0 when absent, is handed to SharedState.setSampleSize.
            // Without an Intent the call is skipped.
            SharedState.INSTANCE.setSampleSize(parseToWhere());
        }
        // The provider must exist before the fragment, which receives this same instance.
        sessionTracker = new StickerProvider();
        ActionRegistry.register(sessionTracker);
        fragment = new CameraEditFragment(this, sessionTracker, resultOnly);
        fragment.attach(this);
        setContentView(fragment.createView(getLayoutInflater()));
        // The three notch calls run only when hasOppoNotch reports a notch.
        if (NotchDetector.hasOppoNotch(this)) {
            NotchHelper.applyNotch(this);
            NotchHelper.setLayoutInNotch(this, true);
            NotchHelper.setNotchEnabled(this, true);
        }
        // Needs the fragment and the fields read from the Intent, so it runs after both.
        initEditor();
        BrushStroke.updateSizes(this);
        MediaLoader.getInstance().loadData(MediaType.ALBUMSET, 0L);
        PageEvents.sendEnterEvent("camera_edit_page", formSource, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            fragment.release();
        }
        // Reverses the register call from onCreate, then empties the provider and its repository.
        ActionRegistry.unregister(sessionTracker);
        if (sessionTracker != null) {
            sessionTracker.clear();
            sessionTracker.getRepository().clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragment != null) {
            fragment.onResume();
        }
    }

    public final void initEditor() {
        // The form source is set before the image load starts. A missing image_path extra passes
        // null through.
        fragment.setFormSource(formSource);
        fragment.loadImage(imagePath);
    }


}
