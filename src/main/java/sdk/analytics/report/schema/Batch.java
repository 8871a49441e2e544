package sdk.analytics.report.schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Batch extends Table {

    public static Batch reuseRootAsBatch(ByteBuffer buffer, Batch obj) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return obj.reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public static Batch getRootAsBatch(ByteBuffer buffer) {
        return reuseRootAsBatch(buffer, new Batch());
    }

    public String getName() {
        int offset = super.__offset(4);
        return offset != 0 ? super.__string(offset + super.bb_pos) : null;
    }

    public int getItemsLength() {
        int offset = super.__offset(8);
        return offset != 0 ? super.__vector_len(offset) : 0;
    }

    public int getCount() {
        int offset = super.__offset(12);
        return offset != 0 ? super.bb.getInt(offset + super.bb_pos) : 0;
    }

    // Points targetItem at the item with the given index; null when the vector is absent
    public KeyValue fillItem(KeyValue targetItem, int index) {
        int numItem = super.__offset(8);
        if (numItem != 0) {
            return targetItem.reset(super.__indirect(super.__vector(numItem) + index * 4), super.bb);
        }
        targetItem = null;
        return targetItem;
    }

    public short getFlags() {
        int offset = super.__offset(6);
        return offset != 0 ? super.bb.getShort(offset + super.bb_pos) : (short) 0;
    }

    public String getNote() {
        int offset = super.__offset(10);
        return offset != 0 ? super.__string(offset + super.bb_pos) : null;
    }

    public Batch reset(int buffer_position, ByteBuffer buffer) {
        __reset(buffer_position, buffer);
        return this;
    }

    public KeyValue getItem(int index) {
        return fillItem(new KeyValue(), index);
    }
}
