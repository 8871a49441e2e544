package sdk.analytics.report.schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Envelope extends Table {

    public static Envelope getRootAsEnvelope(ByteBuffer buffer) {
        return reuseRootAsEnvelope(buffer, new Envelope());
    }

    public static Envelope reuseRootAsEnvelope(ByteBuffer buffer, Envelope envelope) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return envelope.reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public String getName() {
        int offset = super.__offset(4);
        return offset != 0 ? super.__string(offset + super.bb_pos) : null;
    }

    public Envelope reset(int bb_pos, ByteBuffer bb) {
        __reset(bb_pos, bb);
        return this;
    }
}
