/*
 * Writes a seven-slot FlatBuffers event table. createEvent opens the table, adds each field
 * through its helper and closes it with endEvent, which returns the table's offset. Fields equal
 * to zero are omitted unless the builder forces defaults.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class EventTable extends Table {
  public static void addPriority(FlatBufferBuilder builder, int priority) { builder.addOffset(5, priority, 0); }
  public static void addCode(FlatBufferBuilder builder, int code) { builder.addOffset(1, code, 0); }
  public static void addSource(FlatBufferBuilder builder, int source) { builder.addOffset(3, source, 0); }
  public static void addTarget(FlatBufferBuilder builder, int target) { builder.addOffset(4, target, 0); }
  public static void addRetries(FlatBufferBuilder builder, int retries) { builder.addOffset(6, retries, 0); }
  public static void addStamp(FlatBufferBuilder builder, long stamp) { builder.addLong(0, stamp, 0L); }
  public static void addLevel(FlatBufferBuilder builder, int level) { builder.addOffset(2, level, 0); }
  public static int endEvent(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createEvent(FlatBufferBuilder builder, long stamp, int code, int level, int source, int target,
      int priority, int retries) {
    // The helpers use slot numbers 0 to 6, so the table must be opened with at least seven slots.
    // The 8-byte stamp is added before the 4-byte fields to keep alignment padding small.
    builder.startTable(7);
    EventTable.addStamp(builder, stamp);
    EventTable.addRetries(builder, retries);
    EventTable.addPriority(builder, priority);
    EventTable.addTarget(builder, target);
    EventTable.addSource(builder, source);
    EventTable.addLevel(builder, level);
    EventTable.addCode(builder, code);
    return EventTable.endEvent(builder);
  }
}
