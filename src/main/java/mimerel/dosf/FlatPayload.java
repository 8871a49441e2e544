package mimerel.dosf;

import com.google.flatbuffers.FlatBufferBuilder;

import app.net.codec.XorOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class FlatPayload extends Payload {

    // 写入字段
    public abstract void writeFields(FlatBufferBuilder builder);

    @Override
    public boolean isPlain() {
        return false;
    }

    @Override
    public final byte[] toBytes() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        writeFields(builder);
        ByteBuffer buffer = builder.dataBuffer();
        int offset = buffer.position();
        byte[] data = buffer.array();
        int dataLen = builder.offset();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        FilterOutputStream outputStream = null;
        if (isPlain()) {//明文
            outputStream = new FilterOutputStream(stream);
        } else {
            outputStream = new XorOutputStream(stream, (byte) 0x7f);//密文
        }
        try {
            outputStream.write(data, offset, dataLen);
            outputStream.flush();
            return stream.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {

            }
        }
    }
}
