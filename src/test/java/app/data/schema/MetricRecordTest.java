package app.data.schema;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

/** A metric written by MetricRecord's builder calls reads back through its getters (the served FlatBuffers library). */
public class MetricRecordTest {

    @Test
    public void writtenMetricReadsBack() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int name = builder.createString("upload");
        int label = builder.createString("late");
        builder.finish(MetricRecord.createMetric(builder, name, 100L, 250L, 300L, 3, 2, label));

        MetricRecord metric = MetricRecord.getRootAsMetric(builder.dataBuffer());
        assertEquals("upload", metric.getName());
        assertEquals("late", metric.getLabel());
        assertEquals(3, metric.getState());
        assertEquals(2, metric.getRetries());
        assertEquals(100L, metric.getSequence());
        assertEquals(250L, metric.getEndTime());
        assertEquals(300L, metric.getModified());
    }
}
