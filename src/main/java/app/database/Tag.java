package app.database;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/** An element of a result table's tags vector (ResultTable.getTag): bound to its place in the buffer. */
public final class Tag extends Table {
    public final Tag init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }
}
