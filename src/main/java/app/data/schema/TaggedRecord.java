/*
 * Writes a three-slot FlatBuffers table of two 4-byte values and a byte tag. createTagged adds the
 * 4-byte values before the tag so padding stays small, and zero values are omitted.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class TaggedRecord extends Table {
  public static void addTag(FlatBufferBuilder builder, byte tag) { builder.addByte(2, tag, 0); }
  public static void addFirst(FlatBufferBuilder builder, int first) { builder.addOffset(0, first, 0); }
  public static void addSecond(FlatBufferBuilder builder, int second) { builder.addOffset(1, second, 0); }
  public static int endTagged(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createTagged(FlatBufferBuilder builder, int first, int second, byte tag) {
    builder.startTable(3);
    TaggedRecord.addSecond(builder, second);
    TaggedRecord.addFirst(builder, first);
    TaggedRecord.addTag(builder, tag);
    return TaggedRecord.endTagged(builder);
  }
}
