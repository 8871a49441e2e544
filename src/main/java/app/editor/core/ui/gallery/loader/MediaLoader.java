/*
 * A singleton cache of MediaStore query results, loaded on a background HandlerThread, that
 * notifies keyed ChangeListeners on the main thread. loadData either re-notifies from a cached
 * list or sends a numbered message to the worker; handleMessage runs the matching query, stores
 * the result in a field and posts the matching MediaType. A ContentObserver on the external image
 * and video tables sends each change through scheduleRefresh and refreshCheck, so a burst of
 * changes leads to one full reloadAll that posts MediaType.ALL. Construction starts the worker,
 * which requests a first full reload 200 ms later, and then registers the observer.
 */
package app.editor.core.ui.gallery.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.bramerel.edit.free.CameraApp;

import app.media.core.gallery.listener.ChangeListener;
import app.gallery.core.media.model.MediaType;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.model.Video;
import app.gallery.core.media.model.Album;
import app.gallery.core.media.store.MediaStoreHelper;
import app.core.common.util.config.AppConfig;
import camera.app.base.module.push.notice.NotificationHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MediaLoader implements Handler.Callback {
    public static final Uri imageUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed loader
     * to other threads.
     */
    public static volatile MediaLoader instance;
    public final int recentImageLimit;
    public final Handler mainHandler;
    public HandlerThread workThread;
    public Handler workHandler;
    public Context context;
    public MediaObserver observer;
    public ArrayMap<String, ChangeListener> listeners;
    /**
     * Zero means no album is selected; reloadAll and the ALL notification then skip album items.
     */
    public long albumId;
    public List<Picture> photos;
    public List<Video> videos;
    public List<Album> albums;
    public List<Album> albumList;
    public List<String> albumImagePaths;
    public List<Picture> recentPhotos;
    public List<Picture> albumPictures;
    /**
     * refreshPending keeps at most one refreshCheck queued, and each new change only moves
     * lastRefreshTime forward.
     */
    public boolean refreshPending;
    public long lastRefreshTime;
    // Reloads only once no further change has arrived for 600 ms
    public Runnable refreshCheck = new Runnable() {
        @Override
        public void run() {
            long now = new Date().getTime();
            // Example: changes at t=0 and t=500 give checks at 600 (gap 100, repost), 900 (gap
            // 400, repost) and 1200 (gap 700), which sends message 4.
            if (now - lastRefreshTime < 600) {
                workHandler.postDelayed(refreshCheck, 300);
            } else {
                Message message = workHandler.obtainMessage(4);
                workHandler.sendMessage(message);
                // Clearing the flag lets the next change start a new debounce cycle.
                refreshPending = false;
            }
        }
    };

    public static MediaLoader getInstance() {
        if (null == instance) {
            synchronized (MediaLoader.class) {
                if (null == instance) {
                    instance = new MediaLoader();
                }
            }
        }
        return instance;
    }

    public MediaLoader() {
        recentImageLimit = AppConfig.getRecentImageLimit();
        mainHandler = new Handler(Looper.getMainLooper());
        albumId = 0;
        photos = null;
        videos = null;
        albums = null;
        albumList = null;
        albumImagePaths = null;
        recentPhotos = null;
        albumPictures = null;
        refreshPending = false;
        lastRefreshTime = 0;
        startWorker();
        listeners = new ArrayMap<>();
        registerObserver();
    }

    /**
     * Listeners always run on the main looper: from the worker the dispatch is posted, and on the
     * main thread it runs directly.
     */
    public final synchronized void postToListeners(MediaType type) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(() -> {
                dispatchToListeners(type);
            });
        } else {
            dispatchToListeners(type);
        }
    }

    /**
     * PHOTO, ALBUMSET, VIDEO and RECENTPHOTOS re-notify from cache when it is non-empty; an empty
     * result counts as not loaded and is queried again. ALBUMEPICTURE and ALLPHOTOS always query.
     */
    public synchronized void loadData(MediaType dataType, long albumId) {
        if (workHandler == null) {
            workHandler = new Handler(workThread.getLooper(), this);
        }
        switch (dataType) {
            case ALBUMITEM: {
                // The cache is reused only for the same album: switching from album 5 to 7 sends
                // message 3, which loads album 7.
                if (!isNullOrEmpty(albumImagePaths) && this.albumId == albumId) {
                    postToListeners(dataType);
                } else {
                    this.albumId = albumId;
                    Message message = workHandler.obtainMessage(3);
                    workHandler.sendMessage(message);
                }
                break;
            }
            case ALBUMEPICTURE: {
                this.albumId = albumId;
                Message message = workHandler.obtainMessage(6);
                Bundle bundle = new Bundle();
                // The id travels in the bundle, so the worker uses the value from send time even
                // if the field changes before the message runs.
                bundle.putLong("albumID", albumId);
                message.setData(bundle);
                workHandler.sendMessage(message);
                break;
            }
            case RECENTPHOTOS: {
                if (isNullOrEmpty(recentPhotos)) {
                    Message message = workHandler.obtainMessage(5);
                    workHandler.sendMessage(message);
                } else {
                    postToListeners(dataType);
                }
                break;
            }
            case ALLPHOTOS: {
                Message message = workHandler.obtainMessage(7);
                workHandler.sendMessage(message);
                break;
            }
            case PHOTO: {
                if (isNullOrEmpty(photos)) {
                    Message message = workHandler.obtainMessage(1);
                    workHandler.sendMessage(message);
                } else {
                    postToListeners(dataType);
                }
                break;
            }
            case ALBUMSET: {
                if (isNullOrEmpty(albums)) {
                    Message message = workHandler.obtainMessage(2);
                    workHandler.sendMessage(message);
                } else {
                    postToListeners(dataType);
                }
                break;
            }
            case VIDEO: {
                if (isNullOrEmpty(videos)) {
                    Message message = workHandler.obtainMessage(9);
                    workHandler.sendMessage(message);
                } else {
                    postToListeners(dataType);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * This is called from the observer's thread for every change; only the first call of a cycle
     * schedules the check.
     */
    public final void scheduleRefresh() {
        lastRefreshTime = (new Date().getTime());
        if (!refreshPending) {
            workHandler.postDelayed(refreshCheck, 600);
            refreshPending = true;
        }
    }

    public final void dispatchToListeners(MediaType type) {
        for (Map.Entry<String, ChangeListener> entry : listeners.entrySet()) {
            // ALL expands into separate notifications for PHOTO, ALBUMSET and RECENTPHOTOS, plus
            // ALBUMITEM when an album is selected.
            if (type == MediaType.ALL) {
                entry.getValue().onDataChanged(MediaType.PHOTO);
                entry.getValue().onDataChanged(MediaType.ALBUMSET);
                if (0 != albumId) {
                    entry.getValue().onDataChanged(MediaType.ALBUMITEM);
                }
                entry.getValue().onDataChanged(MediaType.RECENTPHOTOS);
            } else {
                entry.getValue().onDataChanged(type);
            }
        }
    }

    public void addListener(String key, ChangeListener listener) {
        // A null listener or an empty key is ignored; reusing a key replaces the earlier listener.
        if (listener != null && !key.isEmpty()) {
            this.listeners.put(key, listener);
        }
    }

    public void removeListener(String key) {
        if (!key.isEmpty()) {
            this.listeners.remove(key);
        }
    }

    /**
     * Returns a new list holding each cached album's clone(), or a new empty list when nothing is
     * loaded.
     */
    public List<Album> getAlbumsCopy() {
        List<Album> copy;
        if (isNullOrEmpty(albums)) {
            copy = new ArrayList<>();
        } else {
            copy = new ArrayList<>(albums.size());
            for (Album entry : albums) {
                copy.add(entry.clone());
            }
        }
        return copy;
    }

    public List<Picture> getRecentPhotosCopy() {
        List<Picture> copy;
        if (isNullOrEmpty(recentPhotos)) {
            copy = new ArrayList<>();
        } else {
            copy = new ArrayList<>(recentPhotos.size());
            for (Picture entry : recentPhotos) {
                entry.setThumbnailPath(entry.getThumbnailPath());
                copy.add(entry.clone());
            }
        }
        return copy;
    }

    public List<Album> getAlbumListCopy() {
        List<Album> copy;
        if (isNullOrEmpty(albumList)) {
            copy = new ArrayList<>();
        } else {
            copy = new ArrayList<>(albumList.size());
            for (Album entry : albumList) {
                copy.add(entry.clone());
            }
        }
        return copy;
    }

    /**
     * Returns the live field, not a copy; it stays null until a message 6 has been handled.
     */
    public List<Picture> getAlbumPictures() {
        return albumPictures;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    photos = MediaStoreHelper.getExternalImages(context);
                    postToListeners(MediaType.PHOTO);
                    break;
                case 2:
                    albums = MediaStoreHelper.getAlbums(context);
                    albumList = albums;
                    postToListeners(MediaType.ALBUMSET);
                    break;
                case 3:
                    albumImagePaths = MediaStoreHelper.getImagePathsInBucket(context, albumId);
                    postToListeners(MediaType.ALBUMITEM);
                    break;
                case 5:
                    long date = getOneMonthAgo() / 1000;
                    recentPhotos = MediaStoreHelper.getLimitedImages(context, recentImageLimit);
                    postToListeners(MediaType.RECENTPHOTOS);
                    break;
                case 4:
                    // Codes 4 (the debounced change) and 8 (the startup request) both run a
                    // NotificationHelper task on the worker looper before the full reload.
                    NotificationHelper.getInstance().runCheckTask(getWorkLooper());
                    reloadAll();
                    break;
                case 9:
                    videos = MediaStoreHelper.getVideos(context);
                    postToListeners(MediaType.VIDEO);
                    break;
                case 8:
                    NotificationHelper.getInstance().runTask(getWorkLooper());
                    reloadAll();
                    break;
                default:
                    handleAlbumMessage(msg);
                    break;
            }
            return true;
        }
        return false;
    }

    public Picture getMediaById(String diskPath) {
        return MediaStoreHelper.getImageByPath(context, diskPath);
    }

    /**
     * Null when the worker has not been started.
     */
    public Looper getWorkLooper() {
        return (workThread != null) ? workThread.getLooper() : null;
    }

    /**
     * Runs every query one after another on the calling thread, then sends one ALL notification
     * instead of one per type.
     */
    public final void reloadAll() {
        photos = MediaStoreHelper.getExternalImages(context);
        albums = MediaStoreHelper.getAlbums(context);
        albumList = albums;
        videos = MediaStoreHelper.getVideos(context);
        if (0 != albumId) {
            albumImagePaths = MediaStoreHelper.getImagePathsInBucket(context, albumId);
        }
        long date = getOneMonthAgo() / 1000;
        recentPhotos = MediaStoreHelper.getLimitedImages(context, recentImageLimit);
        postToListeners(MediaType.ALL);
    }

    public final void handleAlbumMessage(Message msg) {
        switch (msg.what) {
            case 6:
                if (null != msg.getData()) {
                    long albumId = msg.getData().getLong("albumID");
                    albumPictures = MediaStoreHelper.getImagesInBucket(context, albumId);
                    postToListeners(MediaType.ALBUMEPICTURE);
                }
                break;
            case 7:
                MediaStoreHelper.getAllImages(context);
                postToListeners(MediaType.ALLPHOTOS);
                break;
            default:
                break;
        }
    }

    /**
     * Each call creates a new thread and handler and replaces the old references; the observer
     * calls this again when the thread is no longer alive. Message 8 is sent from the main handler
     * 200 ms later.
     */
    public final void startWorker() {
        workThread = new HandlerThread("gallery");
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), this);
        mainHandler.postDelayed(() -> {
            Message message = workHandler.obtainMessage(8);
            workHandler.sendMessage(message);
        }, 200);
    }

    public final long getOneMonthAgo() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // In January this sets the month to -1, which a lenient Calendar rolls over to December of
        // the previous year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        date = calendar.getTime();
        return date.getTime();
    }

    /**
     * Registration happens only in the call that creates the observer; if the context or resolver
     * is null at that moment, later calls skip it because observer is already set.
     */
    public void registerObserver() {
        try {
            if (context != CameraApp.getGlobalContext()) {
                context = CameraApp.getGlobalContext();
            }
            if (observer == null) {
                observer = new MediaObserver(this);
                if (context == null) {
                    return;
                }
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver == null) {
                    return;
                }
                // notifyForDescendants is true, so changes to individual item URIs under these
                // tables also trigger onChange.
                contentResolver.registerContentObserver(imageUri, true, observer);
                contentResolver.registerContentObserver(videoUri, true, observer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isNullOrEmpty(@Nullable Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static class MediaObserver extends ContentObserver {
        public WeakReference<MediaLoader> ownerRef;

        public MediaObserver(MediaLoader owner) {
            // With a null handler, onChange is delivered on a binder thread rather than on the
            // main thread.
            super((Handler) null);
            // The weak reference keeps the registered observer from holding the loader in memory.
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (null == ownerRef.get()) {
                return;
            }
            final MediaLoader mediaLoader = ownerRef.get();
            // Restart the worker if its thread has died, otherwise debounce a reload
            if (!mediaLoader.workThread.isAlive()) {
                mediaLoader.startWorker();
                return;
            }
            mediaLoader.scheduleRefresh();
        }
    }
}
