/*
 * Page listener that forwards resume and pause events to VipPopupHelper. The helper decides on
 * resume whether to open the VIP popup; the pause hook does nothing beyond a null check.
 */
package welmelia.idesdo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

/**
 * 处理页面生命周期事件，决定是否需要展示会员弹窗。
 */
public final class PageLifecycleHandler implements module.page.common.util.PageTracker.PageListener {
    public static final PageLifecycleHandler INSTANCE = new PageLifecycleHandler();

    /**
     * 页面恢复时触发，按需展示会员弹窗。
     *
     * @param activity 当前界面
     */
    @Override
    public void onPageResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        
        // Runs on every resume, so the helper's guards are what stop the popup from reopening over
        // itself.
        VipPopupHelper.showVipIfNeeded(activity);
    }

    /**
     * 页面暂停时调用。
     *
     * @param activity 即将暂停的界面
     */
    @Override
    public void onPagePaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        
        VipPopupHelper.handlePagePaused(activity);
    }
}
