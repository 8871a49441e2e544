/*
 * Settings screen. It styles the system bars and places a single SettingFragment into the layout's
 * container, tagged with the fragment's simple class name.
 */
package cn.renriria;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvidor.xprojects.R;

import app.common.ui.base.BaseActivity;
import app.statusbar.core.SystemBarStyler;

import screens.main.setting.SettingFragment;

public class RenririaSettingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.bn;
    }

    @Override
    public boolean hasCustomStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it only affects what BaseActivity reads later.
        defaultSetupEnabled = false;
        SystemBarStyler immersionBar = SystemBarStyler.with(this);
        immersionBar.statusBarColor(R.color.r7);
        immersionBar.navigationBarColor(R.color.r7);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        showSettingFragment();
    }

    public final void showSettingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Searching by tag first means that when the activity is recreated and the FragmentManager
        // restores the fragment, a second copy is not stacked on top.
        Fragment existingFragment = fragmentManager.findFragmentByTag(SettingFragment.class.getSimpleName());
        if (existingFragment == null) {
            // commitAllowingStateLoss does not throw if state has already been saved; in that case
            // the transaction can be lost instead.
            fragmentManager.beginTransaction()
                    .replace(R.id.pg, SettingFragment.Companion.newInstance(), SettingFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
