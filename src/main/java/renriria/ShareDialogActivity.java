package renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares an image (or a text) through the system share sheet. Callers describe the share with a
 * ShareBuilder and start it with ShareBuilder.startActivity.
 */
public class ShareDialogActivity extends Activity {
    private static final String EXTRA_FROM = "share_from";
    private static final String EXTRA_PATH = "share_path";
    private static final String EXTRA_TEXT = "share_text";
    private static final String EXTRA_PACKAGE = "share_package";
    private static final String EXTRA_MEDIA_TYPE = "share_media_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String path = in.getStringExtra(EXTRA_PATH);
        String text = in.getStringExtra(EXTRA_TEXT);
        Intent send = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
            send.setType(in.getIntExtra(EXTRA_MEDIA_TYPE, 0) == 2 ? "video/*" : "image/*");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        if (!TextUtils.isEmpty(text)) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        String targetPackage = in.getStringExtra(EXTRA_PACKAGE);
        if (!TextUtils.isEmpty(targetPackage)) {
            send.setPackage(targetPackage);
        }
        startActivity(Intent.createChooser(send, null));
        finish();
    }

    public static final class ShareBuilder {
        private final Bundle extras = new Bundle();

        private ShareBuilder(String from) {
            extras.putString(EXTRA_FROM, from);
        }

        public static ShareBuilder create(String from) {
            return new ShareBuilder(from);
        }

        public void setShareType(int type) {
            extras.putInt("share_type", type);
        }

        public void setEntrance(int entrance) {
            extras.putInt("share_entrance", entrance);
        }

        public void setShowDialog(boolean show) {
            extras.putBoolean("share_show_dialog", show);
        }

        public void setMediaType(int mediaType) {
            extras.putInt(EXTRA_MEDIA_TYPE, mediaType);
        }

        public void setText(String text) {
            extras.putString(EXTRA_TEXT, text);
        }

        /** Event parameters of the share (passed through, not used by the share sheet). */
        public void setEventParams(Object params) {
        }

        /** Device info of the shared result (passed through, not used by the share sheet). */
        public void setDeviceInfo(Object info) {
        }

        public void setFilePath(String path) {
            extras.putString(EXTRA_PATH, path);
        }

        public void setImagePath(String path) {
            extras.putString(EXTRA_PATH, path);
        }

        public void setGuideTextRes(int res) {
            extras.putInt("share_guide_text", res);
        }

        public void setShareAppNum(int num) {
            extras.putInt("share_app_num", num);
        }

        public void setAddWatermark(boolean add) {
            extras.putBoolean("share_add_watermark", add);
        }

        public void setUiStyle(int style) {
            extras.putInt("share_ui_style", style);
        }

        public void setTag(String tag) {
            extras.putString("share_tag", tag);
        }

        public void setCategory(int category) {
            extras.putInt("share_category", category);
        }

        public void setTargetPackage(String pkg) {
            extras.putString(EXTRA_PACKAGE, pkg);
        }

        public void setConformPackage(String type) {
            extras.putString("share_conform_package", type);
        }

        public void startActivity(Context context) {
            Intent intent = new Intent(context, ShareDialogActivity.class);
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
