package org.lorvaria.mediation.am.flatbuffer.parser;

/** A finished FlatBuffers message framed for the ad server: the frame's flag byte, then the message. */
public final class ProtocolResponse {
    public final byte[] data;

    public ProtocolResponse(byte[] data) {
        this.data = data;
    }

    public byte[] serialize(byte flag) {
        byte[] frame = new byte[data.length + 1];
        frame[0] = flag;
        System.arraycopy(data, 0, frame, 1, data.length);
        return frame;
    }
}
