/*
 * Collector that packs the task's pending signals into one MetricBundle. List 20 becomes the
 * metrics vector of MetricRecord entries, and list 21 becomes the labels vector of TimedLabel
 * entries. Each list is marked sent on the task once it is encoded. It configures no limits and no
 * storage key, so BaseCollector.run applies no age window, never takes the refresh path and stores
 * no timestamp.
 */
package sdk.core.collector;

import android.content.Context;
import android.util.SparseArray;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.util.ArrayList;

import lib.config.ForegroundInfo.Limit;

import sdk.core.common.FlatHelper;
import sdk.core.schema.MetricBundle;
import app.data.schema.MetricRecord;
import app.data.schema.TimedLabel;
import sdk.core.signal.SignalSource;
import sdk.core.task.ChannelConfig;

public class CollectionTask extends BaseCollector {

    public CollectionTask(Context context, ChannelConfig task) {
        super(context, task);
    }

    @Override
    public int build(FlatBufferBuilder fbb) {
        // Stays 0 when the task has no snapshot.
        int ret = 0;
        SignalSource.Snapshot snapshot = getTask().getIdRules();
        if (null != snapshot) {
            SparseArray<ArrayList<Table>> payloads = snapshot.getSignals();
            // Both vectors are written before createBundle because a FlatBuffers table can only
            // reference objects already in the buffer; an empty or absent list yields offset 0.
            int metricVector = encodeMetricList(fbb, payloads);
            int dataVector = encodeSignalList(fbb, payloads);
            ret = MetricBundle.createBundle(fbb, metricVector, dataVector);
        }
        return ret;
    }

    @Override
    public int getTaskType() {
        // Appears in the ds_29 timing name recorded by run.
        return 29;
    }

    /**
     * Entries must be TimedLabel instances, or the cast throws and run records the error.
     */
    public final int encodeSignalList(FlatBufferBuilder fbb, SparseArray<ArrayList<Table>> payloads) {
        ArrayList<Table> labels = payloads.get(21);
        int ret = 0;
        if (null != labels && labels.size() > 0) {
            int length = labels.size();
            int[] offsets = new int[length];
            for (int i = 0; i < length; i++) {
                TimedLabel label = (TimedLabel) labels.get(i);
                long timestamp = label.getTimestamp();
                // The string is created before createLabel because nested objects must be finished
                // before a table starts.
                int rawTask = FlatHelper.createString(fbb, label.getLabel());
                offsets[i] = TimedLabel.createLabel(fbb, timestamp, rawTask);
            }
            // Reached only when at least one label was encoded.
            getTask().markSent(21);
            ret = MetricBundle.createLabelsVector(fbb, offsets);
        }
        return ret;
    }

    /**
     * Copies each MetricRecord field by field into the builder; a list 20 with three records gives
     * three offsets in input order.
     */
    public final int encodeMetricList(FlatBufferBuilder fbb, SparseArray<ArrayList<Table>> payloads) {
        ArrayList<Table> metrics = payloads.get(20);
        int ret = 0;
        if (null != metrics && metrics.size() > 0) {
            int length = metrics.size();
            int[] offsets = new int[length];
            for (int i = 0; i < length; i++) {
                MetricRecord metric = (MetricRecord) metrics.get(i);
                String channel = metric.getName();
                long millis = metric.getSequence();
                long uploadTime = metric.getEndTime();
                long configVersion = metric.getModified();
                int score = metric.getScore();
                int failedRetries = metric.getRetries();
                String data = metric.getLabel();
                // The createString calls in the argument list run before createMetric starts its
                // table, as FlatBuffers requires.
                offsets[i] = MetricRecord.createMetric(fbb,
                        FlatHelper.createString(fbb, channel),
                        millis,
                        uploadTime,
                        configVersion,
                        score,
                        failedRetries,
                        FlatHelper.createString(fbb, data)
                );
            }
            getTask().markSent(20);
            ret = MetricBundle.createMetricsVector(fbb, offsets);
        }
        return ret;
    }

    @Override
    public Limit fetchMinVersionInfo() {
        return null;
    }

    @Override
    public Limit fetchMaxVersionInfo() {
        return null;
    }

    @Override
    public String getKeyPrefix() {
        return null;
    }

}
