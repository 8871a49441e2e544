/*
 * Hosts a camera flow in one container view, swapping between a capture fragment and a
 * photo-complete preview fragment. onCreate reads the launch intent into fields (source, id, type,
 * origin code) and builds the capture fragment's arguments from them. It then clears id and type,
 * so later returns to capture pass -1. A saved shot arrives through showEditFragment, which puts
 * the preview in the container; back from the preview swaps capture in again, and back from
 * capture may leave the activity. The nested Launcher builds the intents that open this screen.
 */
package renriria;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.main.core.feature.as.PermissionUtils;
import app.camera.core.feature.stats.Tracker;
import app.camera.common.feature.capture.fragment.CameraFragment;
import com.filter.camera.lite.camera.fragment.PhotoCompleteFragment;
import app.camera.core.feature.media.sheet.SheetHelper;
import app.camera.core.ui.BaseActivity;
import com.common.base.data.model.PhotoItem;
import app.editor.core.media.effect.filter.FilterManager;
import app.editor.photo.edit.common.gl.GlUtil;
import core.CameraHost;

import java.util.ArrayList;
import java.util.Arrays;

import org.lorvaria.mediation.ssp.R;

public final class MediaFormActivity extends BaseActivity implements CameraHost {
    /**
     * Shared entry point; the marker constructor simply delegates to the no-argument one.
     */
    public static final Launcher launcher = new Launcher(null);
    /**
     * Sent to the capture fragment as form_source. It comes from the intent, is forced to outside
     * for image-capture intents and becomes camera_preview_page once a preview is shown.
     */
    public String formSource;
    /**
     * True while the capture fragment fills the container and false after showCameraPreview;
     * onBackPressed uses it to pick which fragment answers a back press.
     */
    public boolean showingMedia = true;
    public boolean fromAlbum;
    /**
     * Only read by the first showMediaFragment in onCreate, after which onCreate resets it and
     * extraType to -1.
     */
    public int extraId = -1;
    /**
     * Origin code handed to the preview fragment: 2 for album_media, 3 for publish_edit_page, 1
     * for an image-capture intent, otherwise the from_type extra or -1.
     */
    public int fromType = -1;
    public int extraType = 1;
    /**
     * Set only by showCameraPreview and never cleared, so activity results keep reaching it after
     * capture is shown again.
     */
    public PhotoCompleteFragment cameraPreviewFragment;

