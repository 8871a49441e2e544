package welmelia.idesdo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import com.solvidor.xprojects.R;

import sdk.collect.provider.IdManager;

import app.privacy.ActivityLifecycleCallbacks;
import app.privacy.PrivacyConfig;

import app.home.main.tools.picker.MediaPickerLauncher;

import renriria.SettingsActivity2;

/**
 * 提供隐私政策、用户协议等链接与应用信息的实现。
 */
public final class AppInfoProvider implements PrivacyConfig {
    /**
     * Single shared instance. The class has no fields, so every caller gets identical results for
     * the same Context.
     */
    public static final AppInfoProvider INSTANCE = new AppInfoProvider();

    /**
     * Stateless callbacks. Each hook passes an empty string and its own number, so the calls
     * differ only in that number and, on destroy, in the method used.
     */
    public static final class PrivacyLifecycle implements ActivityLifecycleCallbacks {
        public static final PrivacyLifecycle INSTANCE = new PrivacyLifecycle();

        @Override
        public void onActivityCreated(Activity activity) {
            // Throws at once if activity is null, before any editor is launched.
            Intrinsics.checkNotNullParameter(activity, "activity");
            MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10009);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10008);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10004);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10013);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Destroy differs from the other hooks: it calls launchEditorForResult with 0 instead
            // of launchMusicEditor.
            MediaPickerLauncher.Companion.launchEditorForResult(activity, "", 0);
        }
    }

    /**
     * 获取应用版本号字符串。
     *
     * @param context 提供资源访问的 Context
     * @return 版本号
     */
    @Override
    public String getAppVersion(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Fixed literal. The Context is only null-checked, so the value does not follow the
        // installed package version.
        return "1.0.9.101";
    }

    /**
     * 返回各入口对应的跳转处理实现。
     */
    @Override
    public ActivityLifecycleCallbacks provideManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Always the same stateless callback object, whatever Context is passed.
        return PrivacyLifecycle.INSTANCE;
    }

    /**
     * 获取隐私协议网址。
     *
     * @param context 提供资源访问的 Context
     * @return 隐私协议链接
     */
    @Override
    public String getPrivacyPolicyText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The resource lookup follows the device configuration. The Kotlin check only asserts that
        // the platform result is non-null; the same pattern repeats in the other link getters.
        String string = context.getString(R.string.app_privacy_policy_url);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_privacy_policy_url)");
        return string;
    }

    /**
     * 获取个人信息收集清单链接。
     *
     * @param context 提供资源访问的 Context
     * @return 个人信息收集清单链接
     */
    @Override
    public String getPersonalInfoUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.app_personal_info_manifest_url);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_personal_info_manifest_url)");
        return string;
    }

    /**
     * 获取第三方信息共享清单链接。
     *
     * @param context 提供资源访问的 Context
     * @return 第三方信息共享清单链接
     */
    @Override
    public String getThirdPartyInfoUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.app_third_party_info_manifest_url);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_third_party_info_manifest_url)");
        return string;
    }

    /**
     * 获取用户协议链接。
     *
     * @param context 提供资源访问的 Context
     */
    @Override
    public String getUserAgreementUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.app_user_agreement_url);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_user_agreement_url)");
        return string;
    }

    /**
     * 清除并重新加载标识缓存。
     */
    @Override
    public void showAgreementDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // No dialog is shown here. The cache is emptied first and reload is called only after
        // that.
        IdManager.clearCache();
        IdManager.reload();
    }

    /**
     * 返回公司名称；缺省时从版权文本中截断公司部分。
     */
    @Override
    public String getCompanyName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String c = context.getString(R.string.app_company);
        Intrinsics.checkNotNullExpressionValue(c, "context.getString(R.string.app_company)");
        if (!(((CharSequence) c).length() > 0)) {
            c = null;
        }
        if (c == null) {
            String copy = context.getString(R.string.app_copyright);
            Intrinsics.checkNotNullExpressionValue(copy, "context.getString(R.string.app_copyright)");
            String s = copy.substring(10);
            Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String).substring(startIndex)");
            return s;
        }
        return c;
    }

    /**
     * 启动设置界面。
     */
    @Override
    public void initSdk(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Opens SettingsActivity2 from whatever Context is passed; nothing is initialised here.
        context.startActivity(new android.content.Intent(context, SettingsActivity2.class));
    }

    /**
     * 提供渠道标识。
     *
     * @param context 提供上下文环境的对象
     * @return 渠道号
     */
    @Override
    public String getChannelId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Fixed channel literal, independent of the Context.
        return "1001";
    }
}
