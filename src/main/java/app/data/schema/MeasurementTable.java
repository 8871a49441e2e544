/*
 * Builds and reads a thirteen-slot FlatBuffers measurement table. createMeasurement takes offsets
 * for name and label strings already created on the builder, opens the table, adds each field
 * through its helper, and closes it with endMeasurement. getRootAsMeasurement wraps a finished
 * buffer, and each getter looks up its field by vtable offset, returning 0, 0.0 or null when the
 * field is absent.
 */
package app.data.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MeasurementTable extends Table {
  public static void addRank(FlatBufferBuilder builder, int rank) { builder.addOffset(12, rank, 0); }
  public static void addMinValue(FlatBufferBuilder builder, double minValue) { builder.addDouble(2, minValue, 0.0); }
  public static void addStampMs(FlatBufferBuilder builder, long stampMs) { builder.addLong(11, stampMs, 0L); }
  public static void addId(FlatBufferBuilder builder, int id) { builder.addInt(0, id, 0); }
  public static int createMeasurement(FlatBufferBuilder builder, int id, int nameOffset, double minValue,
      double deviation, double ratio, float score, float weight, byte kindCode, int group, float scoreHigh,
      int labelOffset, long stampMs, int rank) {
    // Fields are added by size: first the 8-byte long and doubles, then the 4-byte values and
    // offsets, then the single byte. This keeps alignment padding small. The vtable fixes each
    // field's slot position, so this call order does not.
    builder.startTable(13);
    MeasurementTable.addStampMs(builder, stampMs);
    MeasurementTable.addRatio(builder, ratio);
    MeasurementTable.addDeviation(builder, deviation);
    MeasurementTable.addMinValue(builder, minValue);
    MeasurementTable.addRank(builder, rank);
    MeasurementTable.addLabel(builder, labelOffset);
    MeasurementTable.addScoreHigh(builder, scoreHigh);
    MeasurementTable.addGroup(builder, group);
    MeasurementTable.addWeight(builder, weight);
    MeasurementTable.addScore(builder, score);
    MeasurementTable.addName(builder, nameOffset);
    MeasurementTable.addId(builder, id);
    MeasurementTable.addKindCode(builder, kindCode);
    return MeasurementTable.endMeasurement(builder);
  }
  /**
   * A double default is passed to addFloat, and the float is written only when it differs from
   * 0.0.
   */
  public static void addWeight(FlatBufferBuilder builder, float weight) { builder.addFloat(6, weight, 0.0); }
  public static void addDeviation(FlatBufferBuilder builder, double deviation) { builder.addDouble(3, deviation, 0.0); }
  public static void addKindCode(FlatBufferBuilder builder, byte kindCode) { builder.addByte(7, kindCode, 0); }
  public static void addRatio(FlatBufferBuilder builder, double ratio) { builder.addDouble(4, ratio, 0.0); }
  public static void addScoreHigh(FlatBufferBuilder builder, float scoreHigh) { builder.addFloat(9, scoreHigh, 0.0); }
  public static void addLabel(FlatBufferBuilder builder, int labelOffset) { builder.addOffset(10, labelOffset, 0); }
  public static void addGroup(FlatBufferBuilder builder, int group) { builder.addInt(8, group, 0); }
  public static void addScore(FlatBufferBuilder builder, float score) { builder.addFloat(5, score, 0.0); }
  public static MeasurementTable getRootAsMeasurement(ByteBuffer _bb) { return getRootAsMeasurement(_bb, new MeasurementTable()); }
  /**
   * Sets the buffer to little-endian and treats the 4-byte value at its current position as the
   * distance to the root table. Passing an existing obj reuses it instead of allocating a new one.
   */
  public static MeasurementTable getRootAsMeasurement(ByteBuffer _bb, MeasurementTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public static int endMeasurement(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
  /**
   * Getter vtable offsets map to slots as offset = 4 + 2 × slot; for example, offset 10 is slot 3
   * and offset 4 is slot 0.
   */
  public double getAverage() { int o = __offset(10); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public int getId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int getGroup() { int o = __offset(20); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public float getVariance() { int o = __offset(16); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public double getRatio() { int o = __offset(12); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * __string follows the stored relative offset to a length-prefixed UTF-8 string and decodes it
   * into a new String on every call.
   */
  public String getUnitName() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public byte getKindCode() { int o = __offset(18); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public String getLabel() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public double getMinValue() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public long getStampMs() { int o = __offset(26); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public float getWeight() { int o = __offset(16); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public String getName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public MeasurementTable init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
  public float getScoreHigh() { int o = __offset(22); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
}
