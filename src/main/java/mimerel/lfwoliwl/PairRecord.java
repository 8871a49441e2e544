package mimerel.lfwoliwl;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/** A key and its value, both strings (slots 0 and 1), as an upload bundle's entry. */
public final class PairRecord extends Table {
    public static int createPairRecord(FlatBufferBuilder builder, int keyOffset, int valueOffset) {
        builder.startTable(2);
        builder.addOffset(1, valueOffset, 0);
        builder.addOffset(0, keyOffset, 0);
        return builder.endTable();
    }

    private PairRecord() {
    }
}
