package app.data.schema;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import org.junit.Test;

import mimerel.dosf.FlatPayload;

/** A metric written by MetricRecord's builder calls reads back through its getters (the served FlatBuffers library); sent as a
 * payload, its bytes are the finished buffer, masked. */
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

    @Test
    public void payloadIsTheFinishedBufferMasked() {
        FlatPayload payload = new FlatPayload() {
            @Override
            public void writeFields(FlatBufferBuilder builder) {
                builder.finish(MetricRecord.createMetric(builder, builder.createString("upload"), 1L, 2L, 3L, 4, 5, 0));
            }

            @Override
            public String getKey() {
                return "metric";
            }
        };
        byte[] bytes = payload.toBytes();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x7f;
        }
        MetricRecord metric = MetricRecord.getRootAsMetric(ByteBuffer.wrap(bytes));
        assertEquals("upload", metric.getName());
        assertEquals(4, metric.getState());
    }
}
