package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bramerel.edit.free.CameraApp;
import com.bramerel.edit.free.portrait.database.PortraitDatabase;

import framework.support.base.prefs.PrefsHelper;

import app.media.base.gallery.model.MediaItem;
import app.media.base.storage.portrait.db.PortraitDao;
import app.media.base.storage.portrait.db.PortraitEntity;
import app.editor.base.image.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PortraitFaces {
    /**
     * A match needs both the picture id and the path to be equal. A null list or image gives null.
     */
    public static PortraitEntity findEntry(List<PortraitEntity> cachedImages, MediaItem image) {
        if (cachedImages != null) {
            for (PortraitEntity entry : cachedImages) {
                if (image != null && entry.getPictureId() == image.getPictureId() && TextUtils.equals(entry.getPicturePath(), image.path)) {
                    return entry;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * image must be non-null, since its path is read before the try. FaceDetector needs RGB_565
     * bitmaps, hence the decode config. Detection stops at one face, and any failure counts as no
     * face.
     */
    public static boolean hasFace(MediaItem image) {
        if (!TextUtils.isEmpty(image.path)) {
            try {
                System.currentTimeMillis();
                Bitmap bitmap = ImageUtils.decodeFileScaledWithConfig(image.path, 720.0f, 720.0f, false, Bitmap.Config.RGB_565);
                if (bitmap == null) {
                    return false;
                }
                FaceDetector.Face[] allFaces = new FaceDetector.Face[1];
                int faceCount = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1).findFaces(bitmap, allFaces);
                bitmap.recycle();
                if (faceCount > 0) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static List<PortraitEntity> loadAll() {
        PortraitDao portraitDao = getPortraitDao(CameraApp.getGlobalContext());
        return portraitDao.getAll();
    }

    /**
     * Does nothing when waitForCache is null or empty. Otherwise every cached row is deleted and
     * replaced, so facesImages must also be non-null. Rows without faces are inserted before rows
     * with faces.
     */
    public static void cacheAll(List<MediaItem> facesImages, List<MediaItem> waitForCache) {
        if (waitForCache == null || waitForCache.isEmpty()) {
            return;
        }
        PortraitDao portraitDao = getPortraitDao(CameraApp.getGlobalContext());
        portraitDao.deleteAll();
        List<PortraitEntity> entryList = new ArrayList<>(facesImages.size() + waitForCache.size());
        entryList.addAll(toCacheEntries(waitForCache, false));
        entryList.addAll(toCacheEntries(facesImages, true));
        portraitDao.insertAll(entryList);
    }

    public static List<PortraitEntity> toCacheEntries(@NonNull List<MediaItem> images, boolean hasFace) {
        List<PortraitEntity> entries = new ArrayList<>();
        for (MediaItem imageInfo : images) {
            PortraitEntity entry = toCacheEntry(imageInfo, hasFace);
            entries.add(entry);
        }
        return entries;
    }

    public static PortraitEntity toCacheEntry(@NonNull MediaItem image, boolean hasFace) {
        PortraitEntity entry = new PortraitEntity();
        entry.setPictureId(image.getPictureId());
        entry.setPicturePath(image.getPath());
        entry.setHasFace(hasFace);
        return entry;
    }

    public static PortraitDao getPortraitDao(Context context) {
        return PortraitDatabase.Companion.getDatabase(context).getPortraitDao();
    }

    /**
     * Reads 0 when the flag was never set.
     */
    public static int getCacheFlag() {
        return PrefsHelper.getInt4("portrait_file", CameraApp.getGlobalContext(), "has_cache_portrait_data", 0);
    }

    public static void setCacheFlag(int flag) {
        PrefsHelper.setInt4("portrait_file", CameraApp.getGlobalContext(), "has_cache_portrait_data", flag);
    }

    /**
     * Scales to width 400 keeping the aspect ratio, e.g. 1000x1500 becomes 400x600. A zero width
     * throws ArithmeticException. The input bitmap is left unrecycled for the caller.
     */
    public static boolean containsFace(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        System.currentTimeMillis();
        Bitmap output = Bitmap.createScaledBitmap(bitmap, 400, (bitmap.getHeight() * 400) / bitmap.getWidth(), true).copy(Bitmap.Config.RGB_565, true);
        FaceDetector.Face[] allFaces = new FaceDetector.Face[1];
        int faceCount = new FaceDetector(output.getWidth(), output.getHeight(), 1).findFaces(output, allFaces);
        output.recycle();
        return faceCount > 0;
    }
}
