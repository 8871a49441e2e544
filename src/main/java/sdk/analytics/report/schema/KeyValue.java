package sdk.analytics.report.schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class KeyValue extends Table {

    public String getKey() {
        int offset = super.__offset(4);
        return offset != 0 ? super.__string(offset + super.bb_pos) : null;
    }

    public String getValue() {
        int offset = super.__offset(6);
        return offset != 0 ? super.__string(offset + super.bb_pos) : null;
    }

    public KeyValue reset(int position, ByteBuffer buffer) {
        __reset(position, buffer);
        return this;
    }
}
