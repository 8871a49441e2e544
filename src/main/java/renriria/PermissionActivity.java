package renriria;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * Asks for the runtime permissions a feature needs and closes with the answer. Mode 1 asks for the
 * camera and storage, the other modes (0 a file, 3 a folder) for storage; the source names the page
 * that asked, and isAction whether the user's tap started it.
 */
public class PermissionActivity extends Activity {

    public static void start(Activity activity, int mode, String source, boolean isAction) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("source", source);
        intent.putExtra("is_action", isAction);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra("mode", 0);
        String[] permissions;
        if (mode == 1) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
