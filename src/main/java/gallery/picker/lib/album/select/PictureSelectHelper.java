/*
 * Holds one picker session's selection and turns a finished selection into a result for the
 * calling activity. addPicture and removePicture maintain selectedPictures and selectedIds, and
 * collect 300x300 thumbnails into bitmaps only when the config has a share handler.
 * returnSelected, returnPath and notifyPath send paths to the share handler, the ResultListener, a
 * crop screen, or an activity result picked by the config's max width value. Most other getters
 * read one AdConfig flag and fall back to a fixed value when config is null, which reset makes it.
 */
package gallery.picker.lib.album.select;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bramerel.edit.gallery.ui.AlbumCropActivity;

import gallery.common.base.ui.PickerActivity;
import app.picker.core.select.ui.PickerHost;
import app.picker.core.select.ui.PictureProDefineData;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.model.ResultListener;
import app.gallery.core.media.model.ShareHandler;
import media.picker.library.gallery.ui.LoadingAnimation;
import com.media.gallery.core.picker.AlbumView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PictureSelectHelper {

    /**
     * Parallel to selectedIds: addPicture appends to both, and swapItems swaps the same two
     * positions in both.
     */
    public final ArrayList<Picture> selectedPictures;
    public final ArrayList<Long> selectedIds;
    /**
     * Thumbnails appended as each Glide load completes; removePicture drops the entry at the index
     * the picture's id has in selectedIds.
     */
    public final ArrayList<Bitmap> bitmaps;
    public AdConfig config;
    public AlbumView albumView;
    public PickerHost listener;

    public PictureSelectHelper(AdConfig config) {
        this.config = config;
        this.selectedIds = new ArrayList<>();
        this.selectedPictures = new ArrayList<>();
        this.bitmaps = new ArrayList<>();
    }

    public final void addPicture(Picture picture, Activity act) {
        AdConfig adConfig = this.config;
        if ((adConfig != null ? adConfig.getShareHandler() : null) != null) {
            // Thumbnails are only collected when the selection is going to be shared
            loadBitmap(act, picture, new Function1<Bitmap, Unit>() {
                @Override
                public Unit invoke(Bitmap it) {
                    getBitmaps(PictureSelectHelper.this).add(it);
                    return Unit.INSTANCE;
                }
            });
        }

        // Duplicates are checked separately in each list, so adding the same picture twice leaves
        // one entry in each.
        if (!this.selectedPictures.contains(picture)) {
            this.selectedPictures.add(picture);
        }

        if (!this.selectedIds.contains(picture.getId())) {
            this.selectedIds.add(picture.getId());
        }

    }

    public final void removePicture(Picture picture) {
        // The id's position is looked up first because it also indexes bitmaps; an id not in the
        // selection makes the call do nothing.
        int index = this.selectedIds.indexOf(picture.getId());
        if (index != -1) {
            // The size check covers thumbnails not loaded yet or never collected (no share
            // handler), so remove is only tried on an existing index.
            if (this.bitmaps.size() > index) {
                this.bitmaps.remove(index);
            }

            if (this.selectedPictures.contains(picture)) {
                this.selectedPictures.remove(picture);
            }

            if (this.selectedIds.contains(picture.getId())) {
                // selectedIds holds Long objects, so the boxed id goes to remove(Object) and
                // removes by value, not by position.
                this.selectedIds.remove(picture.getId());
            }
            
        }
    }

    /**
     * Limit minus preselected: rows 9 with 2 preselected gives 7, and a null config gives 1 - 0 =
     * 1.
     */
    public final int getRemainingCount() {
        AdConfig adConfig = this.config;
        int preselected = adConfig != null ? adConfig.getPreselectedCount() : 0;

        return this.getSelectLimit() - preselected;
    }

    /**
     * Needs an exact match, not at least the limit: with rows 9 and 2 preselected, the seventh
     * selected id makes this true.
     */
    public final boolean isSelectionComplete() {
        AdConfig adConfig = this.config;
        int preSelected = adConfig != null ? adConfig.getPreselectedCount() : 0;
        adConfig = this.config;
        int limit = adConfig != null ? adConfig.getRows() : 1;
        return this.selectedIds.size() + preSelected == limit;
    }

    /**
     * Both indexes must exist in selectedPictures and selectedIds, or get/set throws
     * IndexOutOfBoundsException.
     */
    public final void swapItems(int fromIndex, int toIndex) {
        Picture from = this.selectedPictures.get(fromIndex);
        Picture to = this.selectedPictures.get(toIndex);
        this.selectedPictures.set(fromIndex, to);
        this.selectedPictures.set(toIndex, from);
        this.selectedIds.set(fromIndex, to.getId());
        this.selectedIds.set(toIndex, from.getId());
    }

    public final int indexOfId(long id) {
        return this.selectedIds.indexOf(id);
    }

    public final void returnPath(Activity act, String data) {
        AdConfig adConfig = this.config;
        // fromWidth is -1 without a config; below it picks the branch and, when non-negative, is
        // the result code itself.
        int fromWidth = adConfig == null ? -1 : adConfig.getMaxWidth();

        adConfig = this.config;
        ResultListener format = adConfig == null ? null : adConfig.getFormat();
        // A ResultListener comes first, then crop, then the fromWidth branches.
        if (format != null) {
            List pathList = CollectionsKt.listOf(data);
            adConfig = this.config;
            ResultListener.Defaults.onResult(format, act, pathList, adConfig == null ? 0 : adConfig.getRetryCount(), false, 8, null);
        } else {
            adConfig = this.config;
            boolean cropEnabled = adConfig == null ? false : adConfig.isCropEnabled();

            if (cropEnabled) {
                Intent cropIntent = new Intent(act, AlbumCropActivity.class);
                cropIntent.putExtra("image_path", data);
                // The crop result comes back to this activity's onActivityResult with request code
                // 5000.
                act.startActivityForResult(cropIntent, 5000);
            } else if (fromWidth == 3000) {
                // Request 3000 is answered with the raw path as URI and result code 3003
                Intent resultIntent = new Intent();
                resultIntent.setData(Uri.parse(data));
                act.setResult(3003, resultIntent);
                if (act instanceof PickerActivity) {
                    ((PickerActivity)act).resultPending =  false;
                }
                act.finish();
            } else if (fromWidth > -1) {
                Intent resultIntent = new Intent();
                resultIntent.setData(StorageUtils.getImageUri(act, new File(data)));
                act.setResult(fromWidth, resultIntent);
                if (act instanceof PickerActivity) {
                    ((PickerActivity)act).resultPending =  false;
                }
                act.finish();
            } else if (fromWidth == -2) {
                File file = new File(data);
                act.setResult(Activity.RESULT_OK, new Intent(null, StorageUtils.getImageUri(act, file)));
                act.finish();
            }

        }
    }

    public final void dispatchFinish() {
        AdConfig adConfig = this.config;
        // isClickable is null when config is null, and areEqual with true treats that as false;
        // onFinished also needs a listener.
        if (Intrinsics.areEqual(adConfig != null ? adConfig.isClickable() : null, true)) {
            PickerHost listener = this.listener;
            if (listener != null) {
                listener.onFinished();
            }
        }

    }

    public final void loadBitmap(Activity activity, Picture picture, final Function1<? super Bitmap, Unit> callback) {
        // No load starts for a finishing or destroyed activity, so the callback never runs and no
        // thumbnail is added.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Asks for a 300x300 RGB_565 bitmap, two bytes per pixel, which keeps the thumbnails
            // held for sharing small.
            Glide.with(activity).asBitmap().load(picture.path).override(300, 300).format(DecodeFormat.PREFER_RGB_565).into(new PictureBitmapTarget(callback));
        }

    }

    /**
     * Afterwards every config getter returns its null fallback; listener is not cleared.
     */
    public final void reset() {
        this.albumView = null;
        this.config = null;
        this.selectedPictures.clear();
        this.selectedIds.clear();
        this.bitmaps.clear();
    }

    public final void setAlbumListener(PickerHost albumListener) {
        this.listener = albumListener;
    }

    /**
     * Of the mask only bit 4 is read; the other arguments are passed through as given.
     */
    public static void returnSelectedDefault(PictureSelectHelper helper, Activity act, ArrayList list, boolean savePreSelection, int mask, Object obj) {
        // Bit 4 of the mask means savePreSelection was not passed
        if ((mask & 4) != 0) {
            savePreSelection = false;
        }
        helper.returnSelected(act, list, savePreSelection);
    }

    public final void returnSelected(Activity act, ArrayList<Picture> data, boolean savePreSelection) {
        // An empty list or a destroyed or finishing activity returns without any result.
        if (data.size() != 0) {
            if (!act.isDestroyed() && !act.isFinishing()) {
                AdConfig adConfig = this.config;
                ShareHandler shareHandler = adConfig == null ? null : adConfig.getShareHandler();
                adConfig = this.config;
                ResultListener format = adConfig == null ? null : adConfig.getFormat();
                adConfig = this.config;
                int fromWidth = adConfig == null ? -1 : adConfig.getMaxWidth();

                // Order of precedence: share handler, then ResultListener, then the fromWidth
                // branches.
                if (shareHandler != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    Iterator<Picture> iterator = data.iterator();

                    while (iterator.hasNext()) {
                        Picture p = iterator.next();
                        paths.add(p.path);
                    }

                    // Paths follow the order of data, while bitmaps holds whatever thumbnails
                    // loaded, so the two lists can differ in length.
                    shareHandler.shareImages(act, paths, this.bitmaps);
                } else if (format != null) {
                    List<String> pathList = new ArrayList<String>();
                    for (Picture p : data) {
                        pathList.add(p.path);
                    }
                    adConfig = this.config;
                    format.onResult(act, pathList, adConfig == null ? 0 : adConfig.getRetryCount(), savePreSelection);
                } else {
                    // With a non-negative code and returnList not true, only the first picture's
                    // URI is returned under that code.
                    if (fromWidth > -1) {
                        adConfig = this.config;
                        if (!Intrinsics.areEqual(adConfig == null ? null : adConfig.isReturnList(), true)) {
                            Picture firstItem = CollectionsKt.getOrNull(data, 0);
                            if (firstItem == null) {
                                return;
                            }

                            Picture data2 = firstItem;
                            Intent resultIntent = new Intent();
                            resultIntent.setData(StorageUtils.getImageUri(act, new File(data2.path)));
                            act.setResult(fromWidth, resultIntent);
                            if (act instanceof PickerActivity) {
                                ((PickerActivity)act).resultPending =  false;
                            }
                            act.finish();
                            return;
                        }
                    }

                    // Reached only when returnList is true: every path goes into the string list
                    // extra, returned under the same code.
                    if (fromWidth > -1) {
                        adConfig = this.config;
                        if (Intrinsics.areEqual(adConfig == null ? null : adConfig.isReturnList(), true)) {
                            ArrayList<String> pathList = new ArrayList<>();
                            Iterator<Picture> pictureIterator = data.iterator();

                            while (pictureIterator.hasNext()) {
                                Picture p = pictureIterator.next();
                                pathList.add(p.path);
                            }

                            Intent resultIntent = new Intent();
                            resultIntent.putStringArrayListExtra("chooser_result_picture_list", pathList);
                            act.setResult(fromWidth, resultIntent);
                            if (act instanceof PickerActivity) {
                                ((PickerActivity)act).resultPending =  false;
                            }
                            act.finish();
                            return;
                        }
                    }

                    // As in returnPath, -2 returns the first picture's URI with RESULT_OK; any
                    // other negative value ends with no result set.
                    if (fromWidth == -2) {
                        Picture firstItem = CollectionsKt.getOrNull(data, 0);
                        if (firstItem == null) {
                            return;
                        }

                        Picture data2 = firstItem;
                        File file = new File(data2.path);
                        act.setResult(Activity.RESULT_OK, new Intent(null, StorageUtils.getImageUri(act, file)));
                        act.finish();
                    }

                }
            }
        }
    }

    /**
     * Only reports to a ResultListener, with retry count 0 rather than the config's value, and
     * finishes nothing.
     */
    public final void notifyPath(Activity act, String path) {
        if (!act.isDestroyed() && !act.isFinishing()) {
            AdConfig adConfig = this.config;
            ResultListener formate = adConfig == null ? null : adConfig.getFormat();
            if (formate != null) {
                List pathList = (new ArrayList());
                pathList.add(path);
                ResultListener.Defaults.onResult(formate, act, pathList, 0, false, 8, null);
            }

        }
    }

    public final PickerHost getAlbumListener() {
        return listener;
    }

    public final AdConfig getConfig() {
        return config;
    }

    public final AdConfig getAdConfig() {
        return config;
    }

    public final LoadingAnimation getLoadingAnimation() {
        return config == null ? null : config.getLoadingAnimation();
    }

    public final boolean isFourColumns() {
        AdConfig adConfig = this.config;
        return adConfig == null ? false : adConfig.hasFourColumns();
    }

    /**
     * Without a config, isMultiSelect, isSingleChoice and isVideoEnabled fall back to true, the
     * other flags to false.
     */
    public final boolean isMultiSelect() {
        AdConfig adConfig = this.config;
        return adConfig == null ? true : adConfig.isMultiSelect();
    }

    public final boolean isCropMode() {
        AdConfig adConfig = this.config;
        return adConfig == null ? false : adConfig.isCropEnabled();
    }

    public final boolean isSelectable() {
        AdConfig adConfig = this.config;
        return adConfig == null ? false : adConfig.isSelectable();
    }

    /**
     * Reads the config's isSkippable flag.
     */
    public final boolean isPreviewEnabled() {
        AdConfig adConfig = this.config;
        return adConfig == null ? false : adConfig.isSkippable();
    }

    public final boolean isSingleChoice() {
        AdConfig adConfig = this.config;
        return adConfig == null ? true : adConfig.isSingleRow();
    }

    public final boolean isVideoEnabled() {
        AdConfig adConfig = this.config;
        return adConfig == null ? true : adConfig.isVideoAllowed();
    }

    public final boolean isShowAlbum() {
        AdConfig adConfig = this.config;
        return adConfig == null ? false : adConfig.isShowAlbum();
    }

    /**
     * Reads the config's isAutoRefresh flag.
     */
    public final boolean isShowCameraEntry() {
        AdConfig adConfig = this.config;
        return adConfig == null ? false : adConfig.isAutoRefresh();
    }

    /**
     * Counts fall back to -1 without a config, while getSelectLimit falls back to 1.
     */
    public final int getSelectionCount() {
        AdConfig adConfig = this.config;
        return adConfig == null ? -1 : adConfig.getMaxSelection();
    }

    public final int getSpanCount() {
        AdConfig adConfig = this.config;
        return adConfig == null ? -1 : adConfig.getWidth();
    }

    public final int getSelectLimit() {
        AdConfig adConfig = this.config;
        return adConfig == null ? 1 : adConfig.getRows();
    }

    /**
     * Static accessor used by the thumbnail callback in addPicture.
     */
    public static final ArrayList getBitmaps(PictureSelectHelper pictureSelectHelper) {
        return pictureSelectHelper.bitmaps;
    }

    public final List<Long> getSelectedIds() {
        return this.selectedIds;
    }

    public final ArrayList<Picture> getSelectedPictures() {
        return this.selectedPictures;
    }

    /**
     * Created from the listener on first call and cached in albumView until reset; with no
     * listener or a null result it returns null and asks again next time.
     */
    public final AlbumView getPickerOptions() {
        AlbumView pikerView = this.albumView;
        if (pikerView == null) {
            PickerHost listener = this.listener;
            pikerView = null;
            if (listener != null) {
                pikerView = listener.createAlbumView();
                if (pikerView != null) {
                    this.albumView = pikerView;
                }
            }
        }

        return pikerView;
    }

    /**
     * Not cached: each call goes to the listener's createPictureProvider.
     */
    public final PictureProDefineData getAlbumInfo() {
        PickerHost listener = this.listener;
        return listener == null ? null : listener.createPictureProvider();
    }
}
