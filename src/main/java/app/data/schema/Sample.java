/*
 * Reads and writes a five-field table of four ints and one byte. createSample writes all the
 * fields inside a single table and returns its offset. getRootAsSample positions a reader at the
 * root table of a finished buffer, and each accessor finds its field through the vtable slot 4 + 2
 * × index, returning 0 when the field is absent.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Sample extends Table {
  public static Sample getRootAsSample(ByteBuffer _bb) { return getRootAsSample(_bb, new Sample()); }
  /**
   * The root uoffset stored at the buffer's position is added to that position to get the table
   * start; for example, position 0 holding 12 puts the table at byte 12.
   */
  public static Sample getRootAsSample(ByteBuffer _bb, Sample obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Sample init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public int tag() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int reading() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int limit() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public byte kind() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public int extra() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createSample(FlatBufferBuilder builder,
      int tag,
      int reading,
      int limit,
      byte kind,
      int extra) {
    builder.startTable(5);
    Sample.addExtra(builder, extra);
    Sample.addLimit(builder, limit);
    Sample.addReading(builder, reading);
    Sample.addTag(builder, tag);
    // The byte field is written last, after the 4-byte ones, to keep alignment padding small.
    Sample.addKind(builder, kind);
    return Sample.endSample(builder);
  }

  public static void addTag(FlatBufferBuilder builder, int tag) { builder.addInt(0, tag, 0); }
  public static void addReading(FlatBufferBuilder builder, int reading) { builder.addInt(1, reading, 0); }
  public static void addLimit(FlatBufferBuilder builder, int limit) { builder.addInt(2, limit, 0); }
  public static void addKind(FlatBufferBuilder builder, byte kind) { builder.addByte(3, kind, 0); }
  public static void addExtra(FlatBufferBuilder builder, int extra) { builder.addInt(4, extra, 0); }
  public static int endSample(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
