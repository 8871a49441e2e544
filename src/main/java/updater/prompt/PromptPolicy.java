/*
 * Decides whether an update prompt may be shown and records prompts in preferences named nox
 * through PrefsUtils. Each record is keyed per update by versionName and updateId, so a new
 * version or update id starts with no history. shouldPrompt splits on info.dl(): the dl path
 * checks only the forced interval, while the other path also enforces a maximum prompt count. The
 * checks only read; recordPromptTime and incrementPromptCount are what advance the interval and
 * the count.
 */
package updater.prompt;

import android.content.Context;
import android.text.TextUtils;

import common.storage.prefs.PrefsUtils;

import updater.client.manager.AppUpdateReceiver;
import sdk.update.model.UpdateInfo;

import java.util.Arrays;

/**
 * 提示策略
 */
public class PromptPolicy {
    // 检查是否需要提示用户
    public static boolean shouldPrompt(Context context, UpdateInfo info) {
        if (info.dl()) {
            return shouldPromptForced(context, info);
        } else {
            return shouldPromptNormal(context, info);
        }
    }

    public static int getPromptCount(Context context, UpdateInfo info) {
        return PrefsUtils.getInt3(context, Keys.prefName, Keys.buildPromptCountKey(info), 0);
    }

    /**
     * 检查 dl 为 true 时是否需要提示
     */
    public static boolean shouldPromptForced(Context context, UpdateInfo info) {
        if (!info.dl()) {
            return false;
        }

        // 检查是否达到提示间隔
        long lastPromptTime = getLastPromptTime(context, info);
        // -1 is the default for a missing timestamp, so no stored time means prompt now.
        if (lastPromptTime <= 0) {
            return true; // 首次提示
        }

        long currentTime = System.currentTimeMillis();
        long interval = AppUpdateReceiver.getInstance().getConfig().getForcedIntervalMillis();

        // A negative difference, such as a stored time in the future after a clock change, also
        // allows a prompt. With interval 3600000, a last prompt at 1000 and now at 3601000 give
        // exactly the interval, so the prompt is due.
        return currentTime - lastPromptTime < 0 || currentTime - lastPromptTime >= interval;
    }

    public static long getLastNeverPromptTime(Context context, UpdateInfo info) {
        return PrefsUtils.getLong3(context, Keys.prefName, Keys.buildPromptNeverKey(info), -1);
    }
    /**
     * 检查 dl 为 false 时是否需要提示
     */
    public static boolean shouldPromptNormal(Context context, UpdateInfo info) {
        if (info.dl()) {
            return false;
        }

        // 检查提示次数是否超过最大限制
        int promptCount = getPromptCount(context, info);
        // The count limit is checked before time, so once the maximum is reached no interval
        // re-enables prompts for this version and update id.
        if (promptCount >= AppUpdateReceiver.getInstance().getConfig().getMaxPromptCount()) {
            return false;
        }

        // 检查是否达到提示间隔
        long lastPromptTime = getLastPromptTime(context, info);
        if (lastPromptTime <= 0) {
            return true; // 首次提示
        }

        long currentTime = System.currentTimeMillis();
        long interval = AppUpdateReceiver.getInstance().getConfig().getPromptIntervalMillis();
        return currentTime - lastPromptTime < 0 || currentTime - lastPromptTime >= interval;
    }

    public static boolean isNeverPromptExpired(Context context, UpdateInfo info) {
        long lastPromptTime = getLastNeverPromptTime(context, info);
        long currentTime = System.currentTimeMillis();
        long interval = AppUpdateReceiver.getInstance().getConfig().getNeverIntervalMillis();
        // With no recorded time, the default -1 makes the difference now + 1, which exceeds any
        // interval below the current epoch time, so an update with no never-prompt record counts
        // as expired.
        return currentTime - lastPromptTime >= interval;
    }

    public static void recordNeverPrompt(Context context, UpdateInfo info) {
        long currentTime = System.currentTimeMillis();
        PrefsUtils.putLongCompat(context, Keys.prefName, Keys.buildPromptNeverKey(info), currentTime);
    }

    public static void recordPromptTime(Context context, UpdateInfo info) {
        long currentTime = System.currentTimeMillis();
        PrefsUtils.putLongCompat(context, Keys.prefName,Keys.buildPromptTimeKey(info), currentTime);
    }


    /**
     * Synchronized on the class so that two calls here cannot read the same count and both write
     * count + 1.
     */
    public static synchronized void incrementPromptCount(Context context, UpdateInfo info) {
        int count = getPromptCount(context, info);
        PrefsUtils.putIntCompat(context, Keys.prefName, Keys.buildPromptCountKey(info), count + 1);
    }

    public static long getLastPromptTime(Context context, UpdateInfo info) {
        return PrefsUtils.getLong3(context, Keys.prefName, Keys.buildPromptTimeKey(info), -1);
    }

    public static class Keys {

        public static String dismissedTimePrefix = "T_S_D";
        public static String finishedTimePrefix = "T_S_F_D";
        public static String neverPromptPrefix = "T_S_N";
        public static String promptCountKey = "T_C_N_S";
        public static String prefName = "nox";

        /**
         * Keys have the form prefix_versionName_updateId; for example, T_C_N_S_2.1_55 for
         * versionName 2.1 and updateId 55.
         */
        public static String buildPromptCountKey(UpdateInfo info) {
            return TextUtils.join("_", Arrays.asList(promptCountKey, info.versionName, info.updateId));
        }

        public static String buildPromptNeverKey(UpdateInfo info) {
            return TextUtils.join("_", Arrays.asList(neverPromptPrefix, info.versionName, info.updateId));
        }

        /**
         * dl and non-dl updates keep their last prompt time under different prefixes, so flipping
         * dl for the same update reads a separate, possibly empty, timestamp.
         */
        public static String buildPromptTimeKey(UpdateInfo info) {
            if (info.dl()) {
                return TextUtils.join("_", Arrays.asList(finishedTimePrefix, info.versionName, info.updateId));
            } else {
                return TextUtils.join("_", Arrays.asList(dismissedTimePrefix, info.versionName, info.updateId));
            }
        }
    }
}
