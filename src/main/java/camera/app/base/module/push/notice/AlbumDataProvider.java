/*
 * Adapts the shared PhotoDataManager to the AlbumView interface. Every list getter and every album
 * or image action is passed unchanged to that manager, so the provider keeps no state of its own
 * beyond the reference.
 */
package camera.app.base.module.push.notice;

import camera.gallery.base.data.album.AlbumLoadCallback;
import com.media.gallery.core.picker.AlbumView;
import camera.gallery.base.data.model.AlbumItem;
import camera.gallery.base.data.model.ImageInfo;
import camera.gallery.base.data.model.ImageSource;

import java.util.List;

/**
 * 图片相册列表
 */
public final class AlbumDataProvider implements AlbumView {

    public final PhotoDataManager dataManager;

    public AlbumDataProvider() {
        // Takes the manager's singleton, so every provider instance reads and changes the same
        // album state as any other code using that instance.
        this.dataManager = PhotoDataManager.getInstance();
    }

    /**
     * 获取图片列表
     */
    @Override
    public List<ImageInfo> getNewPhotos() {
        return dataManager.getRecentPhotosCopy();
    }

    @Override
    public List<AlbumItem> getAlbumItems() {
        return dataManager.getPhotoPickAlbumItemList();
    }


    @Override
    public List<ImageInfo> getAlbumPictures() {
        return dataManager.getAlbumPictureList();
    }

    @Override
    public void loadAlbum(String bucketId, AlbumLoadCallback callback) {
        dataManager.loadAlbum(bucketId, callback);
    }

    @Override
    public void selectAlbum(String bucketId) {
        dataManager.selectAlbum(bucketId);
    }

    @Override
    public void openImage(ImageSource source, long imageId) {
        dataManager.openImage(source, imageId);
    }
}
