/*
 * Writes a one-slot FlatBuffers table for a single value. The add helper passes zero as the
 * default, so a value of zero is skipped and the table ends up with no stored field.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class CounterTable extends Table {
  public static void addValue(FlatBufferBuilder builder, int value) { builder.addOffset(0, value, 0); }
  public static int endCounter(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createCounter(FlatBufferBuilder builder, int value) {
    builder.startTable(1);
    CounterTable.addValue(builder, value);
    return CounterTable.endCounter(builder);
  }
}
