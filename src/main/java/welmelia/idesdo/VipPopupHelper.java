/*
 * Opens VipPopupActivity on page resume only for users whose stored attribution is UNNATURAL, and
 * never over the popup or purchase screens themselves. In the photo and cutout editors the popup
 * is also skipped while a fragment tagged VipEquityFragment is attached.
 */
package welmelia.idesdo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.bramerel.edit.free.vip.VipBuyActivity;

import renriria.CutoutEditActivity;
import renriria.PhotoEditActivity;
import renriria.VipPopupActivity;

/**
 * 处理会员弹窗的展示逻辑。
 */
public final class VipPopupHelper {

    /**
     * 处理页面恢复时是否展示会员弹窗。
     *
     * @param activity 当前 Activity
     */
    public static void showVipIfNeeded(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Without this guard, resuming the popup or purchase screen would open another popup on
        // top of it.
        if (activity instanceof VipPopupActivity
                || activity instanceof VipBuyActivity) {
            return;
        }

        // A null attribution counts as not UNNATURAL, so nothing opens until an UNNATURAL value is
        // stored.
        if (AttributionManager.INSTANCE.currentAttribution(activity) != AttributionManager.Attribution.UNNATURAL) {
            return;
        }

        if (activity instanceof PhotoEditActivity) {
            if (((PhotoEditActivity) activity).getSupportFragmentManager().findFragmentByTag("VipEquityFragment") == null) {
                VipPopupActivity.Companion.start(activity);
            }
        } else if (activity instanceof CutoutEditActivity) {
            if (((CutoutEditActivity) activity).getSupportFragmentManager().findFragmentByTag("VipEquityFragment") == null) {
                VipPopupActivity.Companion.start(activity);
            }
        } else {
            VipPopupActivity.Companion.start(activity);
        }
    }

    /**
     * 页面暂停时调用，当前无额外处理。
     *
     * @param activity 当前 Activity
     */
    public static void handlePagePaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
