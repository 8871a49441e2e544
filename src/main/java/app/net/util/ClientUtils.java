/*
 * Stateless helpers that describe this client to the server and load local data. URLs are tagged
 * with a CRC32 of the package name and the app version code. The OS and model strings are
 * serialized into a FlatBuffers ClientInfo message, whose bytes are then sliced out of the
 * builder. Cached data is read from a private file only when its leading version byte is newer
 * than the caller's. Each method works only on its arguments and system state.
 */
package app.net.util;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.flatbuffers.FlatBufferBuilder;

import jalrito.wslo.deassof.sajajailo.PackageUtils;
import app.base.core.device.SystemInfo;
import app.common.io.util.IoUtils;
import app.net.proto.model.client.ClientInfo;
import core.net.request.ByteBlock;
import app.net.request.RequestContext;

import shared.text.codec.util.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.CRC32;

public class ClientUtils {


    public static String formatUrl(Context context, String url) {
        String pkgName = context.getPackageName();
        //包名拼装在URL中
        int clientVersionCode = PackageUtils.getVersionCode(context);
        CRC32 crc32 = new CRC32();
        // getBytes uses the platform default charset; the CRC32 is an unsigned value from 0 to
        // 4294967295.
        crc32.update(pkgName.getBytes());

        int where = url.indexOf('?');
        // The branch depends on where '?' sits: last character, inside the URL, or absent. A '?'
        // at index 0 of a longer URL falls to the last branch.
        if (where == url.length() - 1) {
            url = String.format(Locale.US, StringDecoder.decode(""), url, crc32.getValue(), clientVersionCode);
        } else if (where > 0) {
            url = String.format(Locale.US, StringDecoder.decode(""), url, crc32.getValue(), clientVersionCode);
        } else {
            url = String.format(Locale.US, StringDecoder.decode(""), url, crc32.getValue(), clientVersionCode);
        }
        return url;
    }

    public static byte[] buildPayload(RequestContext context) {
        context.getContext();

        // The initial size is 0, and the builder grows as needed. The strings are created while
        // the arguments are evaluated, before createClientInfo starts the table, because
        // FlatBuffers does not allow strings to be built inside a table.
        FlatBufferBuilder builder = new FlatBufferBuilder(0);
        String os = SystemInfo.getOs();
        String model = SystemInfo.getModel();

        int root = ClientInfo.createClientInfo(builder, 0, 0, addString(builder, os), addString(builder, model));
        builder.finish(root);
        ByteBuffer byteBuffer = builder.dataBuffer();
        // offset() is the number of bytes written, and the finished data sits at the end of the
        // backing array starting at position(), so that slice is copied.
        int length = builder.offset();
        byte[] payload = new byte[length];
        //复制bytebuffer里面的byte[]转换成byte[]
        System.arraycopy(byteBuffer.array(), byteBuffer.position(), payload, 0, payload.length);
        return payload;
    }

    public static int addString(FlatBufferBuilder builder, String name) {
        // A null string becomes offset 0, which FlatBuffers treats as a missing field.
        return name == null ? 0 : builder.createString(name);
    }

    public static String findInterfaceName(InetAddress localAddress) {
        try {
            // Checks every address of every interface; returns null if none matches or if
            // enumeration throws.
            for (Enumeration<NetworkInterface> ne = NetworkInterface.getNetworkInterfaces(); ne.hasMoreElements(); ) {
                NetworkInterface iter = ne.nextElement();
                for (Enumeration<InetAddress> ae = iter.getInetAddresses(); ae.hasMoreElements(); ) {
                    if (localAddress.equals(ae.nextElement())) {
                        return iter.getDisplayName();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @CheckResult
    @Nullable
    public static ByteBlock readFileIfNewer(Context context, String fileName, byte checkVersion) {
        InputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = context.openFileInput(fileName);
            baos = new ByteArrayOutputStream();
            if (null != fis) {
                // The first byte is the stored version. An empty file reads -1, which casts to
                // version -1. With checkVersion 3, a stored 5 is read and a stored 3 returns null.
                byte version = (byte) fis.read();
                if (checkVersion < version) {
                    byte[] buffer = new byte[1024];
                    int len;
                    // Everything after the version byte becomes the block's data.
                    while ((len = fis.read(buffer)) >= 0) {
                        baos.write(buffer, 0, len);
                    }

                    byte[] dataBytes = baos.toByteArray();
                    return new ByteBlock(version, dataBytes);
                }
            }
        } catch (IOException ignored) {
        } finally {
            IoUtils.closeInput(fis);
            IoUtils.closeOutput(baos);
        }
        // Null when the file is missing, is not newer, or an I/O error occurs.
        return null;
    }


    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    new String(new byte[]{}, Charset.defaultCharset()));
        } catch (Exception ignored) {
        }
        return null;
    }


    /**
     * Copies offset() bytes starting at the buffer's position(), the same slice buildPayload
     * copies inline.
     */
    public static byte[] copyBytes(FlatBufferBuilder builder) {
        ByteBuffer byteBuffer = builder.dataBuffer();
        byte[] byteArray = byteBuffer.array();
        int offset = byteBuffer.position();
        int size = builder.offset();
        byte[] message = new byte[size];
        System.arraycopy(byteArray, offset, message, 0, size);
        return message;
    }


}
