package jalrito.wslo.deassof.dosf;

import android.os.SystemClock;
import android.util.Log;

import support.text.common.codec.StringDecoder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/* SNTP client that computes the offset between the local clock and a server's clock.
 */
public class SntpClient {

    public long offset;

    public static class NtpException extends Exception {

        public NtpException(String detailMessage) {
            super(detailMessage);
        }
    }

    public static void validatePacket(byte leapIndicator, byte mode, int stratum, long txTime) throws NtpException {
        if (leapIndicator == (byte) 3)
            throw new NtpException(StringDecoder.decode(""));

        if (mode != (byte) 4 && mode != (byte) 5)
            throw new NtpException(StringDecoder.decode("") + mode);

        if (stratum == 0 || stratum > 15)
            throw new NtpException(StringDecoder.decode("") + stratum);

        if (txTime == 0)
            throw new NtpException(StringDecoder.decode(""));
    }

    /**
     * Reads 32 bit integer as an unsigned int. Returns a long since Java doesn't
     * have native unsigned int.
     *
     * @param buf To read unsigned long from.
     * @param idx Start byte of the unsigned long.
     * @return Returns long value.
     */
    public final long readUnsigned32(byte[] buf, int idx) {
        int b0, b1, b2, b3;
        if((buf[idx ] & 0b10000000) == 0b10000000) b0 = (buf[idx ] & 0b01111111) + 128; // Signed byte to unsigned value
        else b0 = buf[idx];
        if((buf[idx + 1] & 0b10000000) == 0b10000000) b1 = (buf[idx + 1] & 0b01111111) + 128;
        else b1 = buf[idx + 1];
        if((buf[idx + 2] & 0b10000000) == 0b10000000) b2 = (buf[idx + 2] & 0b01111111) + 128;
        else b2 = buf[idx + 2];
        if((buf[idx + 3] & 0b10000000) == 0b10000000) b3 = (buf[idx + 3] & 0b01111111) + 128;
        else b3 = buf[idx + 3];

        return ((long) b0 << 24) +
                ((long) b1 << 16) +
                ((long) b2 << 8) +
                b3;
    }

    /*
     * Writes a Java time as a 64-bit NTP timestamp; the lowest byte is random.
     */
    public final void writeTimestamp(byte[] buf, int pointer, long time) {
        if(time == 0){
            Arrays.fill(buf, pointer, pointer + 8, (byte) 0);
            return;
        }

        long timeSeconds = time / 1000L;
        long seconds = timeSeconds + 2208988800L;
        long fraction = ((time - timeSeconds * 1000L) * 0x100000000L) / 1000L;

        buf[pointer++] = (byte)(seconds >> 24);
        buf[pointer++] = (byte)(seconds >> 16);
        buf[pointer++] = (byte)(seconds >> 8);
        buf[pointer++] = (byte)(seconds >> 0);
        buf[pointer++] = (byte)(fraction >> 24);
        buf[pointer++] = (byte)(fraction >> 16);
        buf[pointer++] = (byte)(fraction >> 8);
        buf[pointer++] = (byte)(Math.random() * 255.0);
    }

    /**
     * Sends an NTP request to the given host and processes the response.
     *
     * @param ntpHost   Host address of the NTP.
     * @param timeoutMS NTP time out.
     */
    public boolean requestTime(String ntpHost, int timeoutMS) {
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(ntpHost);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeoutMS);

            byte[] buf = new byte[48];
            DatagramPacket packet = new DatagramPacket(buf, buf.length, address, 123);
            byte mode = 0x1B; // NTP mode 3, SNTP version 3
            buf[0] = mode;

            long startRequestTime = System.currentTimeMillis();
            long startRequestTicks = SystemClock.elapsedRealtime();
            long requestTime = startRequestTime;
            long requestTicks = startRequestTicks;

            writeTimestamp(buf, 40, requestTime);
            socket.send(packet);

            socket.receive(new DatagramPacket(buf, buf.length));
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);

            byte leapIndicator = (byte) ((buf[0] >> 6) & 0x3);
            byte mode2 = (byte) (buf[0] & 0x7);
            int stratum = buf[1] & 0xff; // Stratum as unsigned byte
            long originateTime  = readTimestamp(buf, 24);
            long receiveTime = readTimestamp(buf, 32);
            long transmitTime = readTimestamp(buf, 40);
            long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            validatePacket(leapIndicator, mode2, stratum, transmitTime);

            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + address.toString() + StringDecoder.decode("") + roundTripTime);
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + roundTripTime + StringDecoder.decode("") + clockOffset + StringDecoder.decode(""));

            offset = responseTime + clockOffset;
            return true;
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            return false;
        } finally {
            if (socket != null)
                socket.close();
        }
    }

    /**
     * Reads an unsigned 64-bit value and converts it into a time value.
     * @return In Java time;
     */
    public final long readTimestamp(byte[] buffer, int pointer) {
        long seconds = readUnsigned32(buffer, pointer);
        long fraction = readUnsigned32(buffer, pointer + 4);
        // Special case: zero means zero.
        if( seconds==0L && fraction==0L ) {
            return 0L;
        }

        long time = (seconds - 2208988800L) * 1000L + (fraction * 1000L) / 0x100000000L;

        return time;
    }

    public long getOffset() {
        return offset;
    }
}
