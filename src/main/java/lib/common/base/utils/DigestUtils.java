package lib.common.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import sdk.text.base.codec.StringCodec;

public class DigestUtils {

	// The decoded values are not kept
	static {
		StringCodec.decode("");
		StringCodec.decode("");
	}

	public static byte[] digestFile(String algorithm, File inputFile) {
		FileInputStream fileInput = null;
		try {
			fileInput = new FileInputStream(inputFile);
			return digestStream(algorithm, fileInput);
		} catch (Exception e) {

		} finally {
			if (fileInput != null) {
				try {
					fileInput.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}

	public static byte[] digestStream(String algorithm, InputStream ins) {
		byte[] buffer = new byte[1024];
		try {
			MessageDigest hashAlgorithm = MessageDigest.getInstance(algorithm);
			int read = 0;
			while ((read = ins.read(buffer)) != -1) {
				if (read > 0) {
					hashAlgorithm.update(buffer, 0, read);
				}
			}
			return hashAlgorithm.digest();
		} catch (Exception ignored) {
		}
		return null;
	}

	public static byte[] digestBytes(String algorithm, byte[] bytes) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			messageDigest.update(bytes);
			return messageDigest.digest();
		} catch (Exception e) {
		}
		return null;
	}
}
