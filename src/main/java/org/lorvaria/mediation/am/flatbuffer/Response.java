package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The ad server's answer: a table whose one field is the InletResponse that carries the result. */
public final class Response extends Table {
  public static Response getRootAsResponse(ByteBuffer _bb) { _bb.order(ByteOrder.LITTLE_ENDIAN); Response obj = new Response(); obj.__reset(_bb.getInt(_bb.position()) + _bb.position(), _bb); return obj; }

  public InletResponse data() { int o = __offset(4); return o != 0 ? new InletResponse().__assign(__indirect(o + bb_pos), bb) : null; }
}