    /**
     * Created once and reused, so each return to capture shows the same instance with rebuilt
     * arguments.
     */
    public CameraFragment mediaFragment;
    public PermissionUtils permissionHelper;
    /**
     * 显示媒体页 Fragment
     */
    public final void showMediaFragment(){
        showingMedia=true;
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        if(mediaFragment==null){
            mediaFragment=new CameraFragment();
        }
        Fragment currentFragment=mediaFragment;
        if(currentFragment!=null){
            // Arguments are rebuilt from the current fields on every call; after onCreate clears
            // extraId and extraType a later call passes -1 for both, and form_source may by then
            // be camera_preview_page.
            Bundle args=BundleKt.bundleOf(
                    TuplesKt.to("form_source", formSource),
                    TuplesKt.to("extra_arg1", fromAlbum),
                    TuplesKt.to("extra_id", extraId),
                    TuplesKt.to("extra_type", extraType)
            );
            currentFragment.setArguments(args);
            transaction.replace(R.id.container,currentFragment);
        }
        // Allows state loss, so a call after onSaveInstanceState commits instead of throwing.
        transaction.commitAllowingStateLoss();
    }
    public final void reportGlVersion(){
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Formats the GL ES version int as eight zero-padded lowercase hex digits; for example
        // 0x30002 becomes 00030002.
        String formatted = String.format("%08x", Arrays.copyOf(new Object[]{Integer.valueOf(GlUtil.getGlEsVersion(this))}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        Tracker.reportEvent("opengl_version", null, null, null, null, null, null, null, null, formatted, null, null, null, null, null, 32254, null);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach the preview fragment whenever one has been created, even while capture is
        // shown.
        if (cameraPreviewFragment != null) {
            cameraPreviewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While capturing, the press goes on only if the capture fragment returns true; false or a
        // missing fragment ends it here with nothing done.
        if (showingMedia) {
            boolean handled = mediaFragment != null && mediaFragment.onBackPressed();
            if (!handled) {
                return;
            }
        }
        // In preview the same rule applies to the preview fragment's answer.
        if (!showingMedia) {
            boolean previewHandled = cameraPreviewFragment != null && cameraPreviewFragment.onBackPressed();
            if (!previewHandled) {
                return;
            }
        }
        // A preview that lets back through is replaced by the capture fragment instead of closing
        // the activity.
        if (!showingMedia) {
            showMediaFragment();
            return;
        }

        // Only reached from the capture state; sets the exit animation before finishing through
        // the superclass.
        overridePendingTransition(com.solvidor.xprojects.R.anim.o, com.solvidor.xprojects.R.anim.p);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source;
        Intent intent = getIntent();
        // A missing intent or form_source extra falls back to outside.
        if (intent == null || (source = intent.getStringExtra("form_source")) == null) {
            source = "outside";
        }
        formSource = source;
        Intent intent2 = getIntent();
        int type = -1;
        // Each extra defaults to -1 when the intent is null or lacks it, so extraType ends up -1
        // rather than its field default of 1 when no type is given.
        extraId = intent2 == null ? -1 : intent2.getIntExtra("extra_id", -1);
        Intent intent3 = getIntent();
        fromType = intent3 == null ? -1 : intent3.getIntExtra("from_type", -1);
        Intent intent4 = getIntent();
        if (intent4 != null) {
            type = intent4.getIntExtra("extra_type", -1);
        }
        extraType = type;
        // Example: form_source album_media sets fromAlbum and fromType 2, whatever from_type said.
        fromAlbum = Intrinsics.areEqual(formSource, "album_media");
        if (fromAlbum) {
            fromType = 2;
        } else if (Intrinsics.areEqual(formSource, "publish_edit_page")) {
            fromType = 3;
        }
        Intent intent5 = getIntent();
        // Checked last, so it overrides the source rules: an ACTION_IMAGE_CAPTURE intent with
        // album_media ends with fromType 1 and formSource outside, while fromAlbum stays true.
        if (Intrinsics.areEqual(intent5 == null ? null : intent5.getAction(), "android.media.action.IMAGE_CAPTURE")) {
            fromType = 1;
            formSource = "outside";
        }
        // Must run before the reset below, because the fragment's arguments are read from extraId
        // and extraType here.
        showMediaFragment();
        extraId = -1;
        extraType = -1;
        FilterManager.INSTANCE.prefetchFilters(16);
        reportGlVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared SheetHelper instance when this screen goes away.
        SheetHelper.instance.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is created once per activity instance, but the camera and storage request
        // runs on every resume.
        if (this.permissionHelper == null) {
            this.permissionHelper = new PermissionUtils();
        }
        PermissionUtils permissionUtils = this.permissionHelper;
        if (permissionUtils != null) {
            permissionUtils.requestCameraStorage(this, "camera");
        }
    }

    /** The camera page's saved shot: shown on the photo preview. */
    @Override
    public void showEditFragment(String imagePath, String noWaterMarkPath, String keyString, int filterId) {
        ArrayList<PhotoItem> picList = new ArrayList<>();
        picList.add(new PhotoItem(imagePath, imagePath));
        // One-item list with the same path in both PhotoItem fields, opened at index 0.
        showCameraPreview(picList, 0);
    }

    public final void showCameraPreview(ArrayList<PhotoItem> picList, int position) {
        Intrinsics.checkNotNullParameter(picList, "picList");
        // formSource changes here, so a later return to capture passes camera_preview_page.
        formSource = "camera_preview_page";
        showingMedia = false;
        // A new preview fragment is made for each shot and replaces the cached one; it receives
        // the current fromType.
        PhotoCompleteFragment newInstance = PhotoCompleteFragment.Companion.newInstance(picList, position, fromType);
        cameraPreviewFragment = newInstance;
        // Uses commit, which throws after state is saved, unlike showMediaFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, newInstance).commit();
    }
    public static final class Launcher{
        public Launcher(){}

        /**
         * When bit value 4 of mask is set, requestCode becomes -1, so launch starts without asking
         * for a result; the trailing Object is not read.
         */
        public static final void launchDefault(Launcher launcher, Context context, String from, int requestCode, int mask, Object o){
            if((mask&4)!=0){
                requestCode=-1;
            }
            launcher.launch(context, from, requestCode);
        }

        public final void launch(Context context,String from,int requestCode){
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(from, "from");

            Intent intent=new Intent(context, MediaFormActivity.class);
            intent.putExtra("form_source", from);
            // A result is requested only for requestCode 0 or higher from an Activity; for
            // example, requestCode 5 from an Application context goes through startActivity.
            boolean forResult=requestCode>-1 && (context instanceof Activity);
            // NEW_TASK is needed when context is not an Activity; it is left out when a result is requested.
            intent.addFlags(forResult ? Intent.FLAG_ACTIVITY_CLEAR_TOP : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if(forResult){
                ((Activity) context).startActivityForResult(intent, requestCode);
            }else{
                context.startActivity(intent);
            }
        }

        /**
         * Unlike launch, this passes the id, type and origin extras that onCreate reads, and adds
         * no intent flags.
         */
        public final void startActivity(Context context, String from, int requestCode, int extraId, int extraType, int fromType){
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(from, "from");

            Intent intent=new Intent(context, MediaFormActivity.class);
            intent.putExtra("form_source", from);
            intent.putExtra("extra_id", extraId);
            intent.putExtra("extra_type", extraType);
            intent.putExtra("from_type", fromType);
            boolean forResult=requestCode>-1 && (context instanceof Activity);
            if(forResult){
                ((Activity) context).startActivityForResult(intent, requestCode);
            }else{
                context.startActivity(intent);
            }
        }
        public /* synthetic */Launcher(DefaultConstructorMarker defaultConstructorMarker){
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return com.solvidor.xprojects.R.layout.a8;
    }
}
