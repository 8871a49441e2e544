/*
 * Minimal FlatBuffers table view with a string key in slot 0 and an int index in slot 1, falling
 * back to null or 0 when a field is absent.
 */
package app.database;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class ReusableTable extends Table {
    /**
     * Returns this after repositioning, so one instance can be pointed at successive tables in a
     * buffer instead of allocating a new view each time.
     */
    public final ReusableTable init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }

    public final int getIndex() {
        int o = __offset(6);
        if (o != 0) {
            return this.bb.getInt(o + this.bb_pos);
        }
        return 0;
    }

    public final String getKey() {
        int o = __offset(4);
        if (o != 0) {
            return __string(o + this.bb_pos);
        }
        return null;
    }
}
