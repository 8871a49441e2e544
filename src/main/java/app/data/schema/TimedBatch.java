/*
 * Reads and writes a table holding an id string, a vector of longs and a vector of ints. Writers
 * must build the string and both vectors with the builder before createTimedBatch starts the
 * table, then pass their offsets in. Readers attach with getRootAsTimedBatch and index the
 * vectors, using the length accessors to bound the index.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TimedBatch extends Table {
  public static TimedBatch getRootAsTimedBatch(ByteBuffer _bb) { return getRootAsTimedBatch(_bb, new TimedBatch()); }
  public static TimedBatch getRootAsTimedBatch(ByteBuffer _bb, TimedBatch obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public TimedBatch init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public String batchId() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * __vector gives the absolute start of the vector's elements, so element j sits j × 8 bytes
   * later; for example, j = 2 reads from start + 16. Callers should keep j below countLength().
   */
  public long count(int j) { int o = __offset(6); return o != 0 ? bb.getLong(__vector(o) + j * 8) : 0; }
  /**
   * An absent vector has length 0, which matches the 0 that count returns.
   */
  public int countLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public int stamp(int j) { int o = __offset(8); return o != 0 ? bb.getInt(__vector(o) + j * 4) : 0; }
  public int stampLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static int createTimedBatch(FlatBufferBuilder builder,
      int batchIdOffset,
      int countOffset,
      int stampOffset) {
    builder.startTable(3);
    TimedBatch.addStamp(builder, stampOffset);
    TimedBatch.addCount(builder, countOffset);
    TimedBatch.addBatchId(builder, batchIdOffset);
    return TimedBatch.endTimedBatch(builder);
  }

  public static void addBatchId(FlatBufferBuilder builder, int batchIdOffset) { builder.addOffset(0, batchIdOffset, 0); }
  public static void addCount(FlatBufferBuilder builder, int countOffset) { builder.addOffset(1, countOffset, 0); }
  public static int createCountVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
  public static void addStamp(FlatBufferBuilder builder, int stampOffset) { builder.addOffset(2, stampOffset, 0); }
  /**
   * Ints are pushed in reverse with 4-byte alignment so that data[0] becomes element 0.
   */
  public static int createStampVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int endTimedBatch(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
