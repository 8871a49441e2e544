/*
 * Builds and reads a FlatBuffers table. createBundle opens a four-slot table, writes the id, name,
 * timestamp and count through the add helpers, and endBundle closes it into an offset. Any name
 * string or item vector must be created on the same builder before startTable, because the builder
 * rejects nested objects. getRootAsBundle places a view over a finished buffer, and the getters
 * read fields through the vtable, returning defaults when a field is absent.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BundleTable extends Table {
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(2, timestamp, 0L); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addOffset(3, count, 0); }
  public static BundleTable getRootAsBundle(ByteBuffer _bb) { return getRootAsBundle(_bb, new BundleTable()); }
  /**
   * Switches the caller's buffer to little-endian, then adds the root offset stored at the current
   * position to that position to find where the table starts; passing an existing obj reuses it
   * instead of allocating.
   */
  public static BundleTable getRootAsBundle(ByteBuffer _bb, BundleTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
  public static void addId(FlatBufferBuilder builder, int id) { builder.addOffset(0, id, 0); }
  /**
   * Elements are pushed from the last index to the first because the builder fills its buffer from
   * the end, which leaves data[0] at the lowest address; an empty array yields a zero-length
   * vector.
   */
  public static int createItemsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static int endBundle(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  /**
   * j must lie in 0 to getItemsLength() - 1 because the index is not checked here; each element
   * sits 4 bytes after the previous one from the vector start.
   */
  public int getItems(int j) { int o = __offset(6); return o != 0 ? bb.getInt(__vector(o) + j * 4) : 0; }
  public String getName() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public int getItemsLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public long getTimestamp() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public BundleTable init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public static int createBundle(FlatBufferBuilder builder, int id, int nameOffset, long timestamp, int count) {
    builder.startTable(4);
    BundleTable.addTimestamp(builder, timestamp);
    BundleTable.addCount(builder, count);
    BundleTable.addName(builder, nameOffset);
    BundleTable.addId(builder, id);
    return BundleTable.endBundle(builder);
  }
  public String getDescription() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
}
