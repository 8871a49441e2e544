package tracker.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/** A list of finished tables (slot 0, a vector of offsets), as an upload bundle's entries. */
public final class IdListRecord extends Table {
    public static int createIdListRecord(FlatBufferBuilder builder, int itemsOffset) {
        builder.startTable(1);
        builder.addOffset(0, itemsOffset, 0);
        return builder.endTable();
    }

    /** Added from the last so the vector keeps the given order. */
    public static int createVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) builder.addOffset(offsets[i]);
        return builder.endVector();
    }

    private IdListRecord() {
    }
}
