/*
 * Decides whether an ad view counts as impressed by running a fixed chain of checks in
 * isViewImpressed. The screen must be interactive and the view shown. Its size must reach a
 * per-type threshold, and its on-screen visible area must reach the offer's view ratio. For the
 * three video ad types, the displayed time must also reach the offer's minimum duration in
 * seconds. The checks run in that order, the first failure returns false, and the reason is logged
 * only when SspSdkKt.DEBUG is set. The class keeps no mutable state and is used through the shared
 * INSTANCE.
 */
package org.lorvaria.ssplib;

import runtime.ReflectionException;
import runtime.jvm.internal.ArgumentChecker;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

import common.text.codec.decode.StringDecoder;

import text.StringBuilderUtil;

import java.util.concurrent.TimeUnit;

import org.lorvaria.ssplib.util.UIUtils;

/**
 * 广告展现判断，判断广告View是否满足曝光要求
 */
public final class ViewImpressChecker {

    public static final String TAG = StringDecoder.decrypt("");

    public static final ViewImpressChecker INSTANCE = new ViewImpressChecker();

    /**
     * 获取展现高度阈值，低于该值当做广告View未曝光
     *
     * @param context  Context
     * @param ad_type  广告类型
     * @return 高度阈值
     */
    private final int getImpressHeightThreshold(Context context, SspAdConstants.AD_TYPE ad_type) {
        // Non-splash types use a fixed floor of 20 pixels. SPLASH uses half the height reported by
        // UIUtils after initDisplayMetrics, so a height of 1920 gives 960.
        int impressHeight = 20;
        if (ad_type == SspAdConstants.AD_TYPE.SPLASH) {
            UIUtils.INSTANCE.initDisplayMetrics(context);
            impressHeight = UIUtils.INSTANCE.getMHeight$ssplib_1_6_6_glide4xRelease() / 2;
        }
        return impressHeight;
    }

    /**
     * 获取展现宽度阈值，低于该值当做广告View未曝光
     *
     * @param context  Context
     * @param ad_type  广告类型
     * @return 宽度阈值
     */
    private final int getImpressWidthThreshold(Context context, SspAdConstants.AD_TYPE ad_type) {
        // For SPLASH the width floor is 70% of the UIUtils width, with the fraction dropped by the
        // int cast; a width near 1080 gives a floor of about 756.
        int impressWidth = 20;
        if (ad_type == SspAdConstants.AD_TYPE.SPLASH) {
            UIUtils.INSTANCE.initDisplayMetrics(context);
            impressWidth = (int) (UIUtils.INSTANCE.getMWidth$ssplib_1_6_6_glide4xRelease() * 0.7);
        }
        return impressWidth;
    }

    /**
     * 判断真实曝光View宽高度是否达到阀值
     *
     * @param context Context
     * @param view    广告View
     * @param ad_type 广告类型
     * @return 是否达到阀值
     */
    private final boolean matchViewImpressSize(Context context, View view, SspAdConstants.AD_TYPE ad_type) {
        // Both dimensions must reach their thresholds. The thresholds are recomputed on each call,
        // so for SPLASH the display metrics are initialised twice per check.
        return (view.getWidth() >= getImpressWidthThreshold(context, ad_type)
                && view.getHeight() >= getImpressHeightThreshold(context, ad_type));
    }

    /**
     * 判断屏幕是否处于亮屏可交互状态，获取失败时返回false
     */
    public final boolean isScreenOn$ssplib_1_6_6_glide4xRelease(Context context) {
        ArgumentChecker.checkNotNull(context, StringDecoder.decrypt(""));
        String serviceName = StringDecoder.decrypt("");
        // Any exception, including a null service or a failed cast to PowerManager, is caught and
        // reported as screen off, so an impression is not counted when the state cannot be read.
        try {
            Object service = context.getSystemService(serviceName);
            if (service == null) {
                throw new ReflectionException(StringDecoder.decrypt(""));
            }
            // From KITKAT_WATCH onward isInteractive is used; isScreenOn serves older levels.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? ((PowerManager) service).isInteractive() : ((PowerManager) service).isScreenOn();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 屏幕是否展示判断
     *
     * @param view 显示广告View
     * @return true-曝光view可见，false-曝光见不可见
     */
    private final boolean matchShownStatus(View view) {
        if (SspSdkKt.DEBUG){
            Log.d(TAG, StringBuilderUtil.newBuilder(StringDecoder.decrypt("")).append(view.isShown()).toString());
        }
        // isShown is true only when this view and all its ancestors are VISIBLE and the view is
        // attached to a window.
        return view.isShown();
    }

    /**
     * 有效可见区域判断
     *
     * @param viewImpressSize 广告可见区域范围
     * @param view            广告View
     * @return true-曝光view可见区域大于设置的曝光区域百分比，false-曝光view可见区域小于设置的曝光区域百分比
     */
    private final boolean matchImpressArea(View view, int viewImpressSize) {
        // A view that is not VISIBLE itself or has no parent fails before any geometry is
        // measured.
        if (view.getVisibility() != View.VISIBLE || view.getParent() == null) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt(""));
            }
            return false;
        }

