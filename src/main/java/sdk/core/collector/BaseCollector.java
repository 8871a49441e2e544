/*
 * Base class for collectors that each encode one FlatBuffers payload per run. run is the single
 * entry point. It passes a series of gates in order: a group permission check from Telemetry, an
 * optional Gate, and an age window read from preferences. It then picks build or buildRefresh by
 * comparing a configured version with the task's cache value, and records timings and errors
 * through Diagnostics. Subclasses supply the limits and the key prefix, and getStoredVersion and
 * getMaxAge load these lazily and cache them in fields. markCompleted stores the current time
 * under the storage key, and the next run's age check reads that time.
 */
package sdk.core.collector;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.flatbuffers.FlatBufferBuilder;

import sdk.api.ConfigReader;
import lib.config.ForegroundInfo.Gate;
import lib.config.ForegroundInfo.Limit;

import sdk.core.common.Diagnostics;
import sdk.core.common.FlatHelper;
import sdk.core.common.Telemetry;
import sdk.core.storage.PrefStore;
import sdk.core.task.ChannelConfig;

public abstract class BaseCollector {

    public final Context context;
    public final ChannelConfig task;
    public final ConfigReader reader;
    /**
     * True only after run passed every gate and reached its end, even if building threw;
     * markCompleted reads it.
     */
    public boolean completed;
    /**
     * Cache for getStoredVersion; 0 means not loaded yet.
     */
    public long storedVersion;
    /**
     * Cache for getMaxAge; a negative value means not loaded yet.
     */
    public long maxAge = -1;

    public BaseCollector(Context context, ChannelConfig task) {
        this.context = context;
        this.task = task;
        this.reader = task.getReader();
    }

    /**
     * Returns the builder offset from build or buildRefresh, or 0 when a gate stops the run or
     * building fails. sb collects the elapsed milliseconds after each stage, joined by '_', e.g.
     * 2_2_4_4_31. It is recorded as a dstj_ event only when no gate returned early.
     */
    public final int run(FlatBufferBuilder fbb) {
        completed = false;
        int ret = 0;
        long start = SystemClock.elapsedRealtime();
        StringBuilder sb = new StringBuilder();
        int requestType = getGroupId();
        // A group id of 0 or less skips the permission check.
        if (requestType > 0) {
            boolean silent = isCheckRequired();
            boolean isAllow = Telemetry.getInstance().isAllowed(requestType, silent);
            if (!isAllow) return 0;
        }
        sb.append(SystemClock.elapsedRealtime() - start).append('_');
        Gate gate = getGate();
        if (null != gate) {
            boolean pass = gate.check();
            if (!pass) return 0;
        }
        sb.append(SystemClock.elapsedRealtime() - start).append('_');
        long ageLimit = getMaxAge();
        // Integer.MAX_VALUE marks a limit that is not configured
        if (ageLimit != Integer.MAX_VALUE) {
            String storageKey = getStorageKey();
            if (!TextUtils.isEmpty(storageKey)) {
                // A key never written reads as 0; isWithin decides whether that stored time falls
                // inside ageLimit.
                long time = PrefStore.readLong(context, storageKey);
                boolean inDuration = FlatHelper.isWithin(ageLimit, time);
                if (!inDuration) return 0;
            }
        }
        sb.append(SystemClock.elapsedRealtime() - start).append('_');
        long curVersion = task.getCacheTtl();
        long historyVersion = getStoredVersion();
        boolean shouldUpdate = false;
        // Refresh only when a minimum version is configured and differs from the task's current
        // value; for example, stored 5000 against 3000 calls buildRefresh.
        if (historyVersion != Integer.MAX_VALUE &&
                historyVersion != curVersion) {
            shouldUpdate = true;
        }
        sb.append(SystemClock.elapsedRealtime() - start).append('_');
        try {
            long build = SystemClock.elapsedRealtime();
            if (shouldUpdate) {
                ret = buildRefresh(fbb);
            } else {
                ret = build(fbb);
            }
            long buildTime = SystemClock.elapsedRealtime() - build;
            Diagnostics.recordTiming(Telemetry.getInstance(), "ds_" + getTaskType(), buildTime);
        } catch (Throwable e) {
            Diagnostics.recordError(e);
        }
        // Only a non-zero result marks the dispatch id sent, and only when the subclass returns a
        // positive id.
        if (ret != 0) {
            int delayDispatch = getDispatchId();
            if (delayDispatch > 0) getTask().markSent(delayDispatch);
        }
        sb.append(SystemClock.elapsedRealtime() - start);
        Diagnostics.recordEvent(Telemetry.getInstance(), "dstj_" + sb.toString());
        completed = true;
        return ret;
    }

    public abstract int getTaskType();

    public Gate getGate() {
        return null;
    }

    public boolean isCheckRequired() {
        return true;
    }

    public int getDispatchId() {
        return 0;
    }

    public int getGroupId() {
        return 0;
    }

    public int buildRefresh(FlatBufferBuilder fbb) {
        return build(fbb);
    }

    public void clear(Context context) {
        String storageKey = getStorageKey();
        if (!TextUtils.isEmpty(storageKey)) {
            PrefStore.remove(context, storageKey);
        }
    }

    public Context getContext() {
        return context;
    }

    public final long getStoredVersion() {
        // Integer.MAX_VALUE stands for no configured version, which turns off the refresh check in
        // run.
        if (storedVersion == 0L) {
            Limit version = fetchMinVersionInfo();
            if (null != version) {
                storedVersion = version.getMillis();
            } else {
                storedVersion = Integer.MAX_VALUE;
            }
        }
        return storedVersion;
    }

    public final long getMaxAge() {
        if (maxAge < 0) {
            Limit age = fetchMaxVersionInfo();
            if (null != age) {
                maxAge = age.getMillis();
            } else {
                maxAge = Integer.MAX_VALUE;
            }
        }
        return maxAge;
    }

    /**
     * Returns null for an empty prefix, which turns off the age check, clear and markCompleted;
     * prefix foo gives foo_l_u_t.
     */
    public final String getStorageKey() {
        String keyPrefix = getKeyPrefix();
        if (TextUtils.isEmpty(keyPrefix)) return null;
        return keyPrefix + "_l_u_t";
    }

    public abstract Limit fetchMinVersionInfo();

    public abstract Limit fetchMaxVersionInfo();

    public abstract String getKeyPrefix();

    public ChannelConfig getTask() {
        return task;
    }

    public abstract int build(FlatBufferBuilder fbb);

    public void markCompleted(boolean postRun) {
        // Writes the wall-clock time only when the last run got past every gate.
        if (completed) {
            String key = getStorageKey();
            if (!TextUtils.isEmpty(key)) {
                PrefStore.writeLong(getContext(), key, System.currentTimeMillis());
            }
        }
    }

    public ConfigReader getStats() {
        return reader;
    }

}
