/*
 * Writes and reads one FlatBuffers table with seven slots: a name reference, three longs, two ints
 * and one more reference. createMetric opens the table, adds the fields and closes it through
 * endMetric. getRootAsMetric points a MetricRecord at the root table of a finished buffer. Each
 * getter then looks up its slot through the vtable and returns 0 or null when the field was not
 * written.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetricRecord extends Table {
    public static void addStartTime(FlatBufferBuilder builder, long startTime) {
        builder.addLong(1, startTime, 0L);
    }

    public static void addEndTime(FlatBufferBuilder builder, long endTime) {
        builder.addLong(2, endTime, 0L);
    }

    public static void addName(FlatBufferBuilder builder, int nameOffset) {
        builder.addOffset(0, nameOffset, 0);
    }

    public static void addState(FlatBufferBuilder builder, int state) {
        builder.addInt(4, state, 0);
    }

    public static void addModified(FlatBufferBuilder builder, long modified) {
        builder.addLong(3, modified, 0L);
    }

    public static MetricRecord getRootAsMetric(ByteBuffer buffer) {
        return getRootAsMetric(buffer, new MetricRecord());
    }

    public static MetricRecord getRootAsMetric(ByteBuffer buffer, MetricRecord obj) {
        // Sets little-endian order on the caller's buffer itself. It then adds the root offset
        // stored at the current position to that position to find the table; for example, position
        // 0 holding 12 puts the table at byte 12.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return obj.__init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    public static int endMetric(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void addRetries(FlatBufferBuilder builder, int retries) {
        builder.addInt(5, retries, 0);
    }

    public static void addScore(FlatBufferBuilder builder, int score) {
        builder.addOffset(6, score, 0);
    }

    public static int createMetric(FlatBufferBuilder builder,
                                   int nameOffset,
                                   long startTime,
                                   long endTime,
                                   long modified,
                                   int state,
                                   int retries,
                                   int score) {
        // Seven slots. The three 8-byte longs go in first and the 4-byte fields after, which keeps
        // padding small.
        builder.startTable(7);
        addModified(builder, modified);
        addEndTime(builder, endTime);
        addStartTime(builder, startTime);
        addScore(builder, score);
        addRetries(builder, retries);
        addState(builder, state);
        addName(builder, nameOffset);
        return endMetric(builder);
    }

    public MetricRecord __init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }

    public String getName() {
        // The vtable entry is 4 + 2 × slot, so entry 4 is slot 0, the slot addName fills.
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public int getState() {
        int o = __offset(12);
        // An absent field reads as 0, so a state of 0, which is never stored because it equals the
        // default, reads back unchanged.
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int getRetries() {
        int o = __offset(14);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public String getLabel() {
        // Entry 16 is slot 6, the slot addScore fills, and the reference found there is read as a
        // string.
        int o = __offset(16);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public long getEndTime() {
        int o = __offset(8);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public long getSequence() {
        // Entry 6 is slot 1, the slot addStartTime fills.
        int o = __offset(6);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public long getModified() {
        int o = __offset(10);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }
}
