package lib.common.base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import lib.io.base.streams.IoUtils;
import sdk.text.base.codec.StringCodec;

public class FileUtils {

	public static StreamProvider sStreamProvider;

	static {
		Bootstrap.init(new byte[] {});
	}

	public static String readStream(InputStream is) {
		InputStreamReader sr = null;
		try {
			sr = new InputStreamReader(is);
			CharArrayWriter content = new CharArrayWriter();
			int read;
			char[] buff = new char[1024 * 8];
			while ((read = sr.read(buff)) > 0) {
				content.write(buff, 0, read);
			}
			return content.toString();
		} catch (Exception e) {
			return null;
		} finally {
			IoUtils.closeQuietly(sr);
		}
	}

	public static String readFileText(File f) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(f);
			return readStream(fis);
		} catch (Exception e) {
			return null;
		} finally {
			IoUtils.closeSilently(fis);
		}
	}

	@Deprecated
	public static String readAsset(Context ctx, String assetFileName) {
		try {
			InputStream is = openAsset(ctx, assetFileName);
			return readStream(is);
		} catch (IOException e) {
			return null;
		}
	}

	@Deprecated
	public static InputStream openAsset(Context ctx, String assetFileName) throws IOException {
		if (sStreamProvider != null) {
			final InputStream ins = sStreamProvider.openStream(ctx, assetFileName);
			if (ins != null) {
				return ins;
			}
			throw new FileNotFoundException(assetFileName + StringCodec.decode(""));
		}
		AssetManager am = ctx.getAssets();
		return am.open(assetFileName);
	}

	public static void deleteDirectoryContents(File directory) throws IOException {
		if (!directory.exists()) {
			throw new IllegalArgumentException(directory + StringCodec.decode(""));
		}
		if (!directory.isDirectory()) {
			throw new IllegalArgumentException(directory + StringCodec.decode(""));
		}

		File[] files = directory.listFiles();
		if (files == null) {
			throw new IOException(StringCodec.decode("") + directory);
		}

		IOException exception = null;
		for (File file : files) {
			try {
				deleteEntry(file);
			} catch (IOException e) {
				exception = e;
			}
		}
		if (exception != null) {
			throw exception;
		}
	}

	public static void deleteRecursively(File fileOrDirectory) throws IOException {
		if (!fileOrDirectory.exists()) {
			return;
		}
		if (fileOrDirectory.isDirectory()) {
			deleteDirectoryContents(fileOrDirectory);
		}

		if (!fileOrDirectory.delete()) {
			throw new IOException(StringCodec.decode("") + fileOrDirectory + StringCodec.decode(""));
		}
	}

	public static void deleteEntry(File fileOrDirectory) throws IOException {
		if (fileOrDirectory.isDirectory()) {
			deleteRecursively(fileOrDirectory);
		} else {
			deleteFileOrThrow(fileOrDirectory);
		}
	}

	public static void setStreamProvider(StreamProvider provider) {
		if (provider != null) {
			sStreamProvider = provider;
		}
	}

	public static ArrayList<String> getStorageVolumePaths(Context context) {
		final ArrayList<String> paths = new ArrayList<String>();
		StorageManager m = (StorageManager) ServiceUtils.getSystemService(context, StringCodec.decode(""));
		try {
			Method getVolumeList = StorageManager.class.getMethod(StringCodec.decode(""));
			Method getVolumeState = StorageManager.class.getMethod(StringCodec.decode(""), String.class);
			Object[] volumeList = (Object[]) getVolumeList.invoke(m);
			Object volume = volumeList[0];
			if ((context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.Q) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)) {
				Method getDataDirectory = volume.getClass().getMethod(StringCodec.decode(""));
				for (int i = 0; i < volumeList.length; i++) {
					File path = (File) getDataDirectory.invoke(volumeList[i]);
					if (path != null) {
						paths.add(path.getAbsolutePath());
					}
				}
			} else {
				Method getPath = volume.getClass().getMethod(StringCodec.decode(""));
				for (int i = 0; i < volumeList.length; i++) {
					String path = (String) getPath.invoke(volumeList[i]);
					String state = (String) getVolumeState.invoke(m, path);
					if (StringCodec.decode("").equals(state)) {
						paths.add(path);
					}
				}
			}
		} catch (Exception e) {
		}
		return paths;
	}

	public static boolean copyFile(File srcFile, File dstFile) {

		if ((srcFile == null) || !srcFile.exists()) {
			return false;
		}
		InputStream ins = null;
		try {
			boolean res = false;
			ins = new FileInputStream(srcFile);
			res = writeStream(ins, dstFile);
			return res;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (Exception e) {
				}
			}
		}
		return false;
	}

	public static boolean writeStream(InputStream ins, File dstFile) {
		boolean res = false;
		OutputStream outs = null;
		try {
			if (!dstFile.getParentFile().exists()) {
				dstFile.getParentFile().mkdirs();
			} else if (dstFile.exists()) {
				dstFile.delete();
			}
			outs = new FileOutputStream(dstFile);
			byte[] buf = new byte[1024 * 4];
			int read;
			while ((read = ins.read(buf)) >= 0) {
				outs.write(buf, 0, read);
			}
			res = true;
		} catch (Exception e) {
		} finally {
			if (outs != null) {
				// A failed flush or close means the copy is incomplete
				try {
					outs.flush();
				} catch (Exception ignored) {
					res = false;
				}
				try {
					outs.close();
				} catch (Exception ignored) {
					res = false;
				}
			}
		}
		if (!res) {
			dstFile.delete();
		}
		return res;
	}

	public static void deleteFileOrThrow(File fileOrDirectory) throws IOException {
		final boolean exists = fileOrDirectory.exists();
		if (!fileOrDirectory.delete()) {
			if (!exists) {
				throw new FileNotFoundException(StringCodec.decode("") + fileOrDirectory);
			}
			throw new IOException(StringCodec.decode("") + fileOrDirectory);
		}
	}

	public interface StreamProvider {

		public InputStream openStream(Context ctx, String fileName) throws IOException;
	}

}
