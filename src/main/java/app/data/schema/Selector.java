/*
 * Builds a three-slot table of an offset, an int and a byte, plus a helper that writes a vector of
 * plain ints rather than offsets, so its elements are stored as given.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Selector extends Table {
  public static int createSelector(FlatBufferBuilder builder,
      int primary,
      int secondary,
      byte mode) {
    builder.startTable(3);
    Selector.addSecondary(builder, secondary);
    Selector.addPrimary(builder, primary);
    // The byte goes last to keep padding small; any field equal to its default of 0 is skipped and
    // reads back as 0.
    Selector.addMode(builder, mode);
    return Selector.endSelector(builder);
  }

  public static void addPrimary(FlatBufferBuilder builder, int primary) { builder.addOffset(0, primary, 0); }
  public static void addSecondary(FlatBufferBuilder builder, int secondary) { builder.addInt(1, secondary, 0); }
  public static void addMode(FlatBufferBuilder builder, byte mode) { builder.addByte(2, mode, 0); }
  public static int createItemsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int endSelector(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
