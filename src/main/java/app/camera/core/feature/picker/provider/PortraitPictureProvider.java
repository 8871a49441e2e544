package app.camera.core.feature.picker.provider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.gallery.core.media.model.Picture;
import app.gallery.core.media.store.MediaStoreHelper;
import app.gallery.module.picker.data.AlbumContract;
import app.picker.core.select.ui.PictureProDefineData;
import jalrito.wslo.deassof.Api;

/**
 * The camera app's portrait provider: scans the media store's photos on a worker thread and keeps
 * those in which the platform face detector finds a face. A pause stops the scan; the next resume
 * scans again when the last scan did not finish.
 */
public final class PortraitPictureProvider implements PictureProDefineData {
    private final List<AlbumContract> listeners = new ArrayList<>();
    private final List<Picture> items = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean scanning;
    private volatile boolean paused;
    private boolean complete;

    @Override
    public void register(AlbumContract listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void loadData() {
        if (scanning) {
            paused = false;
            return;
        }
        scanning = true;
        paused = false;
        new Thread(() -> {
            List<Picture> found = new ArrayList<>();
            boolean finished = true;
            for (Picture picture : MediaStoreHelper.getAllImages(Api.getContext())) {
                if (paused) {
                    finished = false;
                    break;
                }
                if (hasFace(picture.getPath())) {
                    found.add(picture);
                }
            }
            boolean done = finished;
            main.post(() -> {
                scanning = false;
                complete = done;
                items.clear();
                items.addAll(found);
                notifyChanged();
                if (!done && !paused) {
                    loadData();
                }
            });
        }, "portrait-scan").start();
    }

    @Override
    public void onResume() {
        if (!complete) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void removeItem(String path) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(items.get(i).getPath(), path)) {
                items.remove(i);
            }
        }
        notifyChanged();
    }

    @Override
    public List<Picture> getItems() {
        return items;
    }

    @Override
    public int getMaxSelectable() {
        return items.size();
    }

    private void notifyChanged() {
        for (AlbumContract listener : new ArrayList<>(listeners)) {
            listener.onDataChanged(items.isEmpty());
        }
    }

    /** The face detector needs an RGB_565 bitmap of even width; the photo is read at about 720 px. */
    public static boolean hasFace(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, Math.max(bounds.outWidth, bounds.outHeight) / 720);
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return false;
            }
            int width = bitmap.getWidth() & ~1;
            if (width != bitmap.getWidth()) {
                Bitmap even = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight());
                bitmap.recycle();
                bitmap = even;
            }
            FaceDetector.Face[] faces = new FaceDetector.Face[1];
            int count = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1).findFaces(bitmap, faces);
            bitmap.recycle();
            return count > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