        // A ratio of 0 means there is no area requirement, so the check passes without measuring
        // the visible rectangle.
        if (viewImpressSize == 0) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt(""));
            }
            return true;
        }

        // 判断view当前是否可见，不可见return false;
        Rect visibleRect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible on screen.
        if (!view.getGlobalVisibleRect(visibleRect)) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt(""));
            }
            return false;
        }

        int visibleWidth = visibleRect.width();
        int visibleHeight = visibleRect.height();
        // 计算可见区域的百分若是小于设置的曝光区域百分比，return false
        int globalVisibleArea = visibleHeight * visibleWidth;
        int selfViewArea = view.getHeight() * view.getWidth();
        // The comparison uses integers by cross-multiplying instead of dividing. Take a 100x100
        // view (area 10000) showing a 100x40 region (area 4000) with a ratio of 50: 4000*100 =
        // 400000 is below 10000*50 = 500000, so the check fails. A view whose own area is zero or
        // negative also fails.
        if (selfViewArea <= 0 || globalVisibleArea * 100 < selfViewArea * viewImpressSize) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt("") + viewImpressSize);
                Log.d(TAG, StringDecoder.decrypt("") + globalVisibleArea / selfViewArea);
            }
            return false;
        }
        return true;
    }

    /**
     * 可见时间判断
     *
     * @param offer              广告model
     * @param viewDisplayedTime 曝光可见时间
     * @return true-曝光时间大于等于视频最小时间，false-曝光时间小于视频最小时间
     */
    private final boolean matchVideoDisplayProgress(SspAdOffer offer, int viewDisplayedTime) {
        // Only NATIVE_VIDEO, INTERSTITIAL_VIDEO and REWARD_VIDEO are timed; every other type
        // passes this check.
        boolean isVideoAd = (offer.getAdType$ssplib_1_6_6_glide4xRelease() == SspAdConstants.AD_TYPE.NATIVE_VIDEO)
                || (offer.getAdType$ssplib_1_6_6_glide4xRelease() == SspAdConstants.AD_TYPE.INTERSTITIAL_VIDEO)
                || (offer.getAdType$ssplib_1_6_6_glide4xRelease() == SspAdConstants.AD_TYPE.REWARD_VIDEO);

        if (!isVideoAd) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt(""));
            }
            return true;
        }
        if (SspSdkKt.DEBUG){
            Log.d(TAG, StringBuilderUtil.newBuilder(StringDecoder.decrypt("")).append(offer.getVideoMinDuration$ssplib_1_6_6_glide4xRelease()).toString());
            Log.d(TAG, StringDecoder.decrypt("") + viewDisplayedTime);
        }
        // The minimum duration is treated as seconds and viewDisplayedTime as milliseconds, so a
        // minimum of 3 needs at least 3000. The comparison is done in long.
        return (long) viewDisplayedTime >= TimeUnit.SECONDS.toMillis(1) * offer.getVideoMinDuration$ssplib_1_6_6_glide4xRelease();

    }

    /**
     * 判断广告View是不是满足广告曝光条件
     *
     * @param context            上下文
     * @param view               曝光View
     * @param offer              广告内容
     * @param viewDisplayedTime 当前已展现时间
     */
    public final boolean isViewImpressed(Context context, View view, SspAdOffer offer, int viewDisplayedTime) {
        ArgumentChecker.checkNotNull(context, StringDecoder.decrypt(""));
        ArgumentChecker.checkNotNull(view, StringDecoder.decrypt(""));
        ArgumentChecker.checkNotNull(offer, StringDecoder.decrypt(""));

        // The checks stop at the first failure, so the size, area and time checks run only while
        // the screen is on and the view is shown.
        if (!isScreenOn$ssplib_1_6_6_glide4xRelease(context)) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt(""));
            }
            return false;
        }
        if (!matchShownStatus(view)) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt(""));
            }
            return false;
        }
        if (!matchViewImpressSize(context, view, offer.getAdType$ssplib_1_6_6_glide4xRelease())) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt(""));
            }
            return false;
        }
        // getViewRatio is used as a percentage of the view's own area.
        if (!matchImpressArea(view, offer.getViewRatio$ssplib_1_6_6_glide4xRelease())) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt(""));
            }
            return false;
        }
        if (!matchVideoDisplayProgress(offer, viewDisplayedTime)) {
            if (SspSdkKt.DEBUG){
                Log.d(TAG, StringDecoder.decrypt(""));
            }
            return false;
        }
        return true;
    }
}
