/*
 * Records which gallery pictures contain a face in a database table reached through PortraitDao,
 * and detects faces with the platform FaceDetector. Callers sort pictures with hasFace or
 * containsFace, replace the table with the results through cacheAll, and read them back with
 * loadAll and findEntry. An int kept in shared preferences under the portrait_file store is read
 * and written with getCacheFlag and setCacheFlag.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bramerel.edit.free.CameraApp;
import com.bramerel.edit.free.portrait.database.PortraitDatabase;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.gallery.core.media.model.Picture;
import app.portrait.data.local.room.model.PortraitDao;
import app.portrait.data.local.room.model.Portrait;
import app.studio.core.base.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PortraitFaces {
    public static Portrait findEntry(List<Portrait> cachedImages, Picture image) {
        if (cachedImages != null) {
            for (Portrait entry : cachedImages) {
                // An entry matches only when both picture id and path agree; a null image never
                // matches, and a null list or no match returns null.
                if (image != null && entry.getPictureId() == image.getPictureId() && TextUtils.equals(entry.getPicturePath(), image.path)) {
                    return entry;
                }
            }
            return null;
        }
        return null;
    }

    public static boolean hasFace(Picture image) {
        if (!TextUtils.isEmpty(image.path)) {
            try {
                System.currentTimeMillis();
                // Decodes the file scaled to fit within 720 by 720 in RGB_565, the format
                // FaceDetector accepts, which keeps detection cost bounded.
                Bitmap bitmap = ImageUtils.decodeFileScaledWithConfig(image.path, 720.0f, 720.0f, false, Bitmap.Config.RGB_565);
                if (bitmap == null) {
                    return false;
                }
                FaceDetector.Face[] allFaces = new FaceDetector.Face[1];
                // The detector is built for at most one face, so the count is 0 or 1; any
                // exception, and any decode that yields null, gives false.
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

    public static List<Portrait> loadAll() {
        PortraitDao portraitDao = getPortraitDao(CameraApp.getGlobalContext());
        return portraitDao.getAll();
    }

    public static void cacheAll(List<Picture> facesImages, List<Picture> waitForCache) {
        // A null or empty pending list returns before the table is touched, so the existing rows
        // survive.
        if (waitForCache == null || waitForCache.isEmpty()) {
            return;
        }
        PortraitDao portraitDao = getPortraitDao(CameraApp.getGlobalContext());
        // All rows are cleared first, then pending pictures are stored with hasFace false ahead of
        // face pictures with hasFace true.
        portraitDao.deleteAll();
        List<Portrait> entryList = new ArrayList<>(facesImages.size() + waitForCache.size());
        entryList.addAll(toCacheEntries(waitForCache, false));
        entryList.addAll(toCacheEntries(facesImages, true));
        portraitDao.insertAll(entryList);
    }

    public static List<Portrait> toCacheEntries(@NonNull List<Picture> images, boolean hasFace) {
        List<Portrait> entries = new ArrayList<>();
        for (Picture imageInfo : images) {
            Portrait entry = toCacheEntry(imageInfo, hasFace);
            entries.add(entry);
        }
        return entries;
    }

    public static Portrait toCacheEntry(@NonNull Picture image, boolean hasFace) {
        Portrait entry = new Portrait();
        entry.setPictureId(image.getPictureId());
        entry.setPicturePath(image.getPath());
        entry.setHasFace(hasFace);
        return entry;
    }

    public static PortraitDao getPortraitDao(Context context) {
        return PortraitDatabase.Companion.getDatabase(context).getPortraitDao();
    }

    public static int getCacheFlag() {
        // Reads 0 when the flag was never written.
        return CommonSharedPrefs.readInt("portrait_file", CameraApp.getGlobalContext(), "has_cache_portrait_data", 0);
    }

    public static void setCacheFlag(int flag) {
        CommonSharedPrefs.writeInt("portrait_file", CameraApp.getGlobalContext(), "has_cache_portrait_data", flag);
    }

    public static boolean containsFace(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        System.currentTimeMillis();
        // Scales to width 400 with the height kept in proportion, e.g. 1200x900 becomes 400x300,
        // then copies to a mutable RGB_565 bitmap for the detector.
        Bitmap output = Bitmap.createScaledBitmap(bitmap, 400, (bitmap.getHeight() * 400) / bitmap.getWidth(), true).copy(Bitmap.Config.RGB_565, true);
        FaceDetector.Face[] allFaces = new FaceDetector.Face[1];
        int faceCount = new FaceDetector(output.getWidth(), output.getHeight(), 1).findFaces(output, allFaces);
        // Only the RGB_565 copy is recycled here; the caller's bitmap is left alone.
        output.recycle();
        return faceCount > 0;
    }
}
