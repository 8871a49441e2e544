/*
 * Builds a four-slot FlatBuffers table from offsets in slots 0 and 2, both built beforehand, and
 * an int in slot 1.
 */
package app.database;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordTable extends Table {
    public static int createRecordTable(FlatBufferBuilder builder, int major, int minor, int flag) {
        builder.startTable(4);
        builder.addOffset(2, flag, 0);
        builder.addInt(1, minor, 0);
        builder.addOffset(0, major, 0);
        // Slot 3 is written as false, its default, so it is left out of the buffer.
        builder.addBoolean(3, false, false);
        return builder.endTable();
    }
}
