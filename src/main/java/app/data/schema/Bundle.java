/*
 * Builds a two-slot table whose fields are both offsets to objects already in the builder, plus
 * helpers that write vectors of such offsets. Those vectors must be finished before createBundle
 * starts the table.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Bundle extends Table {
  public static int createBundle(FlatBufferBuilder builder,
      int first,
      int secondOffset) {
    builder.startTable(2);
    Bundle.addSecond(builder, secondOffset);
    Bundle.addFirst(builder, first);
    return Bundle.endBundle(builder);
  }

  public static void addFirst(FlatBufferBuilder builder, int first) { builder.addOffset(0, first, 0); }
  public static void addSecond(FlatBufferBuilder builder, int secondOffset) { builder.addOffset(1, secondOffset, 0); }
  /**
   * Elements are added last to first because the builder grows downward, so data[0] lands at index
   * 0; for example {a,b,c} is pushed as c,b,a. An empty array gives a zero-length vector.
   */
  public static int createSecondVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createThirdVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endBundle(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
