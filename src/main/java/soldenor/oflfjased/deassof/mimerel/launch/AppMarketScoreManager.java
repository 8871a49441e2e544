/*
 * Decides whether to show the app-store rating dialog, and shows it. Each construction counts one
 * more save in preferences. checkShouldShow must run before showDialog because it looks up the
 * installed store package that the dialog is given. One manager answers true at most once.
 */
package soldenor.oflfjased.deassof.mimerel.launch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.camera.base.feature.launch.dl.TextureSet;
import app.client.common.module.launch.market.JumpAppMarket;
import app.photo.editor.feature.storage.prefs.PreferenceUtils;

/**
 * @Note 应用市场评分管理器，用于显示评分弹窗。
 * 评分引导弹窗显示的逻辑控制，通过 checkShouldShow() 判断是否满足弹出条件，手动调用showDialog()来弹出弹窗
 */
public final class AppMarketScoreManager {

    public final String TAG = "AppMarketScoreManager";

    public boolean debugLogging;
    public boolean notShownYet = true;
    public Context context;
    public String marketPackage = "";

    /**
     * A missing key reads as 0, so the first manager ever created stores 1.
     */
    public AppMarketScoreManager(Context context) {
        this.context = context;
        // 获取用户保存次数+1
        PreferenceUtils.putInt2(context, "KEY_SAVE_NUMBER",
                PreferenceUtils.getInt5(context, "KEY_SAVE_NUMBER", 0) + 1);
    }

    /**
     * 检查是否可以显示
     * 如需显示评分入口，需在弹出弹窗之前进行验证
     * @return true:可以 false 不可以
     */
    public final boolean checkShouldShow() {
        // Runs before the other checks, so marketPackage is refreshed even when the method returns
        // false.
        this.marketPackage = JumpAppMarket.INSTANCE.findInstalledMarket(this.context);

        // Checks run in order and the first failing one decides. For example, with triggers [3,
        // 10] only the third and tenth saves pass the count check.
        if (!this.notShownYet) {
            if (this.debugLogging) {
                Log.d(this.TAG, "已经显示过弹窗");
            }

            return false;
        } else if (TextUtils.isEmpty(((CharSequence) this.marketPackage))) {
            if (this.debugLogging) {
                Log.d(this.TAG, "未获取到手机安装的应用市场");
            }

            return false;
        } else if (!AppMarketScoreConfig.helper.getInstance().isEnabled()) {
            if (this.debugLogging) {
                Log.d(this.TAG, "用户属性--云控未开启");
            }

            return false;
        } else if (!AppMarketScoreConfig.helper.getInstance().getTriggers().contains(Integer
                .valueOf(PreferenceUtils.getInt5(this.context, "KEY_SAVE_NUMBER", 0)))) {
            if (this.debugLogging) {
                Log.d(this.TAG, "未达到触发条件--次数限制 当前保存次数=" + Integer
                                .valueOf(PreferenceUtils.getInt5(this.context, "KEY_SAVE_NUMBER", 0)));
            }

            return false;
        } else if (PreferenceUtils.getBoolean(this.context, "KEY_IS_SCORE", false)) {
            if (this.debugLogging) {
                Log.d(this.TAG, "已经完成评分");
            }

            return false;
        } else {
            // Cleared only on success, so later calls on this instance return false.
            this.notShownYet = false;
            return true;
        }
    }

    /**
     * 显示评分弹窗
     * @param activity 当前activity
     */
    public final void showDialog(FragmentActivity activity, String source) {
        // The "score" tag keeps a second dialog from stacking while one is still attached.
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag("score") == null) {
            TextureSet dialog = new TextureSet();
            dialog.setPackageName(this.marketPackage);
            dialog.show(fm, "score");
        }
    }

}
