/*
 * Reads and writes one nine-field table. Writers create the label string first, then call
 * createMeasurement, which fills the fields inside one startTable/endTable pair and returns the
 * table offset. Readers wrap a finished buffer with getRootAsMeasurement and call the accessors;
 * each one looks up its vtable slot and falls back to a default when the field was omitted. The
 * accessor slot numbers and the field indices in the add methods must stay in step: slot = 4 + 2 ×
 * index.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Measurement extends Table {
  public static Measurement getRootAsMeasurement(ByteBuffer _bb) { return getRootAsMeasurement(_bb, new Measurement()); }
  /**
   * The buffer's first 4 bytes, read little-endian as FlatBuffers requires, hold the root table's
   * offset relative to the current position; adding the position gives the absolute table start.
   * The buffer's byte order is changed as a side effect.
   */
  public static Measurement getRootAsMeasurement(ByteBuffer _bb, Measurement obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Measurement init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public float score() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float ratio() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public double weight() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0f; }
  public int status() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int count() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int group() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int owner() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public long timestamp() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * label is at slot 20, which is index 8 (4 + 2·8); a missing string yields null rather than an
   * empty string.
   */
  public String label() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }

  public static int createMeasurement(FlatBufferBuilder builder,
      float score,
      float ratio,
      double weight,
      int status,
      int count,
      int group,
      int owner,
      long timestamp,
      int labelOffset) {
    builder.startTable(9);
    // The eight-byte fields go in first, then the 4-byte ones, so the builder inserts as little
    // padding as possible.
    Measurement.addTimestamp(builder, timestamp);
    Measurement.addWeight(builder, weight);
    Measurement.addLabel(builder, labelOffset);
    Measurement.addOwner(builder, owner);
    Measurement.addGroup(builder, group);
    Measurement.addCount(builder, count);
    Measurement.addStatus(builder, status);
    Measurement.addRatio(builder, ratio);
    Measurement.addScore(builder, score);
    return Measurement.endMeasurement(builder);
  }

  public static void addScore(FlatBufferBuilder builder, float score) { builder.addFloat(0, score, 0.0f); }
  public static void addRatio(FlatBufferBuilder builder, float ratio) { builder.addFloat(1, ratio, 0.0f); }
  public static void addWeight(FlatBufferBuilder builder, double weight) { builder.addDouble(2, weight, 0.0f); }
  public static void addStatus(FlatBufferBuilder builder, int status) { builder.addInt(3, status, 0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(4, count, 0); }
  public static void addGroup(FlatBufferBuilder builder, int group) { builder.addInt(5, group, 0); }
  public static void addOwner(FlatBufferBuilder builder, int owner) { builder.addInt(6, owner, 0); }
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(7, timestamp, 0); }
  public static void addLabel(FlatBufferBuilder builder, int labelOffset) { builder.addOffset(8, labelOffset, 0); }
  public static int endMeasurement(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
