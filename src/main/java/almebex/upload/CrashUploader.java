package almebex.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.VisibleForTesting;

import stringvault.runtime.codec.core.StringCodec;

import solsaro.wsjsd.CacheBundle;
import almebex.storage.CachedReport;
import almebex.storage.ReportFiles;
import almebex.storage.ReportStore;
import almebex.util.CrashUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传CrashReports信息.
 */
public class CrashUploader {

	public final Context context;
	public final CrashReport settings;

	public CrashUploader(Context context, CrashReport settings) {
		this.context = context;
		this.settings = settings;
	}

	/**
	 * UploadPayload类封装了数据上传具体请求的各个要素。
	 */
	public static class UploadPayload {
		public final String name;
		public final String body;
		public final String header;

		public UploadPayload(String name, String body, String header) {
			this.name = name;
			this.body = body;
			this.header = header;
		}
	}

	public final void recordSent(byte[] bundleId) {
	}

	/**
	 * 尝试加载未发送的存档的崩溃日志
	 */
	public final CachedReport loadBundle(CacheBundle cacheBundle) {
		if(cacheBundle == null) {
			return null;
		}
		CachedReport result = null;
		boolean debug = (CrashUtils.getBuildMode(context) ==
				CrashUtils.BuildMode.DEBUG);
		try {
			result = cacheBundle.buildBundle(context, debug);
			recordSent(result.id);
		} catch(IOException ignore) {
		}

		return result;
	}

	public static class UploadResult {
		public final UploadPayload payload;
		public final boolean success;

		public UploadResult(UploadPayload payload, boolean success) {
			this.payload = payload;
			this.success = success;
		}
	}

	public final synchronized UploadResult sendPayload(byte[] bundleId, byte[] bundlePart, CrashReport settings) {
		UploadResult result;
		UploadPayload payload = buildPayload(CrashUtils.bundleReportId(bundleId), settings, bundlePart);
		String encryptedFile = base64Encode(bundlePart) + StringCodec.decode("")
				+ base64Encode(bundleId);
		boolean success = postRequest(RequestBody.create(MediaType.parse(StringCodec.decode("")),
				encryptedFile.getBytes(Charset.forName(StringCodec.decode("")))), payload);
		result = new UploadResult(payload, success);

		return result;
	}

