package app.database;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/** An element of a result table's entries vector (ResultTable.getEntry): bound to its place in the buffer. */
public final class FileEntry extends Table {
    public final FileEntry init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }
}
