/*
 * Writes a two-slot FlatBuffers table of two ints stored inline with addInt. createPair adds
 * second, then first, and a zero value is not stored unless the builder forces defaults.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PairTable extends Table {
  public static void addFirst(FlatBufferBuilder builder, int first) { builder.addInt(0, first, 0); }
  public static void addSecond(FlatBufferBuilder builder, int second) { builder.addInt(1, second, 0); }
  public static int endPair(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createPair(FlatBufferBuilder builder, int first, int second) {
    builder.startTable(2);
    PairTable.addSecond(builder, second);
    PairTable.addFirst(builder, first);
    return PairTable.endPair(builder);
  }
}
