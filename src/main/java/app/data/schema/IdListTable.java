/*
 * Writes an eight-slot FlatBuffers table of integer fields and provides helpers that build
 * standalone int vectors. createIdList opens the table, adds fields from slot 7 down to slot 0,
 * and closes it with endIdList. Each vector helper returns an offset into the builder and must run
 * before startTable, because the builder rejects a vector while a table is open. createIdList
 * attaches none of those vectors to a slot.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class IdListTable extends Table {
  public static void addSecond(FlatBufferBuilder builder, int second) { builder.addOffset(2, second, 0); }
  /**
   * Each create…Vector helper has this same body. It starts a vector of 4-byte elements aligned to
   * 4, pushes elements from the last index to the first because the builder writes backwards, and
   * returns the vector's offset.
   */
  public static int createEpsilonVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addThird(FlatBufferBuilder builder, int third) { builder.addOffset(3, third, 0); }
  public static int createDeltaVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addFlag(FlatBufferBuilder builder, int flag) { builder.addOffset(5, flag, 0); }
  public static void addLimit(FlatBufferBuilder builder, int limit) { builder.addOffset(6, limit, 0); }
  public static void addFirst(FlatBufferBuilder builder, int first) { builder.addOffset(1, first, 0); }
  public static int createEtaVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createThetaVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createIotaVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addLast(FlatBufferBuilder builder, int last) { builder.addOffset(7, last, 0); }
  public static void addFourth(FlatBufferBuilder builder, int fourth) { builder.addOffset(4, fourth, 0); }
  public static void addBase(FlatBufferBuilder builder, int base) { builder.addOffset(0, base, 0); }
  public static int endIdList(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createKappaVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createLambdaVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int createIdList(FlatBufferBuilder builder, int base, int first, int second, int third, int fourth,
      int flag, int limit, int last) {
    // The table is opened with eight slots because the add helpers use slot numbers 0 to 7. A zero
    // argument leaves its slot empty.
    builder.startTable(8);
    // Adding from the highest slot down does not change where readers find fields, because
    // endTable records each slot's position in the vtable.
    IdListTable.addLast(builder, last);
    IdListTable.addLimit(builder, limit);
    IdListTable.addFlag(builder, flag);
    IdListTable.addFourth(builder, fourth);
    IdListTable.addThird(builder, third);
    IdListTable.addSecond(builder, second);
    IdListTable.addFirst(builder, first);
    IdListTable.addBase(builder, base);
    return IdListTable.endIdList(builder);
  }
  public static int createMuVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
}
