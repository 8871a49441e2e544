package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class InletRequest extends Table {
  public static InletRequest getRootAsInletRequest(ByteBuffer _bb) { return getRootAsInletRequest(_bb, new InletRequest()); }
  public static InletRequest getRootAsInletRequest(ByteBuffer _bb, InletRequest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public InletRequest __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String data() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer dataAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }

  public static int createInletRequest(FlatBufferBuilder builder,
      int dataOffset) {
    builder.startTable(1);
    InletRequest.addData(builder, dataOffset);
    return InletRequest.endInletRequest(builder);
  }

  public static void startInletRequest(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addData(FlatBufferBuilder builder, int dataOffset) { builder.addOffset(0, dataOffset, 0); }
  public static int endInletRequest(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static void finishInletRequestBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
