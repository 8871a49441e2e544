/*
 * Gathers static helpers that the camera code uses to pick, create and remove storage folders,
 * name new image files, copy and read file data, and register images with the media store.
 * isOnSdCard decides how a path is handled, and its answer depends on the save-to-SD setting and
 * StoragePaths.sdCardPath. Card paths go through the Storage Access Framework using the tree URI
 * kept in AppSettings; all other paths go through java.io.File. New image names are built from a
 * timestamp plus a counter that grows until no file of that name exists. Most failures come back
 * as null, false or a negative size, while the document-API routes throw NoPermissionException.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import lib.common.io.util.FileRemover;

import app.sdk.core.config2.StringRes2;

import app.photo.camera.common.AppSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StorageUtils {

    /**
     * An empty or null path returns false before any File is built. Otherwise the result comes
     * from the recursive delete(File), so a path that does not exist counts as deleted and returns
     * true.
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    /**
     * True only when the primary external storage state equals MEDIA_MOUNTED; a read-only mount
     * gives false, which sends the cache helpers to the internal cache.
     */
    public static boolean isExternalStorageMounted() {
        return android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
    }

    public static boolean fileExists(File targetLocation) {
        return targetLocation != null && targetLocation.exists();
    }

    /**
     * Never removes a plain file standing at the path; in that case the result is false.
     */
    public static boolean ensureDirectory(String path) {
        return ensureDirectoryOverwrite(path, false);
    }

    /**
     * Creates the directory; an existing file at the path is only deleted when overwrite is set.
     */
    public static boolean ensureDirectoryOverwrite(String path, boolean overwrite) {
        // The result is whether anything exists at the path after mkdirs, not whether that thing
        // is a directory.
        File file = new File(path);
        if (pathExists(path) && !isDirectory(path)) {
            if (!overwrite) {
                return false;
            }
            delete(file);
        }
        // A failing mkdirs shows only in the final existence check; the catch merely logs runtime
        // exceptions.
        try {
            file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileExists(file);
    }

    /**
     * Builds DCIM/Camera under the SD card root, creating DCIM and then Camera through
     * createDirectory, so the document API is used when the root counts as on the card. Returns
     * null if either step gives false or throws, including NoPermissionException when no tree URI
     * is stored; callers read null as the card folder being unusable.
     */
    @Nullable
    public static File getCameraDir(Context context) {
        try {
            String baseStoragePath = StoragePaths.sdCardPath;
            File cameraDir = new File(baseStoragePath + File.separator + Environment.DIRECTORY_DCIM + "/Camera/");
            if (cameraDir.exists()) {
                return cameraDir;
            }
            // DCIM has to exist before Camera is made inside it, because on the document route
            // createDirectory creates a single child under a parent that must already exist.
            boolean dcimExists = new File(baseStoragePath + File.separator + Environment.DIRECTORY_DCIM + File.separator).exists();
            if (!dcimExists && !createDirectory(context, baseStoragePath, Environment.DIRECTORY_DCIM)) {
                return null;
            }
            if (!createDirectory(context, baseStoragePath + File.separator + Environment.DIRECTORY_DCIM, "Camera")) {
                return null;
            }
            return new File(baseStoragePath + File.separator + Environment.DIRECTORY_DCIM + "/Camera/");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Camera folder under the primary DCIM. The mkdirs result is not checked, so the returned File
     * may still be missing, and callers test it again.
     */
    @NonNull
    public static File getCameraDirectory() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The app's cache root: the external cache when storage is mounted and it exists, else the
     * internal cache.
     */
    public static String getCacheRootDir(Context context) {
        File cacheDir = null;
        if (isExternalStorageMounted()) {
            cacheDir = context.getExternalCacheDir();
        }
        File dir = cacheDir != null ? cacheDir : context.getCacheDir();
        return dir.getAbsolutePath();
    }

    /**
     * Uses the same root choice as getCacheRootDir, then adds an img_cache child. mkdir creates
     * only that last level, and the method returns null when it cannot be made.
     */
    public static String getImageCacheDir(Context context) {
        File cacheDir = null;
        if (isExternalStorageMounted()) {
            cacheDir = context.getExternalCacheDir();
        }
        File dir = cacheDir != null ? cacheDir : context.getCacheDir();
        File imageCacheDir = new File(dir.getPath() + File.separator + "img_cache");
        if (!imageCacheDir.exists() && !imageCacheDir.mkdir()) {
            return null;
        }
        return imageCacheDir.getAbsolutePath();
    }

    /**
     * Uses the SD camera folder when a card path is known and the setting asks for it, else the
     * primary DCIM/Camera. Names take the form IMG_<yyyyMMdd_HHmmss>_<n><suffix>, where suffix
     * carries the dot and extension, so two calls in one second with ".jpg" give IMG_<stamp>_0.jpg
     * and then IMG_<stamp>_1.jpg once the first file exists.
     */
    public static String createCameraImagePath(Context context, String suffix) {
        File dir;
        String baseStoragePath = StoragePaths.sdCardPath;
        if (baseStoragePath != null && AppSettings.getInstance().isSaveToSdCard()) {
            dir = StorageUtils.getCameraDir(context);
            // A failed SD folder also turns save-to-SD off in the settings. From then on later
            // calls go straight to primary storage, and isOnSdCard returns false.
            if (dir == null) {
                // camera folder on the SD card is not available
                AppSettings.getInstance().setSaveToSdCard(false);
                dir = StorageUtils.getCameraDirectory();
            }
        } else {
            dir = StorageUtils.getCameraDirectory();
        }

        // getCameraDirectory may hand back a folder its own mkdirs failed to make; this second
        // attempt turns that case into null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The pattern uses the default locale and time zone. Because it resolves only to the
        // second, the counter below is what keeps several shots in one second apart.
        String dateTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        // The counter starts at 0 and the loop probes 1, 2 and so on until a name is free. The
        // file is only checked here, not created.
        File out = new File(dir.getPath() + File.separator + "IMG_" + dateTimeStamp + "_0" + suffix);

        for (int i = 1; out.exists(); i++) {
            out = new File(dir.getPath() + File.separator + "IMG_" + dateTimeStamp + "_" + i + suffix);
        }
        return out.getAbsolutePath();
    }

    /**
     * Same folder choice and fallback as createCameraImagePath, but the result is a fixed prefix
     * ending in IMG_beauty_ with no timestamp or counter, for the caller to finish.
     */
    public static String getBeautyImagePathPrefix(Context context) {
        File dir;
        String baseStoragePath = StoragePaths.sdCardPath;
        if (baseStoragePath != null && AppSettings.getInstance().isSaveToSdCard()) {
            dir = getCameraDir(context);
            if (dir == null) {
                // camera folder on the SD card is not available
                AppSettings.getInstance().setSaveToSdCard(false);
                dir = getCameraDirectory();
            }
        } else {
            dir = getCameraDirectory();
        }

        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir.getPath() + File.separator + "IMG_" + "beauty_");
        return out.getAbsolutePath();
    }

    /** One reused file in the image cache for a picture that is not kept in the gallery. */
    public static String getTempImagePath(Context context) {
        // Every call returns the same path, so each new temp image replaces the previous one. The
        // result is null when the image cache folder cannot be made.
        String dir = getImageCacheDir(context);
        return dir == null ? null : dir + File.separator + "IMG_temp.jpg";
    }

    /**
     * Same timestamp-and-counter naming as createCameraImagePath, but inside getAppDataDir, the
     * folder under the app's data directory, so these images never land in public DCIM.
     * createGalleryPath calls this.
     */
    public static String createImagePath(Context context, String suffix) {
        File dir = StorageUtils.getAppDataDir(context);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String dateTimeStamp = new SimpleDateFormat(
                "yyyyMMdd_HHmmss")
                .format(new Date());

        File out = new File(dir.getPath()
                + File.separator + "IMG_"
                + dateTimeStamp + "_0" + suffix);

        for (int i = 1; out.exists(); i++) {
            out = new File(dir.getPath()
                    + File.separator + "IMG_"
                    + dateTimeStamp + "_"
                    + i + suffix);
        }
        return out.getAbsolutePath();
    }

    /**
     * Only stores the given value as the storage path setting; no file or folder is touched.
     */
    public static void clearStoragePath(String path) {
        AppSettings.getInstance()
                .setStoragePath(path);
    }

    /**
     * Removes the whole app data folder and its contents, swallowing any failure. getAppDataDir
     * creates the folder before the removal if it is missing, and its next call recreates the
     * folder empty.
     */
    public static void clearAppDataDir(Context context) {
        try {
            File appDataDir = StorageUtils.getAppDataDir(context);
            if (appDataDir.exists()) {
                FileRemover.remove(appDataDir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The folder is the application's data directory plus a child named after the app_name string
     * resource. It is created on first use, and the mkdirs result is ignored.
     */
    public static File getAppDataDir(Context context) {
        File dataDir = new File(context.getApplicationInfo().dataDir + File.separator
                + context.getString(StringRes2.app_name));
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        return dataDir;
    }

    /**
     * Writes the string into the named file in the app's private files folder, in the platform
     * default charset, removing any old file first. Every failure is dropped silently, so callers
     * cannot tell whether the write happened.
     */
    public static void writeInternalFile(Context context, String string, String fname) {
        OutputStreamWriter writer=null;
        try {
            File file = context.getFileStreamPath(fname);
            if (file.exists()) {
                file.delete();
            }

            writer = new OutputStreamWriter(new FileOutputStream(file));
            writer.write(string);
        } catch (Exception ignored) {

        } finally {
            try {
                if (writer!=null)
                    writer.close();
            }catch (Exception ignored){

            }
        }
    }

    /**
     * A missing file returns quietly, and the delete result is not reported.
     */
    public static void deleteInternalFile(Context context, String path) {
        try {
            File file = context.getFileStreamPath(path);
            if (!file.exists()) {
                return;
            }
            file.delete();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when the file is missing, when maxSize is positive and the file is longer than
     * maxSize bytes, or on any read error; a maxSize of 0 or less means no limit. Lines are joined
     * with \n and the final line break is dropped, so "a\nb\n" reads back as "a\nb", and an empty
     * file gives "".
     */
    public static String readInternalFile(Context context, String fileName, long maxSize) {
        BufferedReader reader = null;
        try {
            File file = context.getFileStreamPath(fileName);
            if (!file.exists() || maxSize > 0 && file.length() > maxSize) {
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (buffer.length() > 0) {
                    buffer.append("\n");
                }
                buffer.append(line);
            }
            return buffer.toString();
        } catch (Exception ex) {

        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }


    @TargetApi(21)
    public static Uri createDirectoryDocument(Context c, Uri safRoot, String displayName) {
        ContentResolver contentResolver = c.getContentResolver();
        Uri mkdirUri = null;
        try {
            mkdirUri = DocumentsContract.createDocument(contentResolver
                    , safRoot, DocumentsContract.Document.MIME_TYPE_DIR, displayName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return mkdirUri;
    }


    /**
     * Absolute path form of getDcimSubdir, which also creates the folder.
     */
    public static String getDcimSubdirPath(String child) {
        File picDirIf = getDcimSubdir(child);
        return picDirIf.getAbsolutePath();
    }

    /**
     * child is appended to the DCIM path with no separator, so it must begin with one: "/Album"
     * gives DCIM/Album. The folder is created when missing, and the mkdirs result is not checked.
     */
    public static File getDcimSubdir(String child) {
        File picDirIf = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + child);
        if (!picDirIf.exists()) {
            picDirIf.mkdirs();
        }
        return picDirIf;
    }

    /**
     * 按照一定的规则，获得重命名后的照片路径
     */
    public static String createPngPath(String albumName) {
        // Same counter naming as createCameraImagePath, but with a fixed .png ending, inside the
        // DCIM subfolder from getDcimSubdir.
        File dir = getDcimSubdir(albumName);

        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String dateTimeStamp = new SimpleDateFormat(
                "yyyyMMdd_HHmmss")
                .format(new Date());

        File out =
                new File(dir.getPath() + File.separator + "IMG_"
                        + dateTimeStamp + "_0.png");

        for (int i = 1; out.exists(); i++) {
            out =
                    new File(dir.getPath() + File.separator + "IMG_"
                            + dateTimeStamp + "_" + i + ".png");
        }
        return out.getAbsolutePath();
    }

    /**
     * Returns null for files over Integer.MAX_VALUE bytes, since no Java array can be that long.
     * Reads in a loop because read may return fewer bytes than asked; if the stream ends early the
     * offset stays short and an IOException is thrown. A missing file has length 0, and
     * FileInputStream then throws FileNotFoundException.
     */
    public static byte[] readFileBytes(String filename) throws IOException {
        File f = new File(filename);
        long fileSize = f.length();
        if (fileSize > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        FileInputStream fi = new FileInputStream(f);
        byte[] buffer = new byte[(int) fileSize];
        int offset = 0;
        int numRead = 0;
        while (offset < buffer.length
                && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
            offset += numRead;
        }
        if (offset != buffer.length) {
            throw new IOException("Could not completely read file "
                    + f.getName());
        }
        fi.close();
        return buffer;
    }

    /**
     * True when a directory is already there, otherwise the mkdirs result; a plain file at that
     * path makes mkdirs fail and gives false.
     */
    public static boolean makeDirectoryIfNeeded(File dir) {
        return dir.exists() && dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Get image uri from image file path; the image is inserted into the media store
     * when it is not found there.
     *
     * @return uri
     */
    public static Uri getImageUri(Context context, File theImage) {
        String imagePath = theImage.getAbsolutePath();
        Uri uri = null;
        Cursor cursor = null;
        try {
            // Looks up the row by absolute path in the _data column, asking only for its _id.
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID},
                    MediaStore.Images.ImageColumns.DATA + "=? ",
                    new String[]{imagePath}, null);

            if (cursor != null && cursor.moveToFirst()) {
                try {
                    int id = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    Uri baseUri = Uri.parse("content://media/external/images/media");
                    uri = Uri.withAppendedPath(baseUri, "" + id);
                } catch (Exception ex) {
                    uri = null;
                }
            } else {
                // When no row matches, the file is inserted instead, so calling this for an
                // unregistered image adds it to the media store.
                uri = insertImageToMediaStore(context, theImage, imagePath);
            }
        } catch (Exception ex) {
            // A failing query takes the same insert route as a missing row.
            uri = insertImageToMediaStore(context, theImage, imagePath);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return uri;
    }

    /**
     * Returns null when the file is missing or when insertImage throws. imagePath is used only
     * before Android 10, as the _data value.
     */
    public static Uri insertImageToMediaStore(Context context,
                                              File theImage, String imagePath) {
        if (theImage.exists()) {
            ContentValues values = new ContentValues();
            try {
                return insertImage(context, values, theImage, imagePath);
            } catch (Exception ex) {
                return null;
            }
        } else
            return null;
    }

    /**
     * Adds an image file's row to the media store. Before Android 10 the row points at the file
     * (_data, the given path); from then on the store names its files itself, so the row is made
     * by the file's name and the file's bytes are copied into it.
     */
    public static Uri insertImage(Context context, ContentValues values, File file, String path) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATA, path);
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // On Android 10 and later, a null insert result skips the copy and is returned as is; a
        // failing copy throws IOException out to the caller.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                java.nio.file.Files.copy(file.toPath(), out);
            }
        }
        return uri;
    }

    /**
     * False for empty or missing paths; otherwise File.isDirectory.
     */
    public static final boolean isDirectory(String actualPath) {
        if (!pathExists(actualPath))
            return false;
        File file = new File(actualPath);
        return file.isDirectory();
    }

    /**
     * Wraps the document URI of the card path as a single DocumentFile. getDocumentUri parses the
     * stored tree URI, so callers check that it is set first.
     */
    @TargetApi(21)
    public static DocumentFile getDocumentFile(Context context, String path) {
        return DocumentFile.fromSingleUri(context, getDocumentUri(path));
    }

    @TargetApi(21)
    public static Uri getDocumentUri(String actualPath) {
        // The tree URI stored in settings is the root that every card document URI is built from.
        String url = AppSettings.getInstance()
                .getSdCardTreeUri();
        // The document id is the tree's root id with the path's part after the card root appended
        // as text.
        String rootPath = DocumentsContract.getTreeDocumentId(Uri.parse(url));
        String uriString = getRelativePath(actualPath);
        return DocumentsContract.buildDocumentUriUsingTree(Uri.parse(url), rootPath + uriString);
    }

    public static String getRelativePath(String path) {
        // path.indexOf(path) is 0, so the result is the path with its first sdCardPath.length()
        // characters removed. With a card root of "/storage/X" (10 characters), "/storage/X/DCIM"
        // becomes "/DCIM". A null or empty path gives null, and the path is assumed to start with
        // the card root.
        return !TextUtils.isEmpty(path) ? path.substring(path.indexOf(path) + StoragePaths.sdCardPath.length()) : null;
    }

    public static Uri getUriForPath(String path) {
        File file = new File(path);
        if (isOnSdCard(path)) {
            return getDocumentUri(path);
        }
        return Uri.fromFile(file);
    }

    /**
     * Returns the last path segment. An input with no slash, or "/" itself, is returned unchanged,
     * and "/x" gives "x". A trailing slash is stripped and the lookup repeated only when trim is
     * set, so "a/b/" gives "b" with trim and "" without it.
     */
    public static String getFileName(String filepath, boolean trim) {
        int index = filepath.lastIndexOf('/');
        if (index == -1 || TextUtils.equals(filepath, "/")) {
            return filepath;
        }
        if (index == 0 && filepath.length() > 1) {
            return filepath.substring(1);
        }
        if (index == filepath.length() - 1 && trim) {
            String newFilepath = filepath.substring(0, filepath.length() - 1);
            return getFileName(newFilepath, trim);
        }
        return filepath.substring(index + 1);
    }

    /**
     * A null or missing target counts as success. Directories are emptied depth first and then
     * removed. Each failure is ANDed into the result but does not stop the walk, so one stuck file
     * leaves the result false while the rest is still removed.
     */
    public static boolean delete(File target) {
        if (!fileExists(target)) {
            return true;
        }
        if (target.isFile()) {
            return target.delete();
        }
        File files[] = target.listFiles();
        boolean result = true;
        if (files != null) {
            for (File file : files) {
                result &= delete(file);
            }
        }
        result &= target.delete();
        return result;
    }

    /**
     * When the document-API flag is on, card paths go through a DocumentFile; a missing tree URI
     * and a refused delete both surface as NoPermissionException instead of false. Other paths
     * return File.delete without recursion, so a folder that is not empty gives false.
     */
    public static boolean deleteFile(Context context, String path) throws Exception {
        if (FeatureFlags2.useDocumentApi && isOnSdCard(path)) {
            // sdcard的读写删除必须封装一个DocumentFile对象再使用Uri
            if (TextUtils.isEmpty(AppSettings.getInstance()
                    .getSdCardTreeUri())) {
                throw new NoPermissionException();
            }
            DocumentFile document = StorageUtils.getDocumentFile(context, path);
            if (!document.delete()) {
                throw new NoPermissionException();
            }
            return true;
        } else {
            File file = new File(path);
            return file.delete();
        }
    }

    /**
     * 创建文件夹
     */
    public static boolean createDirectory(Context context, String rootPath, String childPath) throws Exception {
        // On the document route the child is created under the document for rootPath.
        // NoPermissionException is thrown when the tree URI is missing or the new folder does not
        // exist afterwards. The File route returns true for a folder that already exists.
        if (FeatureFlags2.useDocumentApi && isOnSdCard(rootPath)) {
            // sdcard的读写删除必须封装一个DocumentFile对象再使用Uri
            if (TextUtils.isEmpty(AppSettings.getInstance()
                    .getSdCardTreeUri())) {
                throw new NoPermissionException();
            }
            DocumentFile document = DocumentFile.fromSingleUri(context, StorageUtils.createDirectoryDocument(context, StorageUtils.getDocumentUri(rootPath), childPath));
            if (!document.exists()) {
                throw new NoPermissionException();
            }
            return true;
        } else {
            File dir = new File(rootPath, childPath);
            return StorageUtils.makeDirectoryIfNeeded(dir);
        }
    }

    public static boolean copy(Context context, String oldPath, String newPath) throws Exception {
        // The document route is taken when either side is on the card. On that route a false from
        // copySaf also becomes NoPermissionException, so this method either returns true or
        // throws.
        if (FeatureFlags2.useDocumentApi && (isOnSdCard(oldPath) || isOnSdCard(newPath))) {
            if (TextUtils.isEmpty(AppSettings.getInstance()
                    .getSdCardTreeUri())) {
                throw new NoPermissionException();
            }
            if (!copySaf(context, oldPath, newPath)) {
                throw new NoPermissionException();
            }
            return true;
        }
        return copyLocal(oldPath, newPath);
    }

    /**
     * 复制文件
     */
    public static boolean copyLocal(String oldPath, String newPath) throws Exception {
        // A plain file is copied directly; anything else is treated as a folder and copied
        // recursively. The target folder is created first, so a missing or unreadable source makes
        // listFiles return null and gives false after that folder may already exist. Copying stops
        // at the first failure and keeps whatever was copied so far.
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        if (oldFile.isFile()) {
            return copyFile(oldFile, newFile);
        }
        if (!newFile.exists()) {
            newFile.mkdirs();
        }
        File[] files = oldFile.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file.isFile()) {
                if (!copyFile(new File(file.getPath()), new File(newPath + "/" + file.getName()))) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!copyLocal(file.getPath(), newPath + "/" + file.getName())) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean copyFile(@NonNull final File source, @NonNull final File target) throws Exception {
        // Opens both streams and hands them to copyStream, which closes them; an existing target
        // is overwritten.
        return copyStream(new FileInputStream(source), new FileOutputStream(target));
    }

    @TargetApi(21)
    public static boolean copySaf(Context context, String oldPath, String newPath) throws Exception {
        // Mirrors copyLocal, but each file goes through copyFileSaf, and a missing target folder
        // on the card is made as a document under its parent. The result of that creation is not
        // checked, so a failure only shows later, when the files inside cannot be created.
        File oldFile = new File(oldPath);

        if (oldFile.isFile()) {
            return copyFileSaf(context, oldPath, newPath);
        }
        File newFile = new File(newPath);
        if (!newFile.exists()) {
            if (StorageUtils.isOnSdCard(newPath)) {
                StorageUtils.createDirectoryDocument(context, StorageUtils.getDocumentUri(newFile.getParent()), StorageUtils.getFileName(newPath, true));
            } else {
                StorageUtils.makeDirectoryIfNeeded(new File(newPath));
            }
        }
        File[] files = oldFile.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    if (!copyFileSaf(context, f.getAbsolutePath(), new File(newPath, f.getName()).getAbsolutePath()))
                        return false;
                } else if (f.isDirectory()) {
                    if (!copySaf(context, f.getAbsolutePath(), new File(newPath, f.getName()).getAbsolutePath()))
                        return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 拷贝文件
     */
    @TargetApi(21)
    public static boolean copyFileSaf(Context context, String oldPath, String newPath) throws Exception {
        // The output is a new document when none exists at newPath, otherwise the existing one,
        // opened through the content resolver; off the card, createNewFile plus a FileOutputStream
        // is used. The input comes from the document URI when the source is on the card. Both
        // streams are cast to the file stream types that copyStream needs for its channels.
        ContentResolver resolver = context.getContentResolver();
        File newFile = new File(newPath);
        FileOutputStream outputStream;
        if (StorageUtils.isOnSdCard(newPath)) {
            DocumentFile documentFile = StorageUtils.getDocumentFile(context, newPath);
            if (!documentFile.exists()) {
                Uri destUri = StorageUtils.createDocument(context, StorageUtils.getDocumentUri(newFile.getParent()), StorageUtils.getMimeType(newPath), newFile.getName());
                outputStream = (FileOutputStream) resolver.openOutputStream(destUri);
            } else {
                outputStream = (FileOutputStream) resolver.openOutputStream(documentFile.getUri());
            }
        } else {
            newFile.createNewFile();
            outputStream = new FileOutputStream(newPath);
        }

        FileInputStream inputStream;
        if (StorageUtils.isOnSdCard(oldPath)) {
            inputStream = (FileInputStream) resolver.openInputStream(StorageUtils.getDocumentUri(oldPath));
        } else {
            inputStream = new FileInputStream(oldPath);
        }
        return copyStream(inputStream, outputStream);
    }

    @TargetApi(21)
    public static Uri createDocument(Context context, Uri uri, String mimeType, String displayName) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri mkdirUri = null;
        try {
            mkdirUri = DocumentsContract.createDocument(contentResolver
                    , uri, mimeType, displayName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return mkdirUri;
    }

    /**
     * Unlike copy and deleteFile, this route does not check the document-API flag. On the card, a
     * missing document is first created with the MIME type from getMimeType. The caller owns the
     * returned stream and must close it.
     */
    public static FileOutputStream openOutputStream(Context context, String path) throws Exception {
        FileOutputStream outputStream;
        String sdcardTreeUrl = AppSettings.getInstance()
                .getSdCardTreeUri();
        if (isOnSdCard(path)) {
            // without access to the SD card tree the file cannot be written
            if (TextUtils.isEmpty(sdcardTreeUrl)) {
                throw new NoPermissionException();
            }
            ContentResolver resolver = context.getContentResolver();
            DocumentFile documentFile = StorageUtils.getDocumentFile(context, path);
            if (!documentFile.exists()) {
                File newFile = new File(path);
                Uri destUri = StorageUtils.createDocument(context, StorageUtils.getDocumentUri(newFile.getParent()), StorageUtils.getMimeType(path), newFile.getName());
                outputStream = (FileOutputStream) resolver.openOutputStream(destUri);
            } else {
                outputStream = (FileOutputStream) resolver.openOutputStream(documentFile.getUri());
            }
        } else {
            outputStream = new FileOutputStream(path);
        }
        return outputStream;
    }

    /**
     * A tree URI has at least two path segments, and the first one is "tree", as in /tree/<id>.
     */
    public static boolean isTreeUri(Uri uri) {
        List<String> paths = uri.getPathSegments();
        return paths.size() >= 2 && "tree".equals(paths.get(0));
    }

    @TargetApi(21)
    public static boolean isSdCardTreeUri(Uri treeUri) {
        // Only a tree id with nothing after its colon, and not named primary, counts. String.split
        // drops the trailing empty part, so "primary:" gives ["primary"] and fails, "ABCD:" gives
        // ["ABCD"] and passes, and "ABCD:DCIM" gives two parts and fails; only the card's root
        // qualifies.
        if (isTreeUri(treeUri)) {
            String id = DocumentsContract.getTreeDocumentId(treeUri);
            String[] names = id.split(":");
            return names.length == 1 && !("primary".equalsIgnoreCase(names[0]));
        }
        return false;
    }

    /**
     * The extension comes from MimeTypeMap. A jpg extension mapped to image/jpeg is reported as
     * image/jpg instead, and an unknown extension gives null.
     */
    public static String getMimeType(String filepath) {
        String mime = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(filepath);
        if (extension != null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if ("jpg".equals(extension) && "image/jpeg".equals(mime)) {
                mime = "image/jpg";
            }
        }
        return mime;
    }

    /**
     * Always false while save-to-SD is off, whatever the path. Otherwise true when the card root
     * text appears anywhere in the path, not only at its start.
     */
    public static boolean isOnSdCard(String path) {
        if (!AppSettings.getInstance()
                .isSaveToSdCard()) {
            return false;
        }
        String baseStoragePath = StoragePaths.sdCardPath;
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(baseStoragePath) &&
                (path.startsWith(baseStoragePath) || path.indexOf(baseStoragePath) >= 0);
    }

    /**
     * Copies a stream from one location to another. NB: The streams are closed
     * once copied.
     *
     * @param inStream  Stream to copy from
     * @param outStream Stream to copy to
     * @return <code>true</code> if the stream was successfully copied
     */
    @TargetApi(21)
    public static boolean copyStream(@NonNull FileInputStream inStream, @NonNull FileOutputStream outStream) throws Exception {
        // Copies through file channels in chunks of at most 2 MB, each held in a new direct
        // buffer, forcing the data to the device after every chunk. A 5 MB file goes as 2 MB, 2 MB
        // and 1 MB, and an empty file writes nothing. Returns true unless something throws.
        FileChannel in = inStream.getChannel();
        FileChannel out = outStream.getChannel();
        int perLen = 2 * 1024 * 1024; // 分段拷贝，分段拷贝内容大小自己设定
        int minLen = perLen;
        // The loop runs on the input channel's position, so a read that fills less than its buffer
        // simply leads to another pass until the position reaches the size.
        while (in.position() != in.size()) {
            if ((in.size() - in.position()) < minLen) {
                minLen = (int) (in.size() - in.position());
            } else {
                minLen = perLen;
            }
            ByteBuffer buffer = ByteBuffer.allocateDirect(minLen);
            in.read(buffer);
            ((Buffer) buffer).flip();
            out.write(buffer);
            out.force(false);
        }
        in.close();
        out.close();
        inStream.close();
        outStream.close();
        return true;
    }

    /**
     * Width and height go into values only when the feature flag says the columns exist; otherwise
     * values is left unchanged.
     */
    @TargetApi(16)
    public static void putImageSize(ContentValues values, int width, int height) {
        if (FeatureFlags2.hasImageSizeColumns) {
            values.put(MediaStore.Images.ImageColumns.WIDTH, width);
            values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
        }
    }

    /**
     * A null or empty path gives false without touching the file system.
     */
    public static boolean pathExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return StorageUtils.fileExists(new File(path));
    }

    /** A new path for an edited copy handed back to its caller (not shown in the gallery). */
    public static String createEditPath(Context context, String suffix) {
        return createCacheImagePath(context, suffix);
    }

    /** A new path for a picture kept in the app's gallery folder. */
    public static String createGalleryPath(Context context, String suffix) {
        return createImagePath(context, suffix);
    }

    /**
     * Same root choice as getImageCacheDir, then the timestamp-and-counter naming of
     * createCameraImagePath inside img_cache. Returns null when that folder cannot be made;
     * createEditPath calls this.
     */
    public static String createCacheImagePath(Context context, String suffix) {
        File cacheDir = null;
        if (isExternalStorageMounted()) {
            cacheDir = context.getExternalCacheDir();
        }
        File dir = cacheDir != null ? cacheDir : context.getCacheDir();
        File imageCacheDir = new File(dir.getPath() + File.separator + "img_cache");
        if (!imageCacheDir.exists() && !imageCacheDir.mkdir()) {
            return null;
        }
        String dateTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        File out = new File(imageCacheDir.getPath() + File.separator + "IMG_" + dateTimeStamp + "_0" + suffix);

        for (int i = 1; out.exists(); i++) {
            out = new File(imageCacheDir.getPath() + File.separator + "IMG_" + dateTimeStamp + "_" + i + suffix);
        }
        return out.getAbsolutePath();
    }

    /**
     * Ranks free space against a 5 MB (5,242,880 bytes) line. On the card route, 2 means at most 5
     * MB left and 3 means more. On primary storage, 1 means under 5 MB, and every negative error
     * code from getAvailableSpace also falls below the line and gives 1; otherwise the result is
     * 3.
     */
    public static int getStorageTier() {
        String path = StoragePaths.sdCardPath;
        if (path != null && AppSettings.getInstance().isSaveToSdCard()) {
            long size = StoragePaths.getAvailableSize(path);
            if (size <= 5 * 1024 * 1024) {
                return 2;
            } else {
                return 3;
            }
        }
        long size = getAvailableSpace();
        if (size < 5 * 1024 * 1024) {
            return 1;
        }
        return 3;
    }

    /**
     * Estimate space left for storage
     *
     * @return available space left
     */
    public static long getAvailableSpace() {
        // Returns -2 while storage is being checked, -1 when it is not mounted or DCIM/Camera
        // cannot be made or written, and -3 when StatFs fails. Otherwise the result is available
        // blocks times block size, so 1000 blocks of 4096 bytes give 4,096,000.
        String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_CHECKING.equals(storageState)) {
            return -2;
        }
        if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
            return -1;
        }
        String cameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        cameraPath = cameraPath + "/Camera";
        File file = new File(cameraPath);
        file.mkdirs();
        if (!file.isDirectory()) {
            return -1;
        }
        if (!file.canWrite()) {
            return -1;
        }

        try {
            StatFs stat = new StatFs(cameraPath);
            long blockCount = stat.getAvailableBlocks();
            long blockSize = stat.getBlockSize();

            return blockCount * blockSize;
        } catch (Exception e) {
            return -3;
        }
    }

}
