package downloader.engine.core;

import static downloader.text.base.codec.StringDecoder.decode;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import jalrito.wslo.deassof.sajajailo.StorageVolumeInfo;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {
    public static final Pattern FILENAME_PATTERN = Pattern.compile(
            decode("")
            , Pattern.CASE_INSENSITIVE);

    public static String extractFileName(String content) {
        try {
            Matcher m = FILENAME_PATTERN.matcher(content);
            if (m.find()) {
                return m.group(2);
            }
            m = Pattern.compile(decode("")).matcher(content);
            if (m.find()) {
                return m.group(1);
            }
        } catch (IllegalStateException e) {
            return null;
        }
        return null;
    }

    public static String getPrimaryVolumePath(Context context) {
        for (StorageVolumeInfo.VolumeEntry volume : StorageVolumeInfo.getVolumes(context)) {
            if (volume.type == StorageVolumeInfo.VolumeEntry.VolumeType.PRIMARY) {
                return volume.path;
            }
        }
        return null;
    }

    public static boolean isExternalStorageAvailable(Context context) {
        String path = getVolumePath(context);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] files = context.getExternalFilesDirs(null);
            if (files != null) {
                for (File file : files) {
                    if (file != null && file.getAbsolutePath().contains(path)) {
                        String state = decode("");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            state = Environment.getExternalStorageState(file);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            state = Environment.getStorageState(file);
                        }
                        if (state.equals(decode(""))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public static String generateFileName(String url, String contentDisposition, String mimeType) {
        return buildFileName(url, contentDisposition, mimeType);
    }

    // Takes the name from the content disposition or the url and picks the extension from the mime type where needed.
    public static String buildFileName(String url, String contentDisposition, String mimeType) {
        String filename = null;
        String extension = null;
        boolean isAttachment = false;
        String baseName;
        String mimeExtension = null;
        if (contentDisposition != null) {
            baseName = extractFileName(contentDisposition);
            if (baseName != null) {
                isAttachment = contentDisposition.contains(decode(""));
                filename = baseName;
                int index = filename.lastIndexOf('/') + 1;
                if (index > 0) {
                    filename = filename.substring(index);
                }
            }
        }
        if (filename == null) {
            baseName = Uri.decode(url);
            if (baseName != null) {
                int index = baseName.indexOf('?');
                if (index > 0) {
                    baseName = baseName.substring(0, index);
                }
                if (!baseName.endsWith(decode(""))) {
                    int index2 = baseName.lastIndexOf('/') + 1;
                    if (index2 > 0) {
                        filename = baseName.substring(index2);
                    }
                }
            }
        }
        if (filename == null) {
            filename = decode("");
        }
        int index = filename.lastIndexOf('.');
        if (index < 0) {
            if (mimeType != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extension != null) {
                    extension = decode("") + extension;
                }
            }
            if (extension == null) {
                extension = decode(mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith(decode(""))
                        ? mimeType.equalsIgnoreCase(decode("")) ? "" : "" : "");
            }
        } else {
            if (mimeType != null) {
                if (isAttachment || decode("").equals(mimeType) || decode("").equals(mimeType)) {
                    return filename;
                }
                String typeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filename.substring(index + 1));
                if (typeFromExtension != null && !typeFromExtension.equalsIgnoreCase(mimeType)) {
                    mimeExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    if (mimeExtension != null && (!filename.substring(index + 1).equals(decode("")) || !mimeExtension.equals(decode("")))) {
                        extension = decode("") + mimeExtension;
                    }
                }
            }
            if (extension == null) {
                extension = filename.substring(index);
            }
            filename = filename.substring(0, index);
        }

        return filename + extension;
    }

    public static String getVolumePath(Context context) {
        for (StorageVolumeInfo.VolumeEntry volume : StorageVolumeInfo.getVolumes(context)) {
            if (volume.type == StorageVolumeInfo.VolumeEntry.VolumeType.SECONDARY) {
                return volume.path;
            }
        }
        return null;
    }
}
