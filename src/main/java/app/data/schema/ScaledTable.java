/*
 * Writes a two-slot FlatBuffers table of a float scale and an index, and provides a helper that
 * builds a vector of shorts. createScaled adds the index, then the scale, and closes the table.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ScaledTable extends Table {
  public static void addIndex(FlatBufferBuilder builder, int index) { builder.addOffset(1, index, 0); }
  /**
   * Uses 2-byte elements with 2-byte alignment, pushed from last to first. It must run before
   * startTable, because the builder forbids nesting.
   */
  public static int createValuesVector(FlatBufferBuilder builder, short[] data) { builder.startVector(2, data.length, 2); for (int i = data.length - 1; i >= 0; i--) builder.addShort(data[i]); return builder.endVector(); }
  public static void addScale(FlatBufferBuilder builder, float scale) { builder.addFloat(0, scale, 0.0); }
  public static int endScaled(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createScaled(FlatBufferBuilder builder, float scale, int index) {
    builder.startTable(2);
    ScaledTable.addIndex(builder, index);
    ScaledTable.addScale(builder, scale);
    return ScaledTable.endScaled(builder);
  }
}
