/*
 * Writes a five-slot FlatBuffers table that mixes byte flags and 4-byte counts in slots 0 to 4.
 * createFlags opens the table, adds all five fields and closes it with endFlags.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class FlagsTable extends Table {
  public static void addFlagA(FlatBufferBuilder builder, byte flagA) { builder.addByte(0, flagA, 0); }
  public static void addCountB(FlatBufferBuilder builder, int countB) { builder.addOffset(4, countB, 0); }
  public static void addFlagD(FlatBufferBuilder builder, byte flagD) { builder.addByte(3, flagD, 0); }
  public static void addCountA(FlatBufferBuilder builder, int countA) { builder.addOffset(2, countA, 0); }
  public static void addFlagB(FlatBufferBuilder builder, byte flagB) { builder.addByte(1, flagB, 0); }
  public static int endFlags(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createFlags(FlatBufferBuilder builder, byte flagA, byte flagB, int countA, byte flagD,
      int countB) {
    builder.startTable(5);
    // The 4-byte counts are added before the byte flags, so the builder needs no padding between
    // the one-byte values. Zero values are skipped.
    FlagsTable.addCountB(builder, countB);
    FlagsTable.addCountA(builder, countA);
    FlagsTable.addFlagD(builder, flagD);
    FlagsTable.addFlagB(builder, flagB);
    FlagsTable.addFlagA(builder, flagA);
    return FlagsTable.endFlags(builder);
  }
}
