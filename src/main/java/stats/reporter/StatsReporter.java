package stats.reporter;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseIntArray;

import base.stats.core.event.InternalEvents;
import jalrito.wslo.deassof.Api;
import mimerel.deassof.BatchUploader;
import mimerel.deassof.PrimaryUploader;
import mimerel.deassof.SecondaryUploader;
import model.event.entry.EventRecord;
import sdk.stats.core.ModuleRegistry;
import sdk.stats.core.internal.AppInfoWrapper;
import sdk.stats.core.internal.CounterStore;
import sdk.stats.report.ReportUtils;

/**
 * The stats SDK's reporter: once its session has started (the app's config, AppInfoWrapper), a module's event goes to
 * the primary uploader and the SDK's own events to the secondary one, each kept as an EventRecord and uploaded in batches
 * to the config's server. Before that, submitted values go to the stats listener (Api.sendEvent) as events of their name.
 */
public final class StatsReporter implements ReportUtils.EventReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();
    /** The id of the launch event that a session's start sends. */
    private static final int LAUNCH_EVENT = 1;

    private volatile AppInfoWrapper session;
    private BatchUploader primary;
    private BatchUploader secondary;
    private HandlerThread counters;
    private final SparseIntArray startedByProcess = new SparseIntArray();

    private StatsReporter() {
    }

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public void report(String value) {
        Api.sendEvent(value, 0, null);
    }

    /** Starts the session of the app's config class: its uploaders, its counters, and the trackers' reporter. */
    public synchronized void startSession(String configClassName) throws ReflectiveOperationException {
        session = new AppInfoWrapper(configClassName);
        if (primary == null) {
            primary = PrimaryUploader.newInstance();
            secondary = SecondaryUploader.newInstance();
            counters = new HandlerThread("stats-counters");
            counters.start();
        }
        CounterStore.init(Api.getContext(), counters.getLooper());
        ReportUtils.setReporter(this);
    }

    public AppInfoWrapper getSession() {
        return session;
    }

    public void reportLaunch(Bundle params) {
        logEvent(LAUNCH_EVENT, params);
    }

    public void track(ModuleRegistry.PendingEvent event) {
        logNamedEvent(event.module, event.eventId, event.params);
    }

    @Override
    public void logEvent(int eventId, Bundle data) {
        enqueue(secondary, new EventRecord(null, eventId, System.currentTimeMillis(), data));
    }

    @Override
    public void logNamedEvent(String eventName, int eventId, Bundle data) {
        enqueue(primary, new EventRecord(eventName, eventId, System.currentTimeMillis(), data));
    }

    private static void enqueue(BatchUploader uploader, EventRecord record) {
        if (uploader == null) return;
        Message message = uploader.handler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putSerializable(uploader.eventKey, record);
        message.setData(data);
        message.sendToTarget();
    }

    /** A process's count of started screens; answers the app's count over its processes (0: the app left the screen). */
    public synchronized int sendProcessState(int pid, int started) {
        startedByProcess.put(pid, started);
        int all = 0;
        for (int i = 0; i < startedByProcess.size(); i++) all += startedByProcess.valueAt(i);
        return all;
    }

    /** A state of the app's session (on screen, left it): counted with the SDK's own outcomes. */
    public synchronized void markFlag(int flag) {
        InternalEvents.sendCodeEvent(flag);
    }

    public void recordBundle(Bundle bundle) {
        ReportUtils.reportBundle(bundle);
    }

    /** The app is on the screen again: the counters' pending send waits for it to leave. */
    public void stopUploader() {
        if (CounterStore.handler != null) CounterStore.handler.removeMessages(3);
    }

    /** The app left the screen: the counters are sent, and both uploaders send what they hold. */
    public void flushUploader() {
        CounterStore.scheduleFlush();
        for (BatchUploader uploader : new BatchUploader[]{primary, secondary}) {
            if (uploader != null) uploader.handler.sendEmptyMessage(3);
        }
    }
}
