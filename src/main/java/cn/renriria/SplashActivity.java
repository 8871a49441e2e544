/*
 * Launch screen that shows a SplashFragment and then either opens MainActivity or just closes. A
 * startedByEnterForeground flag, taken from saved state or else from the intent extra, picks
 * between the two. The flag is saved through SavedStateRegistry so it survives recreation. onStart
 * observes the fragment-scoped SplashViewModel's finished LiveData, and onSplashFinished acts when
 * it emits. Companion.start launches the screen with the flag set to true.
 */
package cn.renriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.gyf.immersionbar.NotchUtils;
import com.solvidor.xprojects.R;

import app.business.home.entry.shortcut.ShortcutRouter;
import app.business.home.entry.viewmodel.SplashViewModel;
import app.common.ui.base.BaseActivity;
import app.common.ui.util.display.NotchInfo;
import app.common.ui.util.permission.PermissionHelper;
import app.statusbar.core.BarHideMode;
import app.statusbar.core.SystemBarStyler;

import launcher.splash.SplashFragment;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 应用启动页。
 */
public final class SplashActivity extends BaseActivity {

    /**
     * Static helper instance used to read the intent flag and to start this activity.
     */
    public static final Companion launcher = new Companion();

    /** 是否是从前台进入的. */
    public boolean startedByEnterForeground;

    /**
     * Request code passed to PermissionHelper in onCreate.
     */
    public final int requestCode = 107;
    public SplashFragment splashFragment;

    @Override
    public void setupStatusBar() {
        SystemBarStyler immersionBar = SystemBarStyler.with(this);
        immersionBar.statusBarColor(R.color.r8);
        immersionBar.statusBarDarkFont(false);
        // Hides the bars, and the light fonts and icons suit the splash colors.
        immersionBar.hideBar(BarHideMode.FLAG_HIDE_BAR);
        immersionBar.navigationBarColor(R.color.r8);
        immersionBar.navigationBarDarkIcon(false);
        immersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultSetupEnabled = false;
        Boolean startedFlag = null;
        // The restored bundle can be consumed only once. When it exists, the saved flag takes
        // priority over the intent.
        Bundle bundle = getSavedStateRegistry().consumeRestoredStateForKey(BUNDLE_KEY);
        if (bundle != null) {
            // 如果之前保存过，直接使用保存的参数.
            startedFlag = bundle.getBoolean("STARTED_BY_ENTER_FOREGROUND");
        }
        // A missing key in a restored bundle gives false, so startedFlag is null only when there
        // was no bundle.
        startedByEnterForeground = startedFlag == null ? launcher.isStartedByForeground(getIntent()) : startedFlag;
        // The provider reads the field when state is saved, so the next instance gets the current
        // value back at the consume step above.
        getSavedStateRegistry().registerSavedStateProvider(BUNDLE_KEY, () -> BundleKt.bundleOf(TuplesKt.to("STARTED_BY_ENTER_FOREGROUND", startedByEnterForeground))
        );
        if (handleShortcut()) {
            return;
        }
        // The same fragment instance is reused by onNewIntent, and it is always placed under the
        // tag SplashFragment_.
        if (splashFragment == null) {
            SplashFragment fragment = new SplashFragment();
            splashFragment = fragment;
        }
        if (splashFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.qv, splashFragment, "SplashFragment" + "_")
                    .commit();
        }
        // Permissions are requested only when the stored first_in value under new_user is false.
        // With nothing stored, the default of true skips the request.
        if (!CommonSharedPrefs.readBoolean("new_user", this, "first_in", true)) {
            PermissionHelper.requestPermissions(this, requestCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the shortcut check and places the fragment again, as onCreate does.
        if (handleShortcut()) {
            return;
        }
        if (splashFragment == null) {
            SplashFragment fragment = new SplashFragment();
            splashFragment = fragment;
        }
        if (splashFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.qv, splashFragment, "SplashFragment" + "_")
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        SplashFragment fragment = splashFragment;
        if (fragment != null) {
            if (fragment.isDetached()) {
                return;
            }
            // Scoped to the fragment's ViewModelStore, so it is the instance tied to the fragment
            // rather than to this activity.
            SplashViewModel splashViewModel = new ViewModelProvider(fragment).get(SplashViewModel.class);

            // The observer stays registered across onStop, so without this check each later
            // onStart would add another observer.
            if (!splashViewModel.getFinished().hasObservers()) {
                splashViewModel.getFinished().observe(this, finished -> onSplashFinished(this, finished));
            }


        }
    }

    /**
     * Left empty, so back presses are ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * 检查快捷入口标记；标记存在且未被路由处理时，上报刘海屏状态.
     * 始终返回 false.
     */
    public final boolean handleShortcut() {
        // Returns false right away when the tag is null or empty, and also when
        // ShortcutRouter.route reports true. Only otherwise is the notch report posted.
        String shortcutTag = null;
        Intent intent = getIntent();
        if (intent != null) {
            shortcutTag = intent.getStringExtra("shortcutTag");
        }
        if (shortcutTag == null || shortcutTag.length() == 0) {
            return false;
        }
        if (ShortcutRouter.route(this)) {
            return false;
        }

        ((FragmentContainerView)findViewById(com.filter.camera.lite.R.id.fragment_container)).post(() -> reportNotch(this));
        return false;
    }
    private static final String BUNDLE_KEY = "cn.renriria.SplashActivity.key";

    public static final class Companion {
        /**
         * 检查 intent 是否有 Key STARTED_BY_ENTER_FOREGROUND，及 value 是否是 true.
         */
        public final boolean isStartedByForeground(Intent intent) {
            Boolean startedFlag = null;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    startedFlag = extras.getBoolean("STARTED_BY_ENTER_FOREGROUND", false);
                }
            }
            // areEqual against TRUE makes a missing intent or missing extras count as false.
            return Intrinsics.areEqual(startedFlag, Boolean.TRUE);
        }

        /**
         * 启动当前页面.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, SplashActivity.class);
            // Setting this extra to true makes onSplashFinished only close the instance instead of
            // opening MainActivity.
            intent.putExtras(BundleKt.bundleOf(TuplesKt.to("STARTED_BY_ENTER_FOREGROUND", Boolean.TRUE)));
            if (!(context instanceof Activity)) {
                // 不是 Activity 启动，需要添加一个 new task 的 flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * The emitted value is ignored, so any emission, including false or null, ends the splash.
     */
    public static final void onSplashFinished(SplashActivity activity, Boolean finished) {
        if (activity.startedByEnterForeground) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }


    public static final void reportNotch(SplashActivity activity) {
        // Stores the result of the notch check on the fragment container view in NotchInfo.
        NotchInfo.Companion.setHasNotch(
                NotchUtils.hasNotchScreen((FragmentContainerView)activity.findViewById(com.filter.camera.lite.R.id.fragment_container)));
    }
}
