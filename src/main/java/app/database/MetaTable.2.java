package app.database;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Meta information table for flatbuffer deserialization.
 */
public final class MetaTable extends Table {
    /**
     * Initializes the table with buffer and position.
     *
     * @param bb_pos Position in buffer
     * @param bb ByteBuffer containing data
     * @return Current instance
     */
    public final MetaTable init(int bb_pos, ByteBuffer bb) {
        // Must be called before any getter; bb_pos is where the table starts in bb.
        __reset(bb_pos, bb);
        return this;
    }

    /**
     * Gets the key.
     *
     * @return Key string
     */
    public final String getKey() {
        // Vtable offsets map to fields as 4 + 2 × field id: 4 is the name, 6 the key and 8 the
        // type.
        int offset = __offset(6);
        return offset != 0 ? __string(offset + this.bb_pos) : null;
    }

    /**
     * Gets the type.
     *
     * @return Type byte
     */
    public final byte getType() {
        int offset = __offset(8);
        // An absent type reads as 0.
        return offset != 0 ? this.bb.get(offset + this.bb_pos) : (byte) 0;
    }

    /**
     * Gets the name.
     *
     * @return Name string
     */
    public final String getName() {
        int offset = __offset(4);
        return offset != 0 ? __string(offset + this.bb_pos) : null;
    }
}
