/*
 * Collects the outcome of one channel operation and, when diagnostics are on, sends it to the
 * telemetry sink as a MetricRecord with type 20. The caller fills key, attempts, duration and
 * error through the setters before calling report. The start times and channel type are fixed at
 * construction.
 */
package sdk.core.report;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.flatbuffers.FlatBufferBuilder;

import lib.util.device.network.NetworkUtils;

import sdk.core.common.Diagnostics;
import sdk.core.common.FlatHelper;
import sdk.core.common.Telemetry;
import app.data.schema.MetricRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelReport {

    /**
     * Wall-clock start; the elapsed field below measures the interval that report sends.
     */
    public long startTime = System.currentTimeMillis();
    public final long startElapsed = SystemClock.elapsedRealtime();
    public int attempts;
    public long duration;
    public String key;
    public Throwable error;
    public final byte channelType;
    public int errorCode;

    public ChannelReport(Context context) {
        channelType = NetworkUtils.getChannelType(context);
    }

    public void report() {
        if (!Diagnostics.isEnabled()) return;
        long elapsedRealtime = (SystemClock.elapsedRealtime() - startElapsed);
        FlatBufferBuilder fbb = new FlatBufferBuilder();
        JSONObject jsonObject = new JSONObject();
        // The JSON carries the error code as c and, when the error has a message, that message as
        // e, e.g. {"c":3,"e":"timeout"}.
        try {
            jsonObject.put("c", errorCode);
        } catch (JSONException e) {
        }
        Throwable error = this.error;
        if (error != null) {
            String message = error.getMessage();
            if (!TextUtils.isEmpty(message)) {
                try {
                    jsonObject.put("e", message);
                } catch (JSONException e) {
                }
            }
        }
        String info = jsonObject.toString();
        // Reuses the MetricRecord slots in order: key as name, start time, elapsed interval,
        // duration, attempts as score, channel type as retries, JSON as label.
        int endStream = MetricRecord.createMetric(fbb,
                FlatHelper.createString(fbb, key),
                startTime,
                elapsedRealtime,
                duration,
                attempts,
                channelType,
                FlatHelper.createString(fbb, info)
        );
        // The buffer must be finished before the sink takes it.
        fbb.finish(endStream);
        Telemetry.getInstance().getSink().submit(fbb, 20);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public void setError(Throwable throwable) {
        this.error = throwable;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
