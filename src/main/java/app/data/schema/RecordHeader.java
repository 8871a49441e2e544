/*
 * Builds a five-slot table in a FlatBufferBuilder and returns its offset, with a helper that
 * writes a vector of offsets. Values passed to the offset-based add methods are stored as
 * references relative to their slot, so they must be offsets of objects already finished in the
 * same builder.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class RecordHeader extends Table {
  public static int createRecordHeader(FlatBufferBuilder builder,
      int id,
      int typeCode,
      short version,
      int length,
      int checksum) {
    builder.startTable(5);
    RecordHeader.addChecksum(builder, checksum);
    RecordHeader.addLength(builder, length);
    RecordHeader.addTypeCode(builder, typeCode);
    RecordHeader.addId(builder, id);
    // The two-byte field is added last, after the four-byte ones, which keeps padding small.
    RecordHeader.addVersion(builder, version);
    return RecordHeader.endRecordHeader(builder);
  }

  public static void addId(FlatBufferBuilder builder, int id) { builder.addOffset(0, id, 0); }
  public static void addTypeCode(FlatBufferBuilder builder, int typeCode) { builder.addOffset(1, typeCode, 0); }
  public static void addVersion(FlatBufferBuilder builder, short version) { builder.addShort(2, version, 0); }
  public static void addLength(FlatBufferBuilder builder, int length) { builder.addOffset(3, length, 0); }
  public static void addChecksum(FlatBufferBuilder builder, int checksum) { builder.addOffset(4, checksum, 0); }
  /**
   * Offsets are pushed in reverse so that data[0] ends up first in the vector.
   */
  public static int createItemsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endRecordHeader(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
