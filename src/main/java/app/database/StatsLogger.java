package app.database;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;
import sdk.client.core.util.RateLimiter;
import sdk.client.core.util.StringCodec;
import sdk.remote.config.RemoteConfig;
import sdk.remote.config.store.RemoteConfigStore;
import sdk.remote.config.store.RequestConfig;

/**
 * Utility logger for statistics events.
 *
 * Events sent with the limit check are dropped while the switch is on
 * and the rate limiter denies them.
 */
public final class StatsLogger {
    public static final StatsLogger INSTANCE = new StatsLogger();

    // Event tag
    public static final String eventTag = StringCodec.decode(
            new byte[]{52, -58, -10, 87, 70});

    // Cache for switch value
    public static int cachedSwitch = -1;

    /**
     * Logs an "ACR" event.
     */
    public static void logAcrRecord(RequestConfig.Trigger source, int size, int latency) {
        // ACR is the only event here that skips the rate-limit check.
        Bundle params = new Bundle();
        params.putString("action_s", "ACR");
        params.putString("source_s", getSourceFlag(source));
        params.putInt("count_l", size);
        // number_l is 1 while Api.isActive() holds, otherwise 0.
        params.putInt("number_l", Api.isActive() ? 1 : 0);
        params.putInt("publish_time_l", latency);
        sendBundle(params, false);
    }

    /**
     * Logs an "FR" event.
     */
    public static void logFetchRecord(RequestConfig.Trigger source, int size) {
        Bundle params = new Bundle();
        params.putString("action_s", "FR");
        params.putString("source_s", getSourceFlag(source));
        params.putInt("count_l", size);
        sendBundle(params, true);
    }

    /**
     * Logs an "AR" event; the name is only added when present.
     */
    public static void logAppRecord(RequestConfig.Trigger source, String iconUrl, int label, int status) {
        Bundle params = new Bundle();
        params.putString("action_s", "AR");
        params.putString("source_s", getSourceFlag(source));
        // name_s is left out, not stored as null, when no value is given.
        if (iconUrl != null) {
            params.putString("name_s", iconUrl);
        }
        params.putInt("count_l", label);
        params.putInt("number_l", status);
        sendBundle(params, true);
    }

    /**
     * Logs an "NB" event.
     */
    public static void logNotifyBanner(int sdkType, String popNum, String orderNum) {
        Bundle params = new Bundle();
        params.putString("action_s", "NB");
        params.putString("source_s", popNum);
        params.putString("name_s", orderNum);
        params.putInt("count_l", sdkType);
        sendBundle(params, true);
    }

    /**
     * Logs an "FN" event.
     */
    public static void logFinish(String sdkCode, String pushId, long launchTime, int errorCode) {
        Bundle params = new Bundle();
        params.putString("action_s", "FN");
        params.putString("name_s", sdkCode);
        params.putInt("number_l", errorCode);
        params.putString("id_s", pushId);
        params.putLong("duration_l", launchTime);
        sendBundle(params, true);
    }

    /**
     * Logs a "BFR" event.
     */
    public static void logBackgroundRefresh(RequestConfig.Trigger source, int size) {
        Bundle params = new Bundle();
        params.putString("action_s", "BFR");
        params.putString("source_s", getSourceFlag(source));
        params.putInt("count_l", size);
        sendBundle(params, true);
    }

    /**
     * Logs an "FQ" event.
     */
    public static void logQuery(RequestConfig.Trigger source, int size) {
        Bundle params = new Bundle();
        params.putString("action_s", "FQ");
        params.putString("source_s", getSourceFlag(source));
        params.putInt("count_l", size);
        sendBundle(params, true);
    }

    /**
     * Logs an "AU" event with the time passed since the record was published.
     */
    public static void logAttribute(RequestConfig.Trigger source, long receivedTime, EventRecord clientFactory, MessageExtra imei) {
        Bundle params = new Bundle();
        params.putString("action_s", "AU");
        params.putString("source_s", getSourceFlag(source));
        params.putString("name_s", clientFactory.name);
        params.putString("key_s", imei.key);
        params.putString("value_s", imei.value);
        params.putLong("publish_time_l", clientFactory.createdTime);
        // A createdTime of 0 means the publish time is unknown, so the cost is 0 rather than the
        // whole receive time. Example: created 1000, received 1250 gives 250.
        params.putLong("receive_time_cost_l", clientFactory.createdTime != 0L ? receivedTime - clientFactory.createdTime : 0L);
        sendBundle(params, true);
    }

    /**
     * Checks if the switch is enabled; the value is read once and cached.
     *
     * @return true if enabled, false otherwise
     */
    public static boolean isSwitchOn() {
        if (cachedSwitch == -1) {
            // The default of 1 means the limit check applies when the key is missing.
            cachedSwitch = RemoteConfigStore.getInt("laxh5jG",
                    1);
        }
        // Only exactly 1 counts as on; 0 or any other value turns the check off.
        return cachedSwitch == 1;
    }

    /**
     * Sends a bundle with event data.
     *
     * @param params The event parameters
     * @param checkBucket Whether to check the rate limiter
     */
    public static void sendBundle(Bundle params, boolean checkBucket) {
        // Because of short-circuiting, the limiter is asked for a token only when checkBucket is
        // true and the switch is on.
        if (checkBucket && isSwitchOn() && !RateLimiter.tryAcquire(
                Api.getContext(), 1)) {
            return; // Switch is on but the rate limiter denies the event
        }
        Api.logEvent(eventTag, 84045941, params);
    }

    /**
     * Sends an event if the remote config enables it.
     *
     * @param params The event parameters
     */
    public static void sendIfEnabled(Bundle params) {
        // This local named Api hides the Api class, which is why the call below uses the fully
        // qualified name.
        RemoteConfig Api = RemoteConfigStore.getConfig();
        if (Api == null || !Api.isStatsEnabled()) {
            return;
        }

        // Send the event with the event tag
        jalrito.wslo.deassof.Api.logEvent(eventTag, 67247477, params);
    }

    /**
     * Gets the source flag.
     *
     * @param mode The request trigger
     * @return The source flag
     */
    public static String getSourceFlag(RequestConfig.Trigger mode) {
        // Gives "1" for urgent job types (USER_TAGS_UPDATED, MANUAL_CHECK_APP_UPDATE, MANUAL_SYNC,
        // MSG_TIMER), otherwise "0". mode must not be null.
        return mode.jobType.urgent ? "1" : "0";
    }

    public static String getEventTag() {
        return eventTag;
    }

}
