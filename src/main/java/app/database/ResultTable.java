/*
 * Read-only FlatBuffers view over a result table. getRootAsResult finds the root table in a
 * buffer, and each getter looks its field up in the vtable, returning 0 or null when the field is
 * absent. Vtable offset 4 + 2n maps to slot n: name is slot 0, type 1, flags 2, the tags vector 3,
 * the entries vector 4, size 5 and timestamp 6.
 */
package app.database;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ResultTable extends Table {
    public static ResultTable getRootAsResult(ByteBuffer bb2) {
        ResultTable obj = new ResultTable();
        bb2.order(ByteOrder.LITTLE_ENDIAN);
        // Switches the caller's buffer to little-endian order, as FlatBuffers requires, then adds
        // the root offset stored at the buffer's position to that position to get the table start.
        obj.__reset(bb2.getInt(bb2.position()) + bb2.position(), bb2);
        return obj;
    }

    /**
     * Vector elements are 4-byte offsets, so element i sits at i * 4 and __indirect follows it to
     * the Tag table. i is not checked against tagsLength(), and each call creates a new Tag.
     */
    public final Tag getTag(int i) {
        Tag tag = new Tag();
        int o = __offset(10);
        if (o != 0) {
            tag.init(__indirect(__vector(o) + (i * 4)), this.bb);
            return tag;
        }
        return null;
    }

    public final int getSize() {
        int o = __offset(14);
        if (o != 0) {
            return this.bb.getInt(o + this.bb_pos);
        }
        return 0;
    }

    public final int getEntriesLength() {
        int o = __offset(12);
        if (o != 0) {
            return __vector_len(o);
        }
        return 0;
    }

    public final long getTimestamp() {
        int o = __offset(16);
        if (o != 0) {
            return this.bb.getLong(o + this.bb_pos);
        }
        return 0;
    }

    public final String getName() {
        int o = __offset(4);
        if (o != 0) {
            return __string(o + this.bb_pos);
        }
        return null;
    }

    public final short getFlags() {
        int o = __offset(8);
        if (o != 0) {
            return this.bb.getShort(o + this.bb_pos);
        }
        return 0;
    }

    public final int tagsLength() {
        int o = __offset(10);
        if (o != 0) {
            return __vector_len(o);
        }
        return 0;
    }

    public final short getType() {
        int o = __offset(6);
        if (o != 0) {
            return this.bb.getShort(o + this.bb_pos);
        }
        return 0;
    }

    /**
     * Same lookup as getTag, over the entries vector; callers bound i with getEntriesLength().
     */
    public final FileEntry getEntry(int i) {
        FileEntry fileEntry = new FileEntry();
        int o = __offset(12);
        if (o != 0) {
            fileEntry.init(__indirect(__vector(o) + (i * 4)), this.bb);
            return fileEntry;
        }
        return null;
    }
}
