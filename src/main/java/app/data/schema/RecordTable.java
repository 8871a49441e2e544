/*
 * Writes a seven-slot FlatBuffers record table that mixes 4-byte, 2-byte and 1-byte fields.
 * createRecord opens the table, adds every field, and closes it with endRecord, which returns its
 * offset.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordTable extends Table {
  public static void addTotal(FlatBufferBuilder builder, int total) { builder.addInt(4, total, 0); }
  public static void addFlag(FlatBufferBuilder builder, byte flag) { builder.addByte(6, flag, 0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addOffset(1, count, 0); }
  public static void addLimit(FlatBufferBuilder builder, int limit) { builder.addOffset(2, limit, 0); }
  public static void addSerial(FlatBufferBuilder builder, int serial) { builder.addInt(5, serial, 0); }
  public static void addBase(FlatBufferBuilder builder, int base) { builder.addOffset(0, base, 0); }
  public static void addSmall(FlatBufferBuilder builder, short small) { builder.addShort(3, small, 0); }
  public static int endRecord(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createRecord(FlatBufferBuilder builder, int base, int count, int limit, short small, int total,
      int serial, byte flag) {
    builder.startTable(7);
    // The 4-byte values go in first, then the short, and finally the byte, so each value lands on
    // its natural alignment with little padding. Arguments equal to zero are skipped.
    RecordTable.addSerial(builder, serial);
    RecordTable.addTotal(builder, total);
    RecordTable.addLimit(builder, limit);
    RecordTable.addCount(builder, count);
    RecordTable.addBase(builder, base);
    RecordTable.addSmall(builder, small);
    RecordTable.addFlag(builder, flag);
    return RecordTable.endRecord(builder);
  }
}
