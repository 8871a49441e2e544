package org.lorvaria.mediation.am.flatbuffer.parser;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.lorvaria.mediation.am.flatbuffer.Response;

/** A framed message from the ad server (ProtocolResponse's frame), read back as its Response table. */
public final class ProtocolRequest {
    public final byte[] body;
    public final Class<Response> type;

    public ProtocolRequest(byte[] body, Class<Response> type) {
        this.body = body;
        this.type = type;
    }

    /** The message, when the frame carries the flag; else the body is no such frame. */
    public Response deserialize(byte flag) throws IOException {
        if (body.length < 5 || body[0] != flag) {
            throw new IOException("not a " + type.getSimpleName() + " frame");
        }
        return Response.getRootAsResponse(ByteBuffer.wrap(body, 1, body.length - 1).slice());
    }
}
