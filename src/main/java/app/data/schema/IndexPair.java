/*
 * Writes a two-slot FlatBuffers table of left and right values. createIndexPair adds right, then
 * left, and returns the offset from endTable; zero values are left out.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class IndexPair extends Table {
  public static void addLeft(FlatBufferBuilder builder, int left) { builder.addOffset(0, left, 0); }
  public static void addRight(FlatBufferBuilder builder, int right) { builder.addOffset(1, right, 0); }
  public static int endIndexPair(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createIndexPair(FlatBufferBuilder builder, int left, int right) {
    builder.startTable(2);
    IndexPair.addRight(builder, right);
    IndexPair.addLeft(builder, left);
    return IndexPair.endIndexPair(builder);
  }
}
