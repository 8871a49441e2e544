/*
 * Builds a three-slot FlatBuffers table. createSummary opens it, adds ratio as a plain int and
 * total and average as references to objects built earlier, then closes it through endSummary,
 * which returns its offset.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class SummaryRecord extends Table {

    public static void addTotal(FlatBufferBuilder builder, int total) {
        builder.addOffset(0, total, 0);
    }

    public static void addAverage(FlatBufferBuilder builder, int average) {
        builder.addOffset(1, average, 0);
    }

    public static void addRatio(FlatBufferBuilder builder, int ratio) {
        builder.addInt(2, ratio, 0);
    }

    public static int createSummary(FlatBufferBuilder builder, int total, int average, int ratio) {
        builder.startTable(3);
        // Slots are added from 2 down to 0. All three fields are 4 bytes wide, so this order adds
        // no padding.
        addRatio(builder, ratio);
        addAverage(builder, average);
        addTotal(builder, total);
        return endSummary(builder);

    }

    public static int endSummary(FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
