/*
 * Runs one user tag sync. After an access check it logs the input, then sends a synchronous tag
 * request built from the engine's current TagSource. On a successful response with tags and a
 * changed version, it stores the result, updates the stats user tags and broadcasts a tag-changed
 * intent to the app's own package. runTask returns whether the sync counts as successful, and call
 * delegates to it so the task can run on an executor.
 */
package sdk.modules.usertag.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Data;

import jalrito.wslo.deassof.Api;
import sdk.core.runtime.access.AccessGate;
import sdk.report.device.info.DeviceInfoResult;
import sdk.modules.common.request.TagRequest;
import sdk.modules.common.request.TagResponseParser;
import sdk.modules.common.stats.StatsReporter;
import sdk.modules.usertag.TagSource;
import sdk.modules.usertag.UserTagManager;
import app.network.NetworkLayer;
import app.network.NetworkResult;
import sdk.storage.prefs.PrefsUtils;

import shared.text.codec.strings.StringDecoder;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 标签任务：负责调用网络层和响应处理
 */
public class TagSyncTask implements Callable {

    /**
     * May be null, in which case the input fields are simply left out of the log event.
     */
    public Data inputData;

    public TagSyncTask(Data inputData) {
        this.inputData = inputData;
    }

    @Override
    public Object call() throws Exception {
        return runTask();
    }

    public Boolean runTask() {
        Context context = Api.getContext();

        // 不满足访问条件时直接返回
        if (!AccessGate.isAllowed(context)) {
            return Boolean.FALSE;
        }

        Bundle logBundle = new Bundle();
        logBundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));

        if (inputData != null) {
            long lastTime = inputData.getLong(StringDecoder.decode(""), 0L);
            logBundle.putLong(StringDecoder.decode(""), lastTime);

            String trigger = inputData.getString(StringDecoder.decode(""));
            logBundle.putString(StringDecoder.decode(""), trigger);
        }

        StatsReporter.Events.log(logBundle);

        // 执行网络层请求
        TagSource tag = UserTagEngine.getInstance().getSource();
        NetworkResult result = new NetworkLayer<>(context,
                new TagRequest(context, tag),
                new TagResponseParser(context)).executeSync();

        Bundle result_log = new Bundle();
        boolean success = false;

        // A non-zero code is the only failure path; a null or empty tag set still counts as
        // success.
        if (result.code != 0) {
            success = false;
        } else {
            DeviceInfoResult infoResult = (DeviceInfoResult) result.data;
            if (null != infoResult && null != infoResult.tags && !infoResult.tags.isEmpty()) {

                result_log.putString(StringDecoder.decode(""), infoResult.message);
                int priority = PrefsUtils.getInt(context,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), 0);

                // If the response version equals the stored one (default 0 when absent), the sync
                // succeeds without saving or broadcasting; for example, stored 3 and response 3
                // only adds a log entry.
                if (infoResult.version == priority) {
                    result_log.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    success = true;
                } else {
                    result_log.putString(StringDecoder.decode(""), StringDecoder.decode(""));

                    // Stats and preferences are updated before the broadcast is sent.
                    StatsReporter.updateUserTags(infoResult.tags);
                    saveResult(context, infoResult);

                    success = true;

                    String action = new String(UserTagManager.ACTION_USER_TAG_CHANGED);
                    Intent intent = new Intent(action);
                    // Setting the package limits delivery to receivers inside this app.
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }

            } else {
                success = true;
                if (null != infoResult) {
                    result_log.putString(StringDecoder.decode(""), infoResult.message);
                }
            }
        }

        result_log.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        result_log.putString(StringDecoder.decode(""), result.code + "");

        StatsReporter.Events.log(result_log);
        return success;
    }

    public final void saveResult(Context context, DeviceInfoResult result) {
        Bundle prefsBundle = new Bundle();

        // A null label is skipped rather than written, while the version is always written into
        // the same bundle.
        if (null != result.label) {
            prefsBundle.putString(StringDecoder.decode(""), result.label);
        }
        prefsBundle.putInt(StringDecoder.decode(""), result.version);
        PrefsUtils.putAll(context, StringDecoder.decode(""), prefsBundle);

        // A preferences file is cleared, then each response tag is copied into a Bundle as a
        // string and written in one putAll call.
        PrefsUtils.clear(context, StringDecoder.decode(""));

        Bundle jsonMap = new Bundle();
        for (Map.Entry<String, String> entry : result.tags.entrySet()) {
            jsonMap.putString(entry.getKey(), entry.getValue());
        }
        PrefsUtils.putAll(context, StringDecoder.decode(""), jsonMap);
    }
}
