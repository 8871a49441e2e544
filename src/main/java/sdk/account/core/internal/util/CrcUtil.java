/*
 * Computes the CRC-32 of a byte array and returns -1 when the update throws, for example on a null
 * array.
 */
package sdk.account.core.internal.util;

import java.util.zip.CRC32;

public class CrcUtil {
    public static long checksum(byte[] content) {
        try {
            CRC32 crc32 = new CRC32();
            crc32.update(content);
            return crc32.getValue();
        } catch (Exception e) {
            return -1L;
        }
    }
}
