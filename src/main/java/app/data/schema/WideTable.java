/*
 * Writes a five-slot FlatBuffers table holding four longs and one short. createWide adds all the
 * 8-byte values before the short, so the builder aligns each long without padding between them;
 * endWide then closes the table and returns its offset. Values equal to zero are not stored unless
 * the builder forces defaults.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class WideTable extends Table {
  public static void addFirst(FlatBufferBuilder builder, long first) { builder.addLong(0, first, 0L); }
  public static void addEnd(FlatBufferBuilder builder, long end) { builder.addLong(3, end, 0L); }
  public static void addExtra(FlatBufferBuilder builder, long extra) { builder.addLong(4, extra, 0L); }
  public static void addSmall(FlatBufferBuilder builder, short small) { builder.addShort(1, small, 0); }
  public static void addMiddle(FlatBufferBuilder builder, long middle) { builder.addLong(2, middle, 0L); }
  public static int endWide(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createWide(FlatBufferBuilder builder, long first, short small, long middle, long end, long extra) {
    builder.startTable(5);
    WideTable.addExtra(builder, extra);
    WideTable.addEnd(builder, end);
    WideTable.addMiddle(builder, middle);
    WideTable.addFirst(builder, first);
    WideTable.addSmall(builder, small);
    return WideTable.endWide(builder);
  }
}
