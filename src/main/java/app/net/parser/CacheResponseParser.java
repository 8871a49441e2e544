/*
 * Turns a successful response body into T. parseResponse reads a header defined by the subclass,
 * then a flag byte that must match the request's header flag, a 4-byte length, a 4-byte CRC32 and
 * then the payload. It records a rough speed for the URL, and only when the CRC matches does it
 * pass the payload to parseBytes. parseBytes undoes the XOR and raw deflate through XorInputStream
 * and hands the bytes to parseBuffer. setRequest must have supplied a SecureRequest before
 * parsing.
 */
package app.net.parser;

import android.content.Context;

import jalrito.wslo.deassof.Api;
import app.common.io.util.IoUtils;
import app.network.NetworkResult;
import app.net.codec.XorInputStream;
import app.net.request.SecureRequest;
import app.net.util.StatsHelper;

import app.io.dosf_2;

import shared.text.codec.util.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class CacheResponseParser<T> extends BaseResponseParser<T> {

    public Context context;

    public CacheResponseParser(Context context) {
        this.context = context;
    }

    public abstract T parseBuffer(ByteBuffer buffer);

    @Override
    public void onModuleNameChanged(String moduleName) {
        String dir = StringDecoder.decode("") + moduleName;
    }

    @Override
    public final NetworkResult<T> parser(Response response) {

        if (response.isSuccessful()) {
            return parseResponse(response);
        }

        // A response without success status gives code -2 with its HTTP status, and the body is
        // not read.
        return new NetworkResult<>(-2, response.code());
    }

    public final NetworkResult<T> parseResponse(Response response) {
        ResponseBody body = response.body();
        // Stays -3 when the flag or CRC does not match or any exception is caught.
        NetworkResult<T> info = new NetworkResult<>(-3, response.code());
        dosf_2 source = body.source();

        try {
            readHeader(source);

            SecureRequest request = (SecureRequest) getRequest();
            byte flag = source.readByte();
            if (flag == request.getHeaderFlag()) {
                //可以开始解析数据
                int dataLen = source.readInt();
                long stepChecksum = source.readInt();

                // A negative length is rejected before any read or allocation.
                if (dataLen < 0) {
                    throw new IOException();
                }
                //接着读取数据
                byte[] buffer = readBytes(source, dataLen);

                long currentTime = System.currentTimeMillis();

                // The 9 counts the flag byte plus the two 4-byte ints; with dataLen 1000 and 50 ms
                // elapsed, roughSpeed is 1009 / 50 = 20 bytes per ms. Math.max turns 0 ms into 1,
                // which avoids dividing by zero.
                long bytesRead = dataLen + 9;
                int roughSpeed = (int) (bytesRead * 1.0f / Math.max(currentTime - response.receivedResponseAtMillis(), 1));
                StatsHelper.saveInt(((SecureRequest) getRequest()).getContext(), request.getRequestUrl().toString(), roughSpeed);

                CRC32 crc32On = new CRC32();
                crc32On.update(buffer);

                // Compares only the low 32 bits, because readInt gives a signed int while getValue
                // gives an unsigned long.
                if ((int) crc32On.getValue() == (int) stepChecksum) {
                    info = parseBytes(buffer);
                    info.httpCode = response.code();
                }
            }
        } catch (Exception ignored) {

        } finally {
            //超过20秒后关闭数据源
            if (System.currentTimeMillis() - Api.getServerTime() > 20 * 1000L) {
                try {
                    if (source != null) {
                        source.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }

        return info;
    }

    public void readHeader(dosf_2 source) throws IOException {

    }

    private static byte[] readBytes(dosf_2 source, int length) throws IOException {
        // Initial capacity is capped at 8192, so a large declared length is not allocated up
        // front.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        int remaining = length;
        while (remaining > 0) {
            byte[] chunk = new byte[Math.min(remaining, 8192)];
            // readFully throws if the source ends early; parseResponse catches this and returns
            // -3.
            source.readFully(chunk);
            out.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
        }
        return out.toByteArray();
    }

    public final NetworkResult<T> parseBytes(byte[] dataBytes) {
        // Remains -3 if parseBuffer returns null.
        NetworkResult<T> response = new NetworkResult<>(-3);

        ByteArrayInputStream byteInputStream = new ByteArrayInputStream(dataBytes);

        SecureRequest request = (SecureRequest) getRequest();
        // 获取解密key
        byte secureKey = request.getXorKey();
        XorInputStream xorInputStream = new XorInputStream(byteInputStream, secureKey);

        try {

            ByteBuffer dataBuffer = ByteBuffer.wrap(IoUtils.readAll(xorInputStream));

            T data = parseBuffer(dataBuffer);

            if (data != null) {
                response = new NetworkResult<>(data);
            }

        } catch (Exception e) {
            // Failures while decoding or parsing give -3 with status 200 and the exception
            // attached.
            response = new NetworkResult<>(-3, 200, e);
        } finally {
            try {
                xorInputStream.close();
            } catch (IOException ignore) {
            }
        }

        return response;
    }

    public final Context getContext() {
        return context;
    }

}
