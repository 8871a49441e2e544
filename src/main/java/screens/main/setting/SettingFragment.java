package screens.main.setting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.gameplay.CacheManager;
import soldenor.oflfjased.deassof.mimerel.guide.ClearCacheDialog;

/**
 * The settings list of RenririaSettingActivity: clearing the caches (ClearCacheDialog, then CacheManager) and
 * the app version.
 */
public final class SettingFragment extends Fragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public SettingFragment newInstance() {
            return new SettingFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.p01_fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.p01_setting_clear_cache).setOnClickListener(v -> showClearCache());
        ((TextView) view.findViewById(R.id.p01_setting_version)).setText(getString(R.string.p01_setting_version, versionName(requireContext())));
    }

    private void showClearCache() {
        ClearCacheDialog dialog = new ClearCacheDialog();
        dialog.setConfirmListener(deleteFile -> CacheManager.clearCache(requireContext().getApplicationContext(), deleteFile, null));
        dialog.show(getChildFragmentManager(), ClearCacheDialog.class.getSimpleName());
    }

    private static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
