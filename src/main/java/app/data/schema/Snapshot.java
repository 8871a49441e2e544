/*
 * Reads and writes an eight-field table of seven 64-bit values and a label string. Writers build
 * the label string first, then createSnapshot writes every field in one table and returns its
 * offset. Readers attach to a finished buffer with getRootAsSnapshot and read fields through
 * vtable slots, getting 0 or null for omitted fields. Because a field equal to its default of 0 is
 * not written, a stored 0 and a missing field read the same.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Snapshot extends Table {
  public static Snapshot getRootAsSnapshot(ByteBuffer _bb) { return getRootAsSnapshot(_bb, new Snapshot()); }
  /**
   * Forces little-endian order on the caller's buffer, then resolves the root offset stored at the
   * current position into an absolute table start.
   */
  public static Snapshot getRootAsSnapshot(ByteBuffer _bb, Snapshot obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Snapshot init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Each vtable entry takes 2 bytes after the vtable's 4-byte header, so slot 4 is field index 0.
   */
  public long timeStart() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long timeEnd() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long elapsed() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long minimum() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long maximum() { int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long sum() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public long total() { int o = __offset(16); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * Slot 18 is index 7 (4 + 2·7); a missing string yields null.
   */
  public String label() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }

  public static int createSnapshot(FlatBufferBuilder builder,
      long timeStart,
      long timeEnd,
      long elapsed,
      long minimum,
      long maximum,
      long sum,
      long total,
      int labelOffset) {
    builder.startTable(8);
    // All the 8-byte fields are added before the 4-byte label offset so the builder needs the
    // least alignment padding.
    Snapshot.addTotal(builder, total);
    Snapshot.addSum(builder, sum);
    Snapshot.addMaximum(builder, maximum);
    Snapshot.addMinimum(builder, minimum);
    Snapshot.addElapsed(builder, elapsed);
    Snapshot.addTimeEnd(builder, timeEnd);
    Snapshot.addTimeStart(builder, timeStart);
    Snapshot.addLabel(builder, labelOffset);
    return Snapshot.endSnapshot(builder);
  }

  public static void addTimeStart(FlatBufferBuilder builder, long timeStart) { builder.addLong(0, timeStart, 0); }
  public static void addTimeEnd(FlatBufferBuilder builder, long timeEnd) { builder.addLong(1, timeEnd, 0); }
  public static void addElapsed(FlatBufferBuilder builder, long elapsed) { builder.addLong(2, elapsed, 0); }
  public static void addMinimum(FlatBufferBuilder builder, long minimum) { builder.addLong(3, minimum, 0); }
  public static void addMaximum(FlatBufferBuilder builder, long maximum) { builder.addLong(4, maximum, 0); }
  public static void addSum(FlatBufferBuilder builder, long sum) { builder.addLong(5, sum, 0); }
  public static void addTotal(FlatBufferBuilder builder, long total) { builder.addLong(6, total, 0); }
  public static void addLabel(FlatBufferBuilder builder, int labelOffset) { builder.addOffset(7, labelOffset, 0); }
  public static int endSnapshot(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
