package app.database;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Field table helpers for flatbuffer.
 */
public final class ArrayFieldTable extends Table {
    /**
     * Creates a table with three fields.
     *
     * @param builder The flatbuffer builder
     * @param key The value for field 0
     * @param value The value for field 1
     * @param type The value for field 2
     * @return The table offset
     */
    public static int createArrayField(FlatBufferBuilder builder, int key, int value, int type) {
        // Three slots are reserved, so the field indices used below must stay within 0..2.
        builder.startTable(3);
        builder.addInt(2, type, 0);
        builder.addOffset(1, value, 0);
        builder.addOffset(0, key, 0);
        return builder.endTable();
    }

    /**
     * Creates a vector of the given values.
     *
     * @param builder The flatbuffer builder
     * @param values The integer values
     * @return The vector offset
     */
    public static int createIntVector(FlatBufferBuilder builder, int[] values) {
        builder.startVector(4, values.length, 4);
        // FlatBuffers writes back to front, so values are pushed in reverse to read out in their
        // original order.
        for (int i = values.length - 1; i >= 0; i--) {
            builder.addInt(values[i]);
        }
        return builder.endVector();
    }
}
