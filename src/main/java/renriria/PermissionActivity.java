package renriria;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * The permission screen the app's helpers open: it asks for the runtime permissions of one mode
 * (0 and 3 storage, 1 camera and storage, 4 calendar, 5 reading pictures) and closes once the user has answered.
 * source names the opener; isAction tells whether a user action opened it.
 */
public class PermissionActivity extends Activity {

    public static void start(Context context, int mode, String source, boolean isAction) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("source", source);
        intent.putExtra("isAction", isAction);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static String[] permissionsOf(int mode) {
        switch (mode) {
            case 1:
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case 4:
                return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            case 5:
                return new String[]{new app.main.core.feature.as.PermissionUtils().mediaPhotoPermission()};
            default:
                return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra("mode", 0);
        ActivityCompat.requestPermissions(this, permissionsOf(mode), mode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
