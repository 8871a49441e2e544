/*
 * Counts rewarded ad shows per calendar day in the "show_reward_ad_count" preferences and turns
 * the count into a title. A day is matched by formatting the stored time and the current time as
 * yyyy-MM-dd, so the count reads as 0 once the date changes and the next recorded show restarts it
 * at 1. The stored time changes only when a new day starts, so it marks that day's first show.
 */
package app.main.base.module.ads.record;

import app.main.base.module.ads.R;
import app.main.base.util.ToastUtil;

import com.filter.camera.common.pref.CommonSharedPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import lib.core.base.XalContext;

public final class RewardCounter {
    public static final RewardCounter INSTANCE = new RewardCounter();

    /**
     * 获取当天激励广告展示次数
     */
    public final int getRewardCount() {
        // Any failure while reading gives 0.
        try {
            long lastTime = CommonSharedPrefs.readLong(
                    "show_reward_ad_count", XalContext.getContext(),
                    "key_last_show_reward_time", 0L
            );

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String lastTimeStr = format.format(lastTime);
            String todayStr = format.format(new Date());

            if (Intrinsics.areEqual(lastTimeStr, todayStr)) {
                return CommonSharedPrefs.readInt(
                        "show_reward_ad_count", XalContext.getContext(),
                        "key_show_reward_count", 0
                );
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 记录激励广告展示
     */
    public final void recordRewardShown() {
        try {
            long lastTime = CommonSharedPrefs.readLong(
                    "show_reward_ad_count", XalContext.getContext(),
                    "key_last_show_reward_time", 0L
            );

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String lastTimeStr = format.format(lastTime);
            String todayStr = format.format(new Date());

            // On the same day, add one to the stored count and keep the stored time.
            if (Intrinsics.areEqual(lastTimeStr, todayStr)) {
                int count = CommonSharedPrefs.readInt(
                        "show_reward_ad_count", XalContext.getContext(),
                        "key_show_reward_count", 0
                );
                CommonSharedPrefs.writeInt(
                        "show_reward_ad_count", XalContext.getContext(),
                        "key_show_reward_count", count + 1
                );
            } else {
                CommonSharedPrefs.writeLong(
                        "show_reward_ad_count", XalContext.getContext(),
                        "key_last_show_reward_time", System.currentTimeMillis()
                );
                CommonSharedPrefs.writeInt(
                        "show_reward_ad_count", XalContext.getContext(),
                        "key_show_reward_count", 1
                );
            }
        } catch (Exception e) {
            // On any failure, the counter is reset as if this were the day's first show.
            CommonSharedPrefs.writeLong(
                    "show_reward_ad_count", XalContext.getContext(),
                    "key_last_show_reward_time", System.currentTimeMillis()
            );
            CommonSharedPrefs.writeInt(
                    "show_reward_ad_count", XalContext.getContext(),
                    "key_show_reward_count", 1
            );
        }
    }

    /**
     * 获取激励剩余展示次数文案
     */
    public final String getRewardCountTitle() {
        String title;
        int count = getRewardCount();
        // The toast appears on every call while the count is exactly 9, before the no-limit title
        // is chosen.
        if(count == 9){
            ToastUtil.showToast(XalContext.getContext(), XalContext.getContext().getString(R.string.reward_count_ad_show_toast));
        }
        // From 9 shows on, the title carries no number.
        if (count >= 9) {
            // 展示【今日不再限制解锁机会】
            title = XalContext.getContext().getString(R.string.reward_count_title_no_limits);
        } else {
            // 动态显示剩余次数
            String title_limits = XalContext.getContext().getString(R.string.reward_count_title_limits);
            // The template gets the number of shows left out of 10; for example, a count of 3
            // gives 7 and a count of 0 gives 10.
            title = String.format(
                    title_limits,

                    new Object[]{10 - count}
            );
        }
        return title;
    }
}
