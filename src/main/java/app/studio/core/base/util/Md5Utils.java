/*
 * Computes MD5 digests of a file's contents or of a byte array and renders them as lowercase hex.
 * Both paths run MessageDigest and then bytesToHex, and both return null on any failure.
 */
package app.studio.core.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * 将二进制转为16进制字符串
     *
     * @param b 二进制字节数组
     * @return String
     */
    public static String bytesToHex(byte[] b) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        // Each byte is masked to the range 0 to 255 and padded to two digits, so 0x0A becomes "0a"
        // and -1 becomes "ff". An n-byte input yields 2n characters, and a null array throws.
        for (int i = 0; i < b.length; i++) {
            temp = Integer.toHexString(b[i] & 0xFF);
            if (temp.length() == 1) {
                // 1得到一位的进行补0操作
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    /**
     * 获取文件的md5值
     */
    public static String md5File(File f) {
        if (f == null) {
            return null;
        }
        if (!f.exists()) {
            return null;
        }
        if (!f.isFile()) {
            return null;
        }

        FileInputStream fis = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(f);
            byte[] buffer = new byte[1024];
            int length = -1;

            while ((length = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, length);
            }

            // A second close in finally is harmless for FileInputStream, and that close also
            // covers the path where an exception is thrown.
            fis.close();

            return bytesToHex(md5.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {

                }
            }
        }
    }

    public static String md5(byte[] b) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null array throws inside the try, so the method returns null.
            md5.update(b);
            return bytesToHex(md5.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
