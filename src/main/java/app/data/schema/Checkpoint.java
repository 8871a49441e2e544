/*
 * Builds a three-slot table holding an offset and two 64-bit values, plus a helper that writes a
 * vector of longs aligned to eight bytes.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Checkpoint extends Table {
  public static int createCheckpoint(FlatBufferBuilder builder,
      int id,
      long start,
      long end) {
    builder.startTable(3);
    // The two 8-byte fields are written before the 4-byte one so alignment padding stays small; a
    // value equal to its default of 0 is omitted and reads back as 0.
    Checkpoint.addEnd(builder, end);
    Checkpoint.addStart(builder, start);
    Checkpoint.addId(builder, id);
    return Checkpoint.endCheckpoint(builder);
  }

  public static void addId(FlatBufferBuilder builder, int id) { builder.addOffset(0, id, 0); }
  public static void addStart(FlatBufferBuilder builder, long start) { builder.addLong(1, start, 0); }
  public static void addEnd(FlatBufferBuilder builder, long end) { builder.addLong(2, end, 0); }
  public static int createTimesVector(FlatBufferBuilder builder, long[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addLong(data[i]); return builder.endVector(); }
  public static int endCheckpoint(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
