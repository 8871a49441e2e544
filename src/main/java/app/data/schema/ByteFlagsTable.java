/*
 * Writes a three-slot FlatBuffers table holding an id and two byte flags. createByteFlags adds the
 * 4-byte id before the 1-byte flags, and any value equal to its zero default is left out unless
 * the builder forces defaults.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ByteFlagsTable extends Table {
  public static void addFlagA(FlatBufferBuilder builder, byte flagA) { builder.addByte(1, flagA, 0); }
  public static void addId(FlatBufferBuilder builder, int id) { builder.addOffset(0, id, 0); }
  public static void addFlagB(FlatBufferBuilder builder, byte flagB) { builder.addByte(2, flagB, 0); }
  public static int endByteFlags(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createByteFlags(FlatBufferBuilder builder, int id, byte flagA, byte flagB) {
    builder.startTable(3);
    ByteFlagsTable.addId(builder, id);
    ByteFlagsTable.addFlagB(builder, flagB);
    ByteFlagsTable.addFlagA(builder, flagA);
    return ByteFlagsTable.endByteFlags(builder);
  }
}
