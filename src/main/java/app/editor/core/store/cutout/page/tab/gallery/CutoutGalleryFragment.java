/*
 * Shows the device's images, or sticker images, as albums in an EditStoreView and turns a chosen
 * album's images into sticker categories for the cutout editor. setPageType maps the page type to
 * a sourceType. lazyLoad or the reload button then calls refreshBySource, which loads either all
 * local albums or only the first sticker album on a background task and applies the result on the
 * UI thread. The loaded images are kept in assets, and AlbumCallback compares a selected bucket
 * with the bucket of the first image in assets: a match is grouped by date from assets, and any
 * other bucket is queried again. Sticker clicks go to the TabItemListener together with pageType.
 */
package app.editor.core.store.cutout.page.tab.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import bolts.Task;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.editor.ui.panel.tools.layer.tabs.TabItemListener;
import app.editor.core.ui.gallery.loader.MediaLoader;
import base.app.core.common.stats.ParamEventSender;
import app.editor.core.store.ui.base.LazyLoadFragment;
import app.editor.core.store.ui.listener.StoreActionListener;
import app.editor.core.store.ui.model.album.AlbumItem;
import app.client.common.core.ie.sa.error.ErrorCode;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.editor.core.store.ui.model.sticker.item.StickerCategory;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import app.gallery.core.media.model.Album;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.store.MediaStoreHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import renriria.EditStoreView;

public class CutoutGalleryFragment extends LazyLoadFragment implements CutoutPageListener {
    /**
     * Created in onCreateView; the load callbacks call it without a null check, so they rely on
     * the view having been created first.
     */
    public EditStoreView contentView;
    /**
     * Written by the background tasks in loadLocalAlbums and loadStoreAlbums and read on the UI
     * thread; its first element decides which album comes first and which album selection reuses
     * this list.
     */
    public ArrayList<Picture> assets;
    public int pageType;
    public TabItemListener listener;
    public String pageName;
    public View rootView;
    /**
     * Chooses the loader in refreshBySource: 1 and 3 load local albums and 10 loads sticker
     * images; it stays 1 unless setPageType maps a page type to another value.
     */
    public int sourceType = 1;

    /**
     * Builds one album from the bucket of the first loaded image, so sticker images get a single
     * album tab; a null or empty list shows the no-data state.
     */
    public final void showFirstAlbum() {
        if (this.assets == null || this.assets.isEmpty()) {
            this.contentView.applyErrorCode(ErrorCode.CODE_DATA_NULL);
            return;
        }
        ArrayList<AlbumItem> albumsList = new ArrayList<>();
        Picture asset = this.assets.get(0);
        // The long bucket id is narrowed to int, which matches the int comparison in
        // onAlbumSelected.
        AlbumItem albumItem = new AlbumItem((int) asset.bucketId, asset.getBucketName(), new ArrayList<>());
        albumsList.add(albumItem);
        if (albumsList.isEmpty()) {
            this.contentView.applyErrorCode(ErrorCode.CODE_DATA_NULL);
        } else {
            this.contentView.setAlbums(albumsList, Boolean.FALSE, new AlbumCallback(), null, this.pageName, this.sourceType, getChildFragmentManager());
        }
    }

    /**
     * Converts pictures into sticker categories for the album with the given id; with isRefresh
     * true they are split into one category per date string, and with false they all go into one
     * untitled category with index 0.
     */
    public final void showAssets(List<Picture> list, int id, boolean isRefresh) {
        List<StickerCategory> categoryList = new ArrayList<>();
        if (isRefresh) {
            // Group the images by their group key, keeping the order of first appearance
            Map<CharSequence, List<Picture>> groupedStickerMap = Collections.synchronizedMap(new LinkedHashMap<>());
            List<Picture> currentGroupList = null;
            for (int i = 0; i < list.size(); i++) {
                Picture item = list.get(i);
                // A date string seen before appends the picture to that group's list, so pictures
                // dated A, B, A give A the first and third pictures and B the second.
                if (!groupedStickerMap.containsKey(item.getDateStr())) {
                    currentGroupList = new ArrayList<>();
                    currentGroupList.add(item);
                    groupedStickerMap.put(item.getDateStr(), currentGroupList);
                } else {
                    Picture stickers = list.get(i);
                    currentGroupList = groupedStickerMap.get(item.getDateStr());
                    currentGroupList.add(stickers);
                }
            }
            // Category ids follow map order from 0, so in that example A becomes category 0 and B
            // category 1.
            int categoryIndex = 0;
            for (Map.Entry<CharSequence, List<Picture>> entry : groupedStickerMap.entrySet()) {
                CharSequence groupTitle = entry.getKey();
                List<Picture> groupStickers = entry.getValue();
                List<Sticker> stickerItems = new ArrayList<>();
                for (Picture picture : groupStickers) {
                    // The picture id becomes the sticker id and the file path fills both path
                    // arguments; the remaining fields are zero, empty or null.
                    Sticker sticker = new Sticker(String.valueOf(picture.getId()), 0, "", 0, "", "", "", "", picture.path, true, picture.path, StickerType.NORMAL, 0, 0, null, 0);
                    stickerItems.add(sticker);
                }
                StickerCategory category = new StickerCategory(categoryIndex, groupTitle.toString(), "", "", "", stickerItems);
                categoryList.add(category);
                categoryIndex++;
            }
            this.contentView.setCategories(id, categoryList, false);
            return;
        }
        List<Sticker> stickerItems = new ArrayList<>();
        for (Picture picture : list) {
            Sticker sticker = new Sticker(String.valueOf(picture.getId()), 0, "", 0, "", "", "", "", picture.path, true, picture.path, StickerType.NORMAL, 0, 0, null, 0);
            stickerItems.add(sticker);
        }
        StickerCategory category = new StickerCategory(0, "", "", "", "", stickerItems);
        categoryList.add(category);
        this.contentView.setCategories(id, categoryList, false);
    }