	public static boolean postRequest(RequestBody body, UploadPayload payload) {
		boolean success = true;
		Response response = null;
		try {
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(10, TimeUnit.SECONDS)
					.writeTimeout(60, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.retryOnConnectionFailure(true)
					.build();

			String url = payload.name + StringCodec.decode("") + payload.body;

			Request request = new Request.Builder()
					.removeHeader(StringCodec.decode(""))
					.addHeader(StringCodec.decode(""), CrashUtils.RequestHeader.value())
					.url(url)
					.post(body)
					.build();
			response = client.newCall(request).execute();
		} catch(Throwable ignore) {
		}
		if(response == null || !response.isSuccessful()) {
			success = false;
		}
		if(response != null) {
			response.close();
		}

		return success;
	}

	public static String base64Encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.URL_SAFE|Base64.NO_PADDING|Base64.NO_WRAP);
	}

	public static String base64EncodeString(String str) {
		return Base64.encodeToString(str.getBytes(Charset.forName(StringCodec.decode(""))),
				Base64.URL_SAFE|Base64.NO_PADDING|Base64.NO_WRAP);
	}

	@VisibleForTesting
	public UploadPayload buildPayload(String uploadReason, CrashReport settings, byte[] log) {
		String name = CrashUtils.digest(settings.exceptionMessage +
				StringCodec.decode("") + uploadReason + StringCodec.decode(""));
		int time = (int) (System.currentTimeMillis() / 1000);
		String clientId = settings.clientId;
		if(TextUtils.isEmpty(clientId)) {
			clientId = CrashUtils.defaultClientId(context);
		}

		String crashContent = new String(log, Charset.forName(StringCodec.decode("")));
		crashContent = Base64.encodeToString(crashContent.getBytes(Charset.forName(StringCodec.decode(""))),
				Base64.URL_SAFE|Base64.NO_PADDING|Base64.NO_WRAP);
		String body = String.format(Locale.US, StringCodec.decode(""),
				settings.exceptionMessage, StringCodec.decode(""),
				clientId, settings.stackTrace, settings.appVersion, time,
				name);
		String header = settings.stackTrace + "" + StringCodec.decode("") + ""
				+ settings.exceptionMessage + "" + clientId + "" + settings.appVersion
				+ "" + name + "" + time;
		body = Base64.encodeToString(body.getBytes(), Base64.URL_SAFE|Base64.NO_PADDING|Base64.NO_WRAP);
		String crashId = settings.serverUrl;
		return new UploadPayload(crashId, body, header);
	}

	public final CrashUtils.FileKind kindOf(File reportFile) {
		if(reportFile.getName().startsWith(StringCodec.decode(""))) {
			return CrashUtils.FileKind.FULL;
		} else if(reportFile.getName().startsWith(StringCodec.decode(""))) {
			return CrashUtils.FileKind.PARTIAL;
		} else {
			return CrashUtils.FileKind.DEFAULT;
		}
	}

	/**
	 * Synchronous方式上传日志信息
	 */
	public final synchronized boolean uploadFile(File file, byte[] log, CrashReport settings) {

		UploadPayload uploadPayload = buildPayload(CrashUtils.fileReportId(file), settings, log);
		MediaType type;
		String boundary = CrashUtils.readFileMeta(file);
		if(boundary != null) {
			type = MediaType.parse(StringCodec.decode(""));
		} else {
			return false;
		}

		//noinspection ConstantConditions
		String encryptedFile = base64Encode(log) + StringCodec.decode("")
				+ base64EncodeString(boundary);
		return postRequest(RequestBody.create(type,
				encryptedFile.getBytes(Charset.forName(StringCodec.decode("")))), uploadPayload);
	}

	/**
	 * 尝试加载并上传存档的崩溃日志
	 *
	 * @return true : 表示所有存档的日志文件都已上传或删除
	 */
	public boolean uploadPending() {
		if(settings == null) {
			return false;
		}
		int uploadSuccess = 0;
		int uploadFailed = 0;


		ReportStore.init(context);
		CacheBundle cacheBundle = settings.pendingBundle;
		if(cacheBundle != null) {
			CachedReport bundle = loadBundle(cacheBundle);
			if(bundle != null && bundle.extra != null && bundle.extra.length > 0) {
				UploadResult uploadResult = sendPayload(bundle.id, bundle.extra, settings);
				final String contentType = uploadResult.payload.header;
				if(contentType == null || !uploadResult.success) {
					//此处应将未上传的bundle重新存档至本地.
					File cacheArchiveDir = ReportFiles.cacheDir(context, cacheBundle.getCacheKey());
					File archiveFile = resolveUploadFile(settings, cacheArchiveDir);
					ReportStore.archiveBundle(context, cacheBundle, archiveFile);
					cacheBundle.reset();
					ReportStore.release(context);
					return false;

				}
				cacheBundle.extractBundle(context, bundle.id, contentType);
				cacheBundle.reset();
			}
		}

		ReportFiles.cleanUp(context);

		List<File> reportFileList = ReportStore.listReportFiles(context);
		final int reportCount = reportFileList.size();
		for(File reportFile : reportFileList) {
			ZipFile zipFile = null;
			try {
				zipFile = new ZipFile(reportFile);
				ZipEntry dataEntry = zipFile.getEntry(StringCodec.decode(""));
				if(dataEntry == null) {
					throw new IOException(StringCodec.decode(""));
				}
				InputStream inputStream = zipFile.getInputStream(dataEntry);
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				CrashUtils.copy(inputStream, outputStream);
				byte[] data = outputStream.toByteArray();
				if(uploadFile(reportFile, data, new CrashReport(settings, kindOf
						(reportFile)))) {
					++uploadSuccess;
					//noinspection ResultOfMethodCallIgnored
					reportFile.delete();
				}
			} catch(IOException e) {
				//当读取reportFile出现异常,我们也需要删除该reportFile
				++uploadFailed;
				//noinspection ResultOfMethodCallIgnored
				reportFile.delete();
			} finally {
				CrashUtils.closeQuietly(zipFile);
			}

		}
		ReportStore.loadCache(context);
		Iterator<CachedReport> iterator = ReportStore.iterateReports(context, settings);
		while(iterator.hasNext()) {
			CachedReport cacheEntry = iterator.next();
			if(cacheEntry == null || cacheEntry.extra == null || cacheEntry.extra.length <= 0) {
				iterator.remove();
				continue;
			}
			boolean uploadResult = sendPayload(cacheEntry.id, cacheEntry.extra,
					new CrashReport(settings, CrashUtils.FileKind.FULL)
			).success;
			if(uploadResult) {
				iterator.remove();
				recordSent(cacheEntry.id);
			}
		}
		ReportStore.release(context);
		return uploadSuccess + uploadFailed == reportCount;
	}

	/**
	 * 获取CrashReport日志文件保存在本地的Bundle文件
	 *
	 * @param settings 当前崩溃的ReportSettings
	 * @return 崩溃日志的Bundle文件
	 */
	public final File resolveUploadFile(CrashReport settings, File cacheDir) {
		CrashUtils.FileKind kind = CrashUtils.fileKindOf(settings);
		switch(kind) {
			case FULL: {
				return new File(cacheDir.getParentFile(), StringCodec.decode("") + cacheDir.getName());
			}
		}
		return cacheDir;
	}
}
