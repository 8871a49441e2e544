package app.data.schema;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

/** A measurement written by MeasurementTable's createMeasurement reads back through its getters. */
public class MeasurementTableTest {

    @Test
    public void writtenMeasurementReadsBack() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int name = builder.createString("height");
        int label = builder.createString("cm");
        builder.finish(MeasurementTable.createMeasurement(builder, 7, name, 1.5, 2.5, 0.25, 80f, 0.75f,
                (byte) 3, 4, 95f, label, 1234L, 0));

        MeasurementTable measurement = MeasurementTable.getRootAsMeasurement(builder.dataBuffer());
        assertEquals(7, measurement.getId());
        assertEquals("height", measurement.getName());
        assertEquals("cm", measurement.getLabel());
        assertEquals(1.5, measurement.getMinValue(), 0.0);
        assertEquals(0.25, measurement.getRatio(), 0.0);
        assertEquals(0.75f, measurement.getWeight(), 0f);
        assertEquals(3, measurement.getKindCode());
        assertEquals(4, measurement.getGroup());
        assertEquals(95f, measurement.getScoreHigh(), 0f);
        assertEquals(1234L, measurement.getStampMs());
    }
}
