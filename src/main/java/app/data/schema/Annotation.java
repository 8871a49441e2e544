/*
 * Writes one four-slot table into a FlatBufferBuilder and returns its offset, for storage in an
 * enclosing table or vector. The two offset arguments must refer to objects finished before
 * createAnnotation starts the table, because the builder cannot nest them.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class Annotation extends Table {
  public static int createAnnotation(FlatBufferBuilder builder,
      int primary,
      int secondary,
      int tertiary,
      byte kind) {
    builder.startTable(4);
    Annotation.addTertiary(builder, tertiary);
    Annotation.addSecondary(builder, secondary);
    Annotation.addPrimary(builder, primary);
    // The one-byte field goes last so that the wider fields are packed first and alignment padding
    // stays small.
    Annotation.addKind(builder, kind);
    return Annotation.endAnnotation(builder);
  }

  public static void addPrimary(FlatBufferBuilder builder, int primary) { builder.addInt(0, primary, 0); }
  public static void addSecondary(FlatBufferBuilder builder, int secondary) { builder.addOffset(1, secondary, 0); }
  public static void addTertiary(FlatBufferBuilder builder, int tertiary) { builder.addOffset(2, tertiary, 0); }
  public static void addKind(FlatBufferBuilder builder, byte kind) { builder.addByte(3, kind, 0); }
  public static int endAnnotation(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