    /**
     * Queries the media store off the UI thread, stores all external images in assets, then builds
     * the album list from a copy of the loader's albums.
     */
    public final void loadLocalAlbums() {
        Task.callInBackground(() -> {
            this.assets = MediaStoreHelper.getExternalImages(CameraApp.getGlobalContext());
            List<Album> originAlbums = MediaLoader.getInstance().getAlbumsCopy();
            List<Album> list = new ArrayList<>();
            Album firstAssetAlbum = null;
            // With no albums in the loader, the empty list reaches applyAlbums and shows the
            // no-data state.
            if (originAlbums.size() > 0) {
                ArrayList<Picture> arrayList = this.assets;
                Picture firstAsset = (arrayList == null || arrayList.size() <= 0) ? null : this.assets.get(0);
                for (Album album : originAlbums) {
                    String name = album.getName();
                    // Albums without a name, or whose name contains either filtered substring, are
                    // dropped.
                    if (name != null && !name.contains("img_cache") && !name.contains("picku_")) {
                        // When there are no images, firstAsset is null and every kept album stays
                        // in the loader's order.
                        if (firstAsset == null || album.getAlbumId() != firstAsset.bucketId) {
                            list.add(album);
                        } else {
                            firstAssetAlbum = album;
                        }
                    }
                }
                // The album holding the first image is shown first
                if (firstAssetAlbum != null) {
                    list.add(0, firstAssetAlbum);
                }
            }
            return list;
        }).continueWith(task -> {
            // A failed background task passes null, which applyAlbums turns into the no-data
            // state.
            if (task.isFaulted()) {
                applyAlbums(null);
                return null;
            }
            List<Album> result = task.getResult();
            applyAlbums(result);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Keeps the first album for each id in list order, so the album that loadLocalAlbums placed in
     * front wins over a later duplicate; ids 7, 3, 7 give the tabs 7 and 3.
     */
    public final void applyAlbums(List<Album> albumsList) {
        if (albumsList == null || albumsList.isEmpty()) {
            this.contentView.applyErrorCode(ErrorCode.CODE_DATA_NULL);
            return;
        }
        ArrayList<AlbumItem> arrayList = new ArrayList<>();
        Set<Long> idSet = new HashSet<>();
        for (Album albumItem : albumsList) {
            if (idSet.contains(albumItem.getAlbumId())) {
                continue;
            } else {
                AlbumItem store = new AlbumItem((int) albumItem.getAlbumId(), albumItem.getName(), new ArrayList<>());
                arrayList.add(store);
                idSet.add(albumItem.getAlbumId());
            }
        }
        if (arrayList.isEmpty()) {
            this.contentView.applyErrorCode(ErrorCode.CODE_DATA_NULL);
        } else {
            this.contentView.setAlbums(arrayList, Boolean.FALSE, new AlbumCallback(), null, this.pageName, this.sourceType, getChildFragmentManager());
        }
    }

    /**
     * Loads sticker images into assets in the background and shows their first album on the UI
     * thread; on failure no view call is made.
     */
    public final void loadStoreAlbums() {
        Task.callInBackground(() -> this.assets = MediaStoreHelper.getStickerImages(CameraApp.getGlobalContext())).continueWith(task -> {
            if (task.isFaulted()) {
                return null;
            }
            showFirstAlbum();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Page types 14, 15 and 16 map to sourceType 1, 3 and 10, and any other value leaves
     * sourceType unchanged; it must run before the first load, because refreshBySource reads
     * sourceType.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
        switch (pageType) {
            case 14:
                this.sourceType = 1;
                return;
            case 15:
                this.sourceType = 3;
                return;
            case 16:
                this.sourceType = 10;
                return;
            default:
                return;
        }
    }

    /**
     * Any sourceType other than 1, 3 or 10 loads nothing.
     */
    public final void refreshBySource() {
        int i = this.sourceType;
        if (i == 1 || i == 3) {
            loadLocalAlbums();
        } else if (i == 10) {
            loadStoreAlbums();
        }
    }

    public void setListener(TabItemListener tabItemListener) {
        this.listener = tabItemListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent with click events and passed to setAlbums.
        this.pageName = "cutout_edit_page";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is created again; a reused root is first
        // detached from its old parent, because an Android view can have only one parent.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.wa, container, false);
            this.contentView = (EditStoreView) this.rootView.findViewById(R.id.nr);
            // The reload button reruns the load for the current source.
            this.contentView.setReloadOnclickListener(reloadView -> refreshBySource());
        } else {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    public class AlbumCallback implements StoreActionListener {
        @Override
        public void onAlbumSelected(int bucketId, int position) {
            // Images of the first album are already loaded and only need grouping
            if (CutoutGalleryFragment.this.assets == null || CutoutGalleryFragment.this.assets.size() <= 0 || (int) CutoutGalleryFragment.this.assets.get(0).bucketId != bucketId) {
                // Other buckets are queried on a background thread and shown as one ungrouped
                // category; a failed query makes no view call.
                Task.callInBackground(() -> {
                    return MediaStoreHelper.getImagesInBucket(CameraApp.getGlobalContext(), bucketId);
                }).continueWith(task -> {
                    if (task.isFaulted()) {
                        return null;
                    }
                    List<Picture> assets = task.getResult();
                    CutoutGalleryFragment.this.showAssets(assets, bucketId, false);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
            } else {
                // Passes the whole assets list, not filtered by bucket, and groups it by date.
                CutoutGalleryFragment.this.showAssets(CutoutGalleryFragment.this.assets, bucketId, true);
            }
        }

        @Override
        public void onAssetClick(String group, String storeId) {
            // Only sourceType 2, 0 and 10 send the click event, with foreground, background or
            // sticker as the type; sourceType 1 and 3 send nothing.
            if (2 == CutoutGalleryFragment.this.sourceType) {
                ParamEventSender.sendSixParams("store_asset_click", CutoutGalleryFragment.this.pageName, "foreground", "", "local_gallery", "local");
            } else if (CutoutGalleryFragment.this.sourceType == 0) {
                ParamEventSender.sendSixParams("store_asset_click", CutoutGalleryFragment.this.pageName, "background", "", "local_gallery", "local");
            } else if (10 == CutoutGalleryFragment.this.sourceType) {
                ParamEventSender.sendSixParams("store_asset_click", CutoutGalleryFragment.this.pageName, "sticker", "", "local_gallery", "local");
            }
        }

        @Override
        public void onStickerPreview(int page, String name, Sticker sticker) {
        }

        @Override
        public void onStickerClick(int page, String name, Sticker sticker) {
            if (CutoutGalleryFragment.this.listener != null) {
                CutoutGalleryFragment.this.listener.onItemSelected(sticker, CutoutGalleryFragment.this.pageType);
            }
            // Only sourceType 1 marks the clicked sticker as selected in the view.
            if (1 == CutoutGalleryFragment.this.sourceType) {
                CutoutGalleryFragment.this.contentView.updateSelectedResource(page, sticker.getStickerId());
            }
        }
    }

    @Override
    public void showEmptyState() {
        // This can be called before the view exists, and then the no-data state is skipped.
        if (this.contentView == null) {
            return;
        }
        this.contentView.applyErrorCode(ErrorCode.CODE_DATA_NULL);
    }

    @Override
    public void onDownloadProgress(int stickerId, String groupName) {
        // Passes the progress arguments to updateSelectedResource only when the view exists.
        EditStoreView editStoreView = this.contentView;
        if (editStoreView != null) {
            editStoreView.updateSelectedResource(stickerId, groupName);
        }
    }

    @Override
    public void lazyLoad() {
        // The preload flag records that the first load has run, so later lazyLoad calls do
        // nothing; the reload button still calls refreshBySource directly.
        if (!isPreloadEnabled()) {
            refreshBySource();
            setPreloadEnabled(true);
        }
    }

    @Override
    public void register() {
        CutoutPageRegistry.register(this);
    }

    @Override
    public void onPageInvisible() {}
}
