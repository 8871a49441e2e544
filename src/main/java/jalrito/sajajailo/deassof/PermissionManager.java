package jalrito.sajajailo.deassof;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import lib.permission.core.PermissionListener;

/**
 * Checks and requests runtime permissions. A request set up with setPermissions/setTarget and run
 * by execute() reports to the target: onResult when all are granted, else onNeverAsk (refused for
 * good) or onDenied.
 */
public class PermissionManager {
    private static final String FRAGMENT_TAG = "permission_manager_request";
    private static final int EXECUTE_REQUEST_CODE = 0x5E7;

    private final Context context;
    private String[] permissions = new String[0];
    private PermissionListener target;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager create(Context context) {
        return new PermissionManager(context);
    }

    public static PermissionManager getInstance(Context context) {
        return create(context);
    }

    public PermissionState checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                ? PermissionState.GRANTED : PermissionState.DENIED;
    }

    public PermissionState checkStatus(String[] permissions) {
        for (String permission : permissions) {
            if (checkPermission(permission) != PermissionState.GRANTED) {
                return PermissionState.DENIED;
            }
        }
        return PermissionState.GRANTED;
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Opens this app's page in the system settings, where refused permissions can be granted. */
    public void openManufacturerSettings(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
    }

    public void setTarget(PermissionListener target) {
        this.target = target;
    }

    public void execute() {
        if (checkStatus(permissions) == PermissionState.GRANTED) {
            if (target != null) {
                target.onResult(permissions);
            }
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            if (target != null) {
                target.onDenied(permissions);
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.target = target;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Headless fragment that asks for the permissions and hands the answer to the target. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionListener target;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, EXECUTE_REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            if (requestCode != EXECUTE_REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            List<String> neverAsk = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                denied.add(asked[i]);
                if (!shouldShowRequestPermissionRationale(asked[i])) {
                    neverAsk.add(asked[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (target == null) {
                return;
            }
            if (denied.isEmpty() && asked.length > 0) {
                target.onResult(asked);
            } else if (!neverAsk.isEmpty()) {
                target.onNeverAsk(neverAsk.toArray(new String[0]));
            } else {
                target.onDenied(asked.length > 0 ? denied.toArray(new String[0]) : permissions);
            }
        }
    }
}
