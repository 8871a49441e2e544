/*
 * Reads image, video and album listings from the Android MediaStore external content tables and
 * turns cursor rows into Picture, Video, Album objects or plain path strings. Each query method
 * opens its own cursor, walks it newest first using getSortOrder, keeps only rows whose MIME type
 * isSupportedImageMime accepts (or that the SQL already filtered), and closes the cursor in a
 * finally block. Most query failures are caught, so callers get an empty or partial list, or null,
 * rather than an exception. The deletion helpers delete a file or just its MediaStore row and then
 * post an EventDispatcher event carrying the path. The two static fields act as a short-lived
 * cache that only getStickerImages reads and writes.
 */
package app.gallery.core.media.store;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.common.base.compat.DeviceCompat;
import app.studio.core.base.util.ImageSaver;
import app.common.base.util.helper.EventDispatcher;
import soldenor.oflfjased.deassof.mimerel.gameplay.LogUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.gallery.core.media.model.Album;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.model.Video;
import gallery.picker.lib.album.select.AlbumHelper;

import platform.common.base.info.AppInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.corelab.fornax.Fornax;

/**
 * All members are static; the class holds no per-instance state, and each query needs only a
 * Context whose ContentResolver can read external media.
 */
public class MediaStoreHelper {
    /**
     * Last sticker-folder result, returned as the same list instance while the cache in
     * getStickerImages is fresh.
     */
    public static ArrayList<Picture> stickerImages = new ArrayList<>();
    /**
     * Wall-clock millis of the last sticker query; 0 means no cached load yet, which
     * getStickerImages treats as stale.
     */
    public static long lastLoadTime = 0L;

    /**
     * COALESCE takes the first non-null of date_modified, datetaken and date_added for each row,
     * and DESC puts the highest value first, so every cursor here is walked newest first.
     */
    public static String getSortOrder() {
        return "COALESCE(date_modified,datetaken,date_added) DESC";
    }

    /**
     * Returns the newest row whose path lies under DCIM/Camera/, has a supported image MIME type
     * and still exists on disk, or null when no row qualifies or the query fails.
     */
    public static String getLatestCameraImagePath(Context context) {
        Cursor cursor = null;
        String latestPath = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "mime_type"}, null, null, getSortOrder());
            // On an empty or null cursor the getString below throws, and the catch turns that into
            // the null result.
            cursor.moveToFirst();
            while (true) {
                String path = cursor.getString(1);
                String mimeType = cursor.getString(2);
                // The folder test is a case-insensitive substring match on the full path, and the
                // File.exists check skips index rows whose file is already gone.
                if (path.toLowerCase().contains((Environment.DIRECTORY_DCIM + "/Camera/").toLowerCase()) && isSupportedImageMime(mimeType) && new File(path).exists()) {
                    latestPath = path;
                    break;
                }
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return latestPath;
    }

    /**
     * Loads every external image row and keeps only JPEG/PNG ones; the MIME filter runs in Java,
     * so all rows are read from the provider.
     */
    public static ArrayList<Picture> getAllImages(Context context) {
        ArrayList<Picture> pictures = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "_data", "bucket_display_name", "datetaken", "mime_type", "date_added"}, null, null, getSortOrder());
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(2);
                    String mimeType = cursor.getString(5);
                    if (isSupportedImageMime(mimeType)) {
                        long dateTaken = cursor.getLong(4);
                        // datetaken is in milliseconds but date_added is in seconds, so the
                        // fallback multiplies by 1000; date_added 1234 becomes 1234000 ms.
                        if (dateTaken == 0) {
                            dateTaken = cursor.getLong(6) * 1000;
                        }
                        Picture picture = new Picture(context);
                        picture.setPictureId(cursor.getLong(0));
                        String displayName = cursor.getString(1);
                        if (displayName != null && displayName.length() > 0) {
                            // The title drops only the last extension: "trip.2020.jpg" becomes
                            // "trip.2020", while a name without a dot is kept whole.
                            int lastIndexOf = displayName.lastIndexOf(".");
                            if (lastIndexOf > -1) {
                                picture.setTitle(displayName.substring(0, lastIndexOf));
                            } else {
                                picture.setTitle(displayName);
                            }
                        }
                        picture.setPath(path);
                        picture.setBucketName(cursor.getString(3));
                        picture.setDate(new Date(dateTaken));
                        picture.setMimeType(mimeType);
                        pictures.add(picture);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return pictures;
    }

    /**
     * Builds a Bundle for the ContentResolver query overload that takes query arguments, which
     * exists from API 26.
     */
    @RequiresApi(api = 26)
    public static Bundle createQueryArgs(String selection, String[] selectionArgs, String sortOrder, int limit) {
        // When selection, arguments and sort order are all null the result is null even if limit
        // is positive, so a limit alone is never applied.
        if (selection != null || selectionArgs != null || sortOrder != null) {
            Bundle bundle = new Bundle();
            if (selection != null) {
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            }
            if (selectionArgs != null) {
                bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            }
            if (sortOrder != null) {
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
            }
            // A limit is added only when positive and always with offset 0; limit 50 yields the
            // first 50 rows in sort order, and 0 or less means no limit.
            if (limit > 0) {
                bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, 0);
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            }
            return bundle;
        }
        return null;
    }

    public static ArrayList<Picture> getExternalImages(Context context) {
        return getCameraImages(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Filters the given table down to images whose path contains DCIM/Camera/, ignoring case.
     */
    public static ArrayList<Picture> getCameraImages(Context context, Uri uri) {
        return queryImages(context, uri, Environment.DIRECTORY_DCIM + "/Camera/");
    }

    /**
     * Counts JPEG/PNG rows in one bucket; returns 0 when the cursor is null or empty and when the
     * query throws.
     */
    public static int countImagesInBucket(Context context, long bucketId) {
        Cursor cursor = null;
        int count = 0;
        try {
            // A null projection requests every column even though only the row count is read.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "bucket_id=? AND mime_type IN(?,?,?)", new String[]{String.valueOf(bucketId), "image/jpeg", "image/png", "image/jpg"}, getSortOrder());
            if (cursor != null && cursor.getCount() > 0) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return count;
    }

    /**
     * Builds Video objects for nine video MIME types, filtered in SQL; when shouldSkipQuery is
     * true it returns an empty list without querying.
     */
    public static List<Video> getVideos(Context context) {
        if (shouldSkipQuery(context)) {
            return new ArrayList<>();
        }
        List<Video> videos = new ArrayList<>();
        Cursor cursor = null;
        try {
            // These nine strings fill the nine placeholders of the selection in order, so adding a
            // type needs one more "?" as well.
            String[] mimeTypes = {"video/mpeg", "video/mp4", "video/quicktime", "video/3gpp", "video/3gpp2", "video/x-matroska", "video/webm", "video/mp2ts", "video/avi"};
            String sortOrder = getSortOrder();
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "_data", "bucket_display_name", "datetaken", "_size", "mime_type", "width", "height", "bucket_id", "date_added", "duration"}, "mime_type IN(?,?,?,?,?,?,?,?,?)", mimeTypes, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(2);
                    String mimeType = cursor.getString(6);
                    long dateTaken = cursor.getLong(4);
                    long size = cursor.getLong(5);
                    Video video = new Video(context);
                    video.setVideoId(cursor.getLong(0));
                    String displayName = cursor.getString(1);
                    // A null display name throws here; the catch then returns the videos collected
                    // so far instead of failing.
                    int lastIndexOf = displayName.lastIndexOf(".");
                    if (lastIndexOf > -1) {
                        video.setTitle(displayName.substring(0, lastIndexOf));
                    } else {
                        video.setTitle(displayName);
                    }
                    video.setPath(path);
                    video.setBucketName(cursor.getString(3));
                    // Same fallback as for images: date_added seconds are scaled by 1000 when
                    // datetaken is 0.
                    if (dateTaken == 0) {
                        dateTaken = cursor.getLong(10) * 1000;
                    }
                    video.setDateModified(dateTaken);
                    video.setSize(size);
                    video.setMimeType(mimeType);
                    video.setWidth(cursor.getInt(7));
                    video.setHeight(cursor.getInt(8));
                    video.bucketId = cursor.getLong(9);
                    video.setDuration(cursor.getLong(11));
                    videos.add(video);
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return videos;
    }

    /**
     * Caching is used only when the build tag ends with "015" and Fornax.deassof.wsjsd() returns
     * true; otherwise every call runs a fresh query over DCIM/Sticker/.
     */
    public static ArrayList<Picture> getStickerImages(Context context) {
        boolean buildMatches = AppInfo.getBuildTag(context).endsWith("015");
        boolean enabled = Fornax.deassof.wsjsd();
        if (buildMatches && enabled) {
            // Reuse the cached result if it was loaded less than 31 seconds ago
            long currentTime = System.currentTimeMillis();
            // Worked case: loaded at 100000 ms, a call at 120000 gets the cache (20000 < 31000),
            // while a call at 140000 reloads (40000).
            if (currentTime - lastLoadTime < 31000L && lastLoadTime != 0L) {
                return stickerImages;
            }
            // The timestamp is set before the query, so the 31-second window starts when loading
            // begins.
            lastLoadTime = System.currentTimeMillis();
            stickerImages = queryImages(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_DCIM + "/Sticker/");
            return stickerImages;
        }
        return queryImages(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_DCIM + "/Sticker/");
    }

    /**
     * Fills a caller-owned array: slot 0 gets the number of image rows and slot 1 the newest row's
     * date_added in milliseconds; arrays shorter than 2 are left untouched.
     */
    public static void loadImageCountAndTime(Context context, long[] result) {
        if (result.length < 2) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"date_added"}, null, null, getSortOrder());
            if (cursor != null) {
                // The count covers every image row, with no MIME filter.
                result[0] = cursor.getCount();
                if (cursor.moveToFirst()) {
                    // Slot 1 is written only when a first row exists, so an empty table leaves its
                    // previous value in place.
                    result[1] = cursor.getLong(0) * 1000;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static ArrayList<Album> getAlbums(Context context) {
        return loadAlbums(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Groups JPEG/PNG rows into one Album per bucket_id, puts albums whose name is in
     * AlbumHelper's default list first in that list's order, and appends the rest in cursor order.
     */
    public static ArrayList<Album> loadAlbums(Context context, Uri uri) {
        ArrayList<Album> preferredAlbums = new ArrayList<>();
        List<Album> otherAlbums = new ArrayList<>();
        // Seen bucket ids; since rows arrive newest first, the first row of each bucket sets its
        // album's cover path and date.
        Set<Long> bucketIds = new HashSet<>();
        Cursor cursor = null;
        try {
            String[] projection = {"bucket_id", "bucket_display_name", "date_modified", "_data", "mime_type"};
            cursor = context.getContentResolver().query(uri, projection, "mime_type IN(?,?,?)", new String[]{"image/jpeg", "image/png", "image/jpg"}, getSortOrder());
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    if (bucketName != null && bucketName.length() > 0) {
                        long dateModified = cursor.getLong(2) * 1000;
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        long bucketId = cursor.getLong(cursor.getColumnIndex("bucket_id"));
                        // Later rows of a bucket already seen are skipped, so each bucket yields
                        // one album.
                        if (!bucketIds.contains(bucketId)) {
                            bucketIds.add(bucketId);
                            Album album = new Album();
                            album.setName(bucketName);
                            // Buckets stored on a removable volume get "(SD)" appended to the
                            // shown name, which is why the sort below normalizes names.
                            if (bucketName != null && path != null && isOnSdCard(context, path)) {
                                album.setName(bucketName + "(SD)");
                            }
                            album.setAlbumId(bucketId);
                            album.setDate(new Date(dateModified));
                            album.setCoverPath(path);
                            // Runs one more count query per new bucket, so the total work grows
                            // with the number of albums.
                            album.setImageCount(countImagesInBucket(context, bucketId));
                            album.setSortOrder(272);
                            // Albums from the preferred list come first, in that list's order
                            if (AlbumHelper.INSTANCE.getDefaultAlbums().indexOf(bucketName.trim().toLowerCase(Locale.ROOT)) > -1) {
                                preferredAlbums.add(album);
                            } else {
                                otherAlbums.add(album);
                            }
                        }
                    }
                } while (cursor.moveToNext());
                // The comparator uses each album's index in the default list after stripping
                // "(SD)"; "Camera(SD)" and "Camera" both map to "camera" and so share a position.
                Collections.sort(preferredAlbums, (first, second) -> AlbumHelper.INSTANCE.getDefaultAlbums().indexOf(normalizeBucketName(first.getName())) - AlbumHelper.INSTANCE.getDefaultAlbums().indexOf(normalizeBucketName(second.getName())));
                // Sorting and merging happen only when the cursor had rows; if an exception stops
                // the loop, only the preferred albums gathered so far are returned, unsorted.
                preferredAlbums.addAll(otherAlbums);
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return preferredAlbums;
    }

    /**
     * Lowercases (Locale.ROOT) and trims a bucket name and cuts everything from the first "(SD)"
     * on: "Screenshots (SD)" becomes "screenshots"; null stays null.
     */
    public static String normalizeBucketName(String name) {
        if (name != null) {
            if (name.contains("(SD)")) {
                return name.substring(0, name.indexOf("(SD)")).trim().toLowerCase(Locale.ROOT);
            }
            return name.trim().toLowerCase(Locale.ROOT);
        }
        return null;
    }

    /**
     * Writes the bitmap as a .jpg in a new cache path; returns false only when no path could be
     * created, and true once ImageSaver.save has been called.
     */
    public static boolean saveBitmapToCache(Context context, Bitmap bitmap) {
        String cacheImagePath = StorageUtils.createCacheImagePath(context.getApplicationContext(), ".jpg");
        if (cacheImagePath == null) {
            cacheImagePath = "";
        }
        // A null path is first turned into "" so this single emptiness check covers both cases.
        if (TextUtils.isEmpty(cacheImagePath)) {
            return false;
        }
        ImageSaver.save(context, bitmap, cacheImagePath, true, 100);
        return true;
    }

    /**
     * Loads supported images of one bucket, skipping rows with a null or empty path; unlike
     * getAllImages it sets no title.
     */
    public static List<Picture> getImagesInBucket(Context context, long bucketId) {
        List<Picture> pictures = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "mime_type", "_id", "bucket_display_name", "datetaken", "date_added"}, "bucket_id = ?", new String[]{String.valueOf(bucketId)}, getSortOrder());
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(0);
                    String mimeType = cursor.getString(1);
                    // mimeType is not null-checked here; a null MIME type throws inside
                    // isSupportedImageMime and ends the walk through the catch below.
                    if (path != null && path.length() > 0 && isSupportedImageMime(mimeType)) {
                        Picture picture = new Picture(context);
                        picture.setPath(path);
                        picture.setMimeType(mimeType);
                        picture.setPictureId(cursor.getLong(2));
                        picture.setBucketName(cursor.getString(3));
                        long dateTaken = cursor.getLong(4);
                        if (dateTaken == 0) {
                            dateTaken = cursor.getLong(5) * 1000;
                        }
                        picture.setDate(new Date(dateTaken));
                        pictures.add(picture);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return pictures;
    }

    /**
     * Same bucket query and filters as getImagesInBucket, but returns only the path strings.
     */
    public static List<String> getImagePathsInBucket(Context context, long bucketId) {
        List<String> paths = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "mime_type", "_id"}, "bucket_id = ?", new String[]{String.valueOf(bucketId)}, getSortOrder());
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(0);
                    String mimeType = cursor.getString(1);
                    if (path != null && path.length() > 0 && isSupportedImageMime(mimeType)) {
                        paths.add(path);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return paths;
    }

    /**
     * Finds removable storage volumes through reflection on StorageManager.getVolumeList and
     * StorageVolume.getPath/isRemovable, then tests whether the path lies on one.
     */
    public static boolean isOnSdCard(Context context, String path) {
        StorageManager storageManager = (StorageManager) context.getSystemService("storage");
        try {
            // Only these four reflection exceptions are caught; any other exception, such as one
            // from a null StorageManager, reaches the caller.
            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method getPath = volumeClass.getMethod("getPath");
            Method isRemovable = volumeClass.getMethod("isRemovable");
            Object volumes = getVolumeList.invoke(storageManager);
            int length = Array.getLength(volumes);
            for (int i = 0; i < length; i++) {
                Object volume = Array.get(volumes, i);
                String volumePath = (String) getPath.invoke(volume);
                // The first removable volume with a non-null path decides the answer, so volumes
                // after it are never checked.
                if (((Boolean) isRemovable.invoke(volume)).booleanValue() && volumePath != null) {
                    // Case-insensitive substring test: volume "/storage/sdcard1" matches
                    // "/STORAGE/SDCARD1/DCIM/a.jpg".
                    return path.toLowerCase().contains(volumePath.toLowerCase());
                }
            }
            return false;
        } catch (ClassNotFoundException e) {
            LogUtils.logError(e);
            return false;
        } catch (InvocationTargetException e) {
            LogUtils.logError(e);
            return false;
        } catch (NoSuchMethodException e) {
            LogUtils.logError(e);
            return false;
        } catch (IllegalAccessException e) {
            LogUtils.logError(e);
            return false;
        }
    }

    /**
     * Reads every row of the given table and keeps supported images whose path contains folder,
     * ignoring case; the folder filter runs in Java, not SQL.
     */
    public static ArrayList<Picture> queryImages(Context context, Uri uri, String folder) {
        ArrayList<Picture> pictures = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_id", "_display_name", "_data", "bucket_display_name", "datetaken", "_size", "mime_type", "width", "height", "bucket_id", "date_added"}, null, null, getSortOrder());
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(2);
                    String mimeType = cursor.getString(6);
                    // A row with a null path throws on toLowerCase, and the catch then returns the
                    // pictures collected so far.
                    if (path.toLowerCase().contains(folder.toLowerCase()) && isSupportedImageMime(mimeType)) {
                        long dateTaken = cursor.getLong(4);
                        long size = cursor.getLong(5);
                        Picture picture = new Picture(context);
                        picture.setPictureId(cursor.getLong(0));
                        String displayName = cursor.getString(1);
                        int lastIndexOf = displayName.lastIndexOf(".");
                        if (lastIndexOf > -1) {
                            picture.setTitle(displayName.substring(0, lastIndexOf));
                        } else {
                            picture.setTitle(displayName);
                        }
                        picture.setPath(path);
                        picture.setBucketName(cursor.getString(3));
                        // datetaken (ms) is preferred; 0 falls back to date_added seconds times
                        // 1000.
                        if (dateTaken == 0) {
                            dateTaken = cursor.getLong(10) * 1000;
                        }
                        picture.setDate(new Date(dateTaken));
                        picture.setSize(size);
                        picture.setMimeType(mimeType);
                        picture.setWidth(cursor.getInt(7));
                        picture.setHeight(cursor.getInt(8));
                        picture.bucketId = cursor.getLong(9);
                        pictures.add(picture);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return pictures;
    }

    /**
     * Only the exact strings "image/jpeg", "image/jpg" and "image/png" return true; comparison is
     * case-sensitive, and a null argument throws NullPointerException.
     */
    public static boolean isSupportedImageMime(String mimeType) {
        int index;
        // The hashCode switch only narrows the candidates; equals confirms each match, so another
        // string sharing one of these hashes still gets -1.
        switch (mimeType.hashCode()) {
            case -1487394660:
                if (mimeType.equals("image/jpeg")) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case -879264467:
                if (mimeType.equals("image/jpg")) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -879258763:
                if (mimeType.equals("image/png")) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Any of the three accepted indexes returns true; -1 means not supported.
        return index == 0 || index == 1 || index == 2;
    }

    /**
     * Looks up one image by exact _data path and returns a Picture for the first matching row, or
     * null when there is none or the query fails.
     */
    public static Picture getImageByPath(Context context, String path) {
        Picture result = null;
        Cursor cursor = null;
        try {
            // No sort order and no MIME filter apply here, so any image type indexed under this
            // exact path is returned.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "_data", "bucket_display_name", "datetaken", "_size", "mime_type", "width", "height", "date_added"}, "_data=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                String mimeType = cursor.getString(6);
                long dateTaken = cursor.getLong(4);
                if (dateTaken == 0) {
                    dateTaken = cursor.getLong(9) * 1000;
                }
                long size = cursor.getLong(5);
                Picture picture = new Picture(context);
                picture.setPictureId(cursor.getLong(0));
                String displayName = cursor.getString(1);
                if (displayName != null && displayName.length() != 0) {
                    int lastIndexOf = displayName.lastIndexOf(".");
                    if (lastIndexOf > -1) {
                        picture.setTitle(displayName.substring(0, lastIndexOf));
                    } else {
                        picture.setTitle(displayName);
                    }
                } else {
                    // Unlike the list queries, a missing display name gives an empty title rather
                    // than leaving it unset.
                    picture.setTitle("");
                }
                picture.setPath(path);
                picture.setBucketName(cursor.getString(3));
                picture.setDate(new Date(dateTaken));
                picture.setSize(size);
                picture.setMimeType(mimeType);
                picture.setWidth(cursor.getInt(7));
                picture.setHeight(cursor.getInt(8));
                result = picture;
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Returns up to limit of the newest supported images, leaving out buckets whose name contains
     * img_cache or picku_.
     */
    public static List<Picture> getLimitedImages(Context context, int limit) {
        List<Picture> pictures = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] projection = {"_data", "date_modified", "bucket_display_name", "_id", "_display_name", "mime_type", "bucket_id"};
            // Before Q, or when DeviceCompat asks for legacy queries, the limit is appended to the
            // sort string ("... DESC LIMIT 0,20" for 20); otherwise it goes through
            // createQueryArgs and the Bundle query.
            cursor = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || DeviceCompat.isLegacyMediaQuery()) ? context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_display_name NOT LIKE '%img_cache%' AND bucket_display_name NOT LIKE '%picku_%'", null, getSortOrder() + " LIMIT 0," + limit) : context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, createQueryArgs("bucket_display_name NOT LIKE '%img_cache%' AND bucket_display_name NOT LIKE '%picku_%'", null, getSortOrder(), limit), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String mimeType = cursor.getString(5);
                    String path = cursor.getString(0);
                    if (isSupportedImageMime(mimeType)) {
                        Picture picture = new Picture(context);
                        picture.setPath(path);
                        picture.setDate(new Date(cursor.getLong(1) * 1000));
                        String bucketName = cursor.getString(2);
                        // The limit applies to rows before MIME filtering, so fewer than limit
                        // pictures can come back.
                        if (!bucketName.contains("img_cache") && !bucketName.contains("picku_")) {
                            picture.setBucketName(bucketName);
                            if (path != null && isOnSdCard(context, path)) {
                                picture.setBucketName(bucketName + "(SD)");
                            }
                            picture.setPictureId(cursor.getLong(3));
                            // Here the title is the full display name, extension included, unlike
                            // getAllImages and queryImages.
                            picture.setTitle(cursor.getString(4));
                            picture.setMimeType(cursor.getString(5));
                            picture.bucketId = cursor.getLong(6);
                            pictures.add(picture);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return pictures;
    }

    /**
     * With cameraOnly false every image path is returned regardless of MIME type; with true only
     * supported images under DCIM/Camera/.
     */
    public static List<String> getImagePaths(Context context, boolean cameraOnly) {
        Cursor cursor = null;
        ArrayList<String> paths = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "mime_type"}, null, null, getSortOrder());
            paths = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(1);
                    // In camera mode a null path throws on toLowerCase and stops the walk, leaving
                    // the paths read so far.
                    if (cameraOnly) {
                        String mimeType = cursor.getString(2);
                        if (path.toLowerCase().contains((Environment.DIRECTORY_DCIM + "/Camera/").toLowerCase()) && isSupportedImageMime(mimeType)) {
                            paths.add(path);
                        }
                    } else {
                        paths.add(path);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
            // null if the query itself failed, otherwise the paths read so far
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return paths;
    }

    /**
     * Removes MediaStore files-table rows whose _data equals the path and returns true if at least
     * one row was deleted; no File is deleted here.
     */
    public static boolean deleteImageByPath(Context context, String path) {
        return context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{path}) > 0;
    }

    /**
     * Same build-tag and flag test as getStickerImages; getVideos returns an empty list when it is
     * true.
     */
    public static boolean shouldSkipQuery(Context context) {
        boolean buildMatches = AppInfo.getBuildTag(context).endsWith("015");
        boolean enabled = Fornax.deassof.wsjsd();
        return buildMatches && enabled;
    }

    /**
     * dateAdded is compared with the date_added column, which is in seconds, and the match is
     * inclusive (>=).
     */
    public static List<Picture> getRecentImages(Context context, long dateAdded, Boolean latestOnly) {
        ArrayList<Picture> pictures = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] projection = {"_data", "date_added", "bucket_display_name", "_id", "_display_name", "mime_type", "bucket_id"};
            // dateAdded is a long, so concatenating it into the selection can only add digits and
            // an optional minus sign.
            String selection = "date_added >= " + dateAdded;
            String sortOrder = getSortOrder();
            // A null latestOnly throws on unboxing inside the try, which yields an empty list.
            if (latestOnly.booleanValue()) {
                // With the one-row limit, a newest row whose MIME type is not supported gives an
                // empty list, because the next row is never fetched.
                sortOrder = getSortOrder() + " LIMIT 0,1";
            }
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String mimeType = cursor.getString(5);
                    String path = cursor.getString(0);
                    if (isSupportedImageMime(mimeType)) {
                        Picture picture = new Picture(context);
                        picture.setPath(path);
                        picture.setDate(new Date(cursor.getLong(1) * 1000));
                        String bucketName = cursor.getString(2);
                        if (!bucketName.contains("img_cache") && !bucketName.contains("picku_")) {
                            picture.setBucketName(bucketName);
                            if (bucketName != null && path != null && isOnSdCard(context, path)) {
                                picture.setBucketName(bucketName + "(SD)");
                            }
                            picture.setPictureId(cursor.getLong(3));
                            picture.setTitle(cursor.getString(4));
                            picture.setMimeType(cursor.getString(5));
                            picture.bucketId = cursor.getLong(6);
                            pictures.add(picture);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return pictures;
    }

    /**
     * Removes the file's MediaStore row, trying the canonical path first and the absolute path
     * only when that deleted nothing and differs.
     */
    public static void removeFromMediaStore(Context context, File file) {
        ContentResolver contentResolver = context.getContentResolver();
        String canonicalPath = file.getAbsolutePath();
        try {
            // getCanonicalPath resolves symbolic links and "." or ".." parts; on IOException the
            // absolute path is kept.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException ignored) {
        }
        Uri contentUri = MediaStore.Files.getContentUri("external");
        // Zero deleted rows means no row matched the canonical form, so the unresolved path, which
        // may be what was indexed, gets a second try.
        if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Returns supported images whose date_added is at or after dateAdded (seconds), with date
     * converted to milliseconds.
     */
    public static List<Picture> getImagesAddedAfter(Context context, long dateAdded) {
        ArrayList<Picture> pictures = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The number is wrapped in double quotes here, whereas getRecentImages inserts it
            // bare.
            String selection = "date_added >= \"" + dateAdded + "\"";
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "date_added", "bucket_display_name", "mime_type"}, selection, null, getSortOrder());
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (isSupportedImageMime(cursor.getString(4))) {
                        Picture picture = new Picture(context);
                        picture.setPictureId(cursor.getLong(0));
                        picture.setPath(cursor.getString(1));
                        picture.setDate(new Date(cursor.getLong(2) * 1000));
                        picture.setBucketName(cursor.getString(3));
                        pictures.add(picture);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return pictures;
    }

    /**
     * Deletes the file on disk first, and only then removes its MediaStore row and posts an
     * EventDispatcher event with code 2 and the path.
     */
    public static boolean deleteImageFile(Context context, String path) {
        if (context == null) {
            return false;
        }
        // TextUtils.isEmpty is true for null and for a zero-length string, so the length test adds
        // nothing.
        if (TextUtils.isEmpty(path) || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        try {
            // File.delete returns false when nothing was removed; in that case the MediaStore row
            // stays and no event is posted.
            if (file.delete()) {
                removeFromMediaStore(context, file);
                EventDispatcher.post(new EventDispatcher.Event<>(2, path));
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Leaves the file itself untouched: it removes the MediaStore row and posts the same code-2
     * event, and any exception is only printed.
     */
    public static void deleteFileQuietly(Context context, String path) {
        try {
            removeFromMediaStore(context, new File(path));
            EventDispatcher.post(new EventDispatcher.Event<>(2, path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
