/*
 * Hosts the media picker screen: a tab row that switches among an all-media album grid, a portrait
 * grid and a sticker grid, a horizontal strip of the currently selected pictures, and a bottom bar
 * with a count and a next button. Selection itself lives in the shared PictureSelectHelper from
 * SelectionState.Companion.helper(). Every add, remove or reorder updates that helper, the strip
 * adapter and each child grid together, through syncSelectionToFragments or syncPictureState. A
 * MediaSelectPresenter made in onCreate drives loading: onViewCreated wires the views before it
 * signals onViewReady, and onResume asks it to resume and to reload albums. Tab changes hide and
 * show child fragments in one container, and the display state of the AlbumPickerPanel records
 * which tab is active.
 */
package media.picker.library.gallery.albumlist;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bramerel.edit.gallery.ui.AlbumPreviewActivity;

import media.picker.library.gallery.R;
import com.tellerel.picker.gallery.adapter.SelectedMediaAdapter;
import soldenor.idaeo.deassof.idesdo.album.MediaSelectPresenter;
import app.gallery.core.album.albumpicker.AlbumPickerPanel;
import soldenor.idaeo.deassof.idesdo.albumpicker.FirstItemMarginDecoration;
import soldenor.idaeo.deassof.idesdo.albumpicker.AlbumSelectToast;
import com.media.gallery.core.contract.MediaGridView;
import com.media.gallery.core.contract.PreviewPresenter;
import gallery.picker.lib.album.select.PictureSelectHelper;
import app.media.picker.album.common.AlbumFolder;
import gallery.picker.lib.album.select.SelectionState;
import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.Album;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.model.MediaOperations;
import app.gallery.core.media.model.SelectionController;
import app.feature.ads.nativead.common.AdLoadState;
import media.picker.library.gallery.ui.LoadingAnimation;
import com.media.gallery.core.picker.PickerPresenter;
import app.picker.core.select.ui.PictureProDefineData;
import app.picker.core.select.ui.PickerHost;
import app.common.base.display.DisplayUtils;
import gallery.common.base.ui.PickerActivity;
import com.common.library.ui.loading.base.BaseLoadingFragment;
import app.common.core.feature.gameplay.EventBus;
import app.common.base.ui.gameplay.ClickGuard;
import app.main.core.feature.as.PermissionUtils;
import com.common.lib.util.stats.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import renriria.DelayedLottieView;
import soldenor.idaeo.deassof.idesdo.albumlist.AlbumMediaFragment2;
import soldenor.idaeo.deassof.idesdo.albumlist.AlbumPanelCallback;
import soldenor.idaeo.deassof.idesdo.albumlist.AlbumPortraitFragment;

/**
 * Plays the view, picker, album-panel and panel-callback roles at once, so child grids, the album
 * panel and the presenter all call back into this one instance.
 */
public final class MediaSelectFragment extends BaseLoadingFragment implements MediaGridView, PickerPresenter,
        AlbumPickerPanel.PanelListener, AlbumPanelCallback {

    /**
     * Static entry points: a factory for new instances and a read of the shared debug flag.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Lets code outside the instance, such as the anonymous ItemTouchHelper callback, check
         * the static debugEnabled flag.
         */
        public final boolean isDebug() {
            return MediaSelectFragment.isDebugEnabled();
        }

        public final MediaSelectFragment createFragment() {
            return new MediaSelectFragment();
        }
    }

    /**
     * Album chooser panel built by initBucketPopup; it stays null until then, so every use checks
     * for null. Its display state is LoadedState while the portrait tab is shown and StickerState
     * while the sticker tab is shown.
     */
    public AlbumPickerPanel bucketPopup;
    /**
     * Active tab: showAlbumPage sets 1, showPortraitPage sets 2, showStickerPage sets 3. onResume
     * reloads albums only while it is 1.
     */
    public int currentTab = 1;
    /**
     * 相册内容fragment
     */
    public AlbumMediaFragment2 albumFragment;
    // 历史贴纸Fragment
    public AlbumMediaFragment2 stickerFragment;
    // 人像Fragment
    public AlbumPortraitFragment portraitFragment;

    /**
     * Presenter made in onCreate; it stays null before that, so each call on it is null-checked.
     */
    public PreviewPresenter pageListener;

    /**
     * Adapter for the selected-picture strip, built in the instance initializer below so that its
     * three callbacks can reach this fragment.
     */
    public final SelectedMediaAdapter selectedAdapter;
    public final PermissionUtils permissionUtils = new PermissionUtils();

    /**
     * Carries the delayed loading animation; showLoadingDelayed and hideLoading3 both clear it
     * first, so at most one show is pending.
     */
    public final Handler loadingHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries the delayed reveal of the indicator after onClosed; onOpened and onDestroyView clear
     * it.
     */
    public final Handler revealHandler = new Handler(Looper.getMainLooper());


    /**
     * True between hideIndicator and the next showIndicator, so repeated open or close events
     * start each animation only once.
     */
    public boolean indicatorHidden;
    /**
     * Built on first use and then reused, so its offset is fixed by the view's density when first
     * built.
     */
    public Animation hideAnimation;
    /**
     * Built on first use; its start offset comes from the indicator's on-screen left edge at that
     * moment and is not recomputed later.
     */
    public Animation showAnimation;

    public static final Companion companion = new Companion(null);
    /**
     * Gates every debug Log call in this class; it is static, so it holds for all instances.
     */
    public static boolean debugEnabled = false;
    {
        // The strip's three callbacks: the one given to setClickListener removes a picture, the
        // one given to setDeleteListener opens the preview, and the one given to setMoveListener
        // swaps two pictures in the helper.
        SelectedMediaAdapter adapter = new SelectedMediaAdapter();
        final class Delete extends Lambda<Unit> implements Function1<Picture, Unit> {
            Delete() {
                super(1);
            }

            /**
             * Removes a picture from the strip. The helper is changed only if it holds the id, but
             * the strip item is removed in every case. Then only this picture's state is pushed to
             * the grids, and the count is refreshed.
             */
            public void onDelete(Picture mediaItem) {
                Intrinsics.checkNotNullParameter(mediaItem, "it");
                PictureSelectHelper helper = SelectionState.Companion.helper();
                // A missing helper or id list counts as an empty selection, so the contains check
                // is false and the helper is left alone.
                List<Long> selectedIds = helper == null ? null : helper.getSelectedIds();
                if (selectedIds == null) {
                    selectedIds = CollectionsKt.emptyList();
                }
                if (selectedIds.contains(mediaItem.getId())) {
                    PictureSelectHelper helper2 = SelectionState.Companion.helper();
                    if (helper2 != null) {
                        helper2.removePicture(mediaItem);
                    }
                }
                adapter.removeItem(mediaItem);
                // Passes the removed picture along so each grid can clear the mark on that one
                // cell, not just reload the id list.
                MediaSelectFragment.this.syncPictureState(mediaItem);
                MediaSelectFragment.this.updateBottomBar();
            }

            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(Picture mediaItem) {
                onDelete(mediaItem);
                return Unit.INSTANCE;
            }
        }
        adapter.setClickListener(new Delete());
        final class OpenPreview extends Lambda<Unit> implements Function2<ArrayList<Picture>, Integer, Unit> {
            OpenPreview() {
                super(2);
            }

            /**
             * Opens the preview on the strip's own list at the tapped index. ClickGuard.canClick
             * drops quick repeat taps so the preview activity is not launched twice.
             */
            public void onPreview(ArrayList<Picture> arrayList, int position) {
                Intrinsics.checkNotNullParameter(arrayList, "list");
                if (ClickGuard.canClick()) {
                    AlbumFolder.Builder builder = new AlbumFolder.Builder();
                    builder.setActivity(MediaSelectFragment.this.getActivity());
                    builder.setItems(arrayList);
                    builder.setLevel(position);
                    // Always auto-closes here, unlike openPreview, where auto-close follows
                    // single-choice mode.
                    builder.setAutoClose(true);
                    builder.setTitle("media_select_page");
                    AlbumPreviewActivity.launch(builder.build());
                }
            }

            @Override // kotlin.jvm.functions.Function2
            public Unit invoke(ArrayList<Picture> arrayList, Integer num) {
                onPreview(arrayList, num.intValue());
                return Unit.INSTANCE;
            }
        }
        adapter.setDeleteListener(new OpenPreview());
        class Reorder extends Lambda<Unit> implements Function2<Picture, Picture, Unit> {
            Reorder() {
                super(2);
            }

            /**
             * Swaps two pictures in the helper's order. indexOfId yields -1 when an id is absent,
             * and a null helper is treated as -1 too.
             */
            public void onReorder(Picture mediaItem, Picture mediaItem2) {
                Intrinsics.checkNotNullParameter(mediaItem, "from");
                Intrinsics.checkNotNullParameter(mediaItem2, "to");
                PictureSelectHelper helper = SelectionState.Companion.helper();
                int indexOfPicture = helper == null ? -1 : helper.indexOfId(mediaItem.getId());
                PictureSelectHelper helper2 = SelectionState.Companion.helper();
                int indexOfPicture2 = helper2 == null ? -1 : helper2.indexOfId(mediaItem2.getId());
                // If either picture is not in the helper, for example just removed, nothing is
                // swapped and the grids are not synced.
                if (indexOfPicture == -1 || indexOfPicture2 == -1) {
                    return;
                }
                PictureSelectHelper helper3 = SelectionState.Companion.helper();
                if (helper3 != null) {
                    helper3.swapItems(indexOfPicture, indexOfPicture2);
                }
                // Pushes the new id order to every grid, because the grids read order from the id
                // list.
                MediaSelectFragment.this.syncSelectionToFragments();
            }

            @Override // kotlin.jvm.functions.Function2
            public Unit invoke(Picture mediaItem, Picture mediaItem2) {
                onReorder(mediaItem, mediaItem2);
                return Unit.INSTANCE;
            }
        }
        adapter.setMoveListener(new Reorder());
        Unit unit = Unit.INSTANCE;
        // The field is final, so it can only be set here, after all three listeners are attached.
        this.selectedAdapter = adapter;
    }

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }


    /**
     * 创建显示相册页面
     */
    @Override
    public void updateAlbumView(Album album) {
        // Reuses the album grid when it is already attached and on screen; otherwise it goes
        // through showAlbumPage, which also hides the other tabs and records the switch.
        Intrinsics.checkNotNullParameter(album, "albumItem");
        if (debugEnabled) {
            Log.e("MediaSelectFragment", Intrinsics.stringPlus("updateAlbumView -- ", Integer.valueOf(currentTab)));
        }
        if (albumFragment != null && albumFragment.isAdded() && albumFragment.isVisible()) {
            // While the grid's guide is shown, the new album is dropped, not queued, and the grid
            // keeps its current content.
            if (!albumFragment.isGuideShown()) {
                AlbumMediaFragment2 fragment = albumFragment;
                if (fragment == null) {
                    return;
                }
                fragment.update(album);
            }
            return;
        }
        // showAlbumPage returns at once if showAlbumView has not yet created the album grid.
        showAlbumPage(album);

    }

    @Override
    public void onHideLoading() {
        hideLoading3();
    }

    /**
     * Shows the maximum-selection toast with the helper's limit filled into the string resource.
     * Its vertical offset is the back button's height, or 50dp when that view is absent; at
     * density 3.0 that is 150 px.
     */
    @Override
    public void showMaxSelectTip() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        PictureSelectHelper helper = SelectionState.Companion.helper();
        // With no helper, null is passed as the format argument.
        String tip = getString(R.string.tips_album_select_maximun, new Object[]{helper == null ? null : Integer.valueOf(helper.getSelectLimit())});
        View view = getView();
        ImageView backView = (ImageView) (view == null ? null : view.findViewById(R.id.iv_back));
        Integer num = backView == null ? null : Integer.valueOf(backView.getHeight());
        AlbumSelectToast.makeToast(context, tip, 0, num == null ? (int) DisplayUtils.dpToPx(context, 50.0f) : num.intValue()).show();
    }


    /**
     * Adds a picture to the selection. It is skipped when the activity is gone, finishing or
     * destroyed. The strip gets the item first and scrolls to the last index; for example, 3 items
     * scroll to position 2. Then the helper records it, and the grids and bottom bar are
     * refreshed.
     */
    @Override
    public void onPictureAdded(Picture mediaItem) {
        Activity context;
        Intrinsics.checkNotNullParameter(mediaItem, "picture");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        context = activity;
        if (context.isDestroyed() || context.isFinishing()) {
            return;
        }
        SelectedMediaAdapter adapter = selectedAdapter;
        adapter.addItem(mediaItem);
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_selected_list))).scrollToPosition(adapter.getItemCount() - 1);

        PictureSelectHelper helper = SelectionState.Companion.helper();
        if (helper != null) {
            // addPicture receives the activity as well as the picture, so it must run while the
            // activity is alive, which the check above ensures.
            helper.addPicture(mediaItem, context);
        }
        syncSelectionToFragments();
        updateBottomBar();
    }


    /**
     * Removes a picture from the strip, the helper and the grids. When the strip holds exactly one
     * item it is set to an empty list, whichever picture was passed; otherwise only the matching
     * item is removed.
     */
    @Override
    public void onPictureRemoved(Picture mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "picture");

        if (selectedAdapter.getItems().size() == 1) {
            selectedAdapter.setData(CollectionsKt.emptyList());
        } else {
            selectedAdapter.removeItem(mediaItem);
        }
        PictureSelectHelper helper = SelectionState.Companion.helper();
        if(helper != null) {
            helper.removePicture(mediaItem);
        }

        // Resends the full id list to every grid, unlike the strip's own delete callback, which
        // sends only the changed picture.
        syncSelectionToFragments();

        updateBottomBar();
    }


    /**
     * 回调获取相册数据
     */
    @Override
    public void onPicturesLoaded(List<? extends Album> list) {
        Activity activity;
        Intrinsics.checkNotNullParameter(list, "list");
        Activity activity2 = getActivity();
        if (activity2 == null) {
            return;
        }
        activity = activity2;
        if (!isAdded() || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlbumPickerPanel bucketPopup2 = bucketPopup;
        if (bucketPopup2 != null) {
            bucketPopup2.setAlbums(list);
        }
    }


    /**
     * Launches the preview for a grid's list. The count passed is 3 in single-choice mode and 2
     * otherwise, auto-close follows single-choice mode, and the policy is the ad type from the
     * helper's AdConfig, or null. For example, with no helper, single choice is false, so the
     * count is 2 and auto-close is off.
     */
    @Override
    public void openPreview(ArrayList<Picture> list, int position, String albumName) {
        MediaOperations mediaOperations = null;
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        PictureSelectHelper helper = SelectionState.Companion.helper();
        int mode = 3;
        // Comparing the boxed value to true makes a missing helper count as multi-choice, not
        // throw.
        boolean areEqual = Intrinsics.areEqual(helper == null ? null : Boolean.valueOf(helper.isSingleChoice()), (Object) true);
        if (!areEqual) {
            mode = 2;
        }
        PictureSelectHelper helper2 = SelectionState.Companion.helper();
        if (helper2 != null) {
            AdConfig adConfig = helper2.getAdConfig();
            if (adConfig != null) {
                mediaOperations = adConfig.getAdType();
            }
        }
        MediaOperations mediaOperations2 = mediaOperations;
        AlbumFolder.Builder builder = new AlbumFolder.Builder();
        builder.setActivity(getActivity());
        builder.setItems(list);
        builder.setLevel(position);
        builder.setCount(mode);
        builder.setTitle("media_select_page");
        builder.setAutoClose(areEqual);
        builder.setPolicy(mediaOperations2);
        AlbumPreviewActivity.launch(builder.build());
    }

    /**
     * Sets up the initial tab row and adds the album grid. The right icon is made INVISIBLE, not
     * GONE, when video is off, so the header keeps its layout. The grid is created lazily, gets
     * this fragment as listener and image loader, and is added with commitAllowingStateLoss, so
     * the commit does not throw after state has been saved.
     */
    @Override
    public void showAlbumView() {
        if (debugEnabled) {
            Log.d("MediaSelectFragment", "showAlbumView");
        }

        View view = getView();
        TextView bucketView = (TextView) (view == null ? null : view.findViewById(R.id.tv_bucket));
        if (bucketView != null) {
            bucketView.setVisibility(View.VISIBLE);
        }
        View view2 = getView();
        TextView portraitView = (TextView) (view2 == null ? null : view2.findViewById(R.id.tv_portrait));
        if (portraitView != null) {
            portraitView.setVisibility(View.VISIBLE);
        }
        View view3 = getView();
        TextView videoView = (TextView) (view3 == null ? null : view3.findViewById(R.id.tv_video));
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        View view4 = getView();
        RelativeLayout bottomView = (RelativeLayout) (view4 == null ? null : view4.findViewById(R.id.ll_bottom_view));
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
        PictureSelectHelper helper = SelectionState.Companion.helper();
        boolean areEqual = Intrinsics.areEqual(helper == null ? null : Boolean.valueOf(helper.isVideoEnabled()), (Object) true);
        View view5 = getView();
        ImageView rightView = (ImageView) (view5 == null ? null : view5.findViewById(R.id.iv_right));
        if (rightView != null) {
            rightView.setVisibility(areEqual ? View.VISIBLE : View.INVISIBLE);
        }
        // Only the first call creates the grid; later calls reuse the same instance.
        if (albumFragment == null) {
            AlbumMediaFragment2 newInstance = AlbumMediaFragment2.Companion.newInstance(null);
            newInstance.setListener(this);
            newInstance.setImageLoader(this);
            albumFragment = newInstance;
        }
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, albumFragment).commitAllowingStateLoss();
        // No display state has been set yet at this point, so the tabs take the default all-media
        // style.
        updateTabStyles();
    }

    /**
     * Switches to the all-media tab. It hides the portrait and sticker grids, shows the album
     * grid, updates it unless its guide is shown, logs the page event, and sets currentTab to 1.
     * It needs showAlbumView to have created the album grid first. It does not change the panel's
     * display state.
     */
    public final void showAlbumPage(Album album) {
        if (debugEnabled) {
            Log.d("MediaSelectFragment", "changeAlbumView");
        }
        if (albumFragment == null) {
            return;
        }
        if (portraitFragment != null) {
            FragmentTransaction removeFragments = getChildFragmentManager().beginTransaction();
            removeFragments.hide(portraitFragment);
            removeFragments.commitAllowingStateLoss();
        }
        if (stickerFragment != null) {
            FragmentTransaction removeFragments = getChildFragmentManager().beginTransaction();
            removeFragments.hide(stickerFragment);
            removeFragments.commitAllowingStateLoss();
        }
        FragmentTransaction removeFragments = getChildFragmentManager().beginTransaction();
        removeFragments.show(albumFragment);
        removeFragments.commitAllowingStateLoss();
        if (!Intrinsics.areEqual(Boolean.valueOf(albumFragment.isGuideShown()), (Object) true)) {
            albumFragment.update(album);
        }
        PictureSelectHelper helper = SelectionState.Companion.helper();
        AdConfig adConfig = null;
        if (helper != null) {
            adConfig = helper.getAdConfig();
        }
        String pageId;
        // A missing helper, AdConfig or source all fall back to an empty page id, so trackEvent
        // never gets null.
        if (adConfig == null || (pageId = adConfig.getFromSource()) == null) {
            pageId = "";
        }
        Tracker.trackEvent("gallery_page", "all", pageId);

        currentTab = 1;
    }

    @Override
    public void hidePortraitTab() {
        if (debugEnabled) {
            Log.d("MediaSelectFragment", "hiddenPortrait");
        }
        View view = getView();
        TextView portraitView = (TextView) (view != null ? view.findViewById(R.id.tv_portrait) : null);
        if (portraitView != null) {
            portraitView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike hidePortraitTab, this dereferences the looked-up view directly, so it expects the
     * layout to have been created.
     */
    @Override
    public void showStickerTab() {
        if (debugEnabled) {
            Log.d("MediaSelectFragment", "showSticker");
        }
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_sticker))).setVisibility(View.VISIBLE);

    }

    /**
     * Every id counts as selectable here; limits are enforced through isSelectionComplete and
     * showMaxSelectTip.
     */
    @Override
    public boolean isSelectable(long id) {
        return true;
    }

    /**
     * Calls loadData on the helper's album info, the same step as an unguarded tap on the right
     * icon.
     */
    @Override
    public void hidePreviewButton() {
        PictureSelectHelper helper;
        PictureProDefineData pickerView;
        helper = SelectionState.Companion.helper();
        if (helper != null && (pickerView = helper.getAlbumInfo()) != null) {
            pickerView.loadData();
        }
    }

    /**
     * Falls back to an empty list when there is no helper or selection, so callers can call size
     * and isEmpty without null checks.
     */
    public List<Picture> getSelectedItems() {
        List<Picture> selectedItems;
        PictureSelectHelper helper = SelectionState.Companion.helper();
        if (helper == null || (selectedItems = helper.getSelectedPictures()) == null) {
            return CollectionsKt.emptyList();
        }
        return selectedItems;
    }

    /**
     * False when there is no helper, so the right icon then always goes on to loadData.
     */
    @Override
    public boolean isSelectionComplete() {
        PictureSelectHelper helper = SelectionState.Companion.helper();
        return helper != null ? helper.isSelectionComplete() : false;
    }

    /**
     * Reads the limit from the helper's album info; it is 0 when either is missing.
     */
    @Override
    public int getMaxSelectable() {
        PictureSelectHelper helper = SelectionState.Companion.helper();
        PictureProDefineData pickerView = helper == null ? null : helper.getAlbumInfo();
        return pickerView == null ? 0 : pickerView.getMaxSelectable();
    }

    /**
     * While the album panel is open, the back and right icons become INVISIBLE so the header keeps
     * its size, and the bottom bar is hidden. The grid's guide flag is cleared so the next album
     * update is applied.
     */
    @Override
    public void onPanelOpen() {
        AlbumMediaFragment2 fragment = albumFragment;
        if (fragment != null) {
            fragment.setGuideShown(false);
        }
        View view2 = getView();
        ImageView backView = view2 != null ? (ImageView)view2.findViewById(R.id.iv_back) : null;
        if (backView != null) {
            backView.setVisibility(View.INVISIBLE);
        }
        View view4 = getView();
        ImageView rightView = view4 != null ? (ImageView)view4.findViewById(R.id.iv_right) : null;
        if (rightView != null) {
            rightView.setVisibility(View.INVISIBLE);
        }
        View view5 = getView();
        RelativeLayout bottomView = view5 != null ? (RelativeLayout)view5.findViewById(R.id.ll_bottom_view) : null;
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes onPanelOpen. The right icon shows only when video is enabled. The bottom bar is left
     * to updateBottomBar, which does nothing in single-choice mode, so there it stays GONE.
     */
    @Override
    public void onPanelClose() {
        PictureSelectHelper helper = SelectionState.Companion.helper();
        boolean areEqual = Intrinsics.areEqual(helper == null ? null : Boolean.valueOf(helper.isVideoEnabled()), (Object) true);
        View view2 = getView();
        ImageView rightView = view2 != null ? (ImageView)view2.findViewById(R.id.iv_right) : null;
        if (rightView != null) {
            rightView.setVisibility(areEqual ? View.VISIBLE : View.INVISIBLE);
        }
        View view4 = getView();
        ImageView backView = view4 != null ? (ImageView)view4.findViewById(R.id.iv_back) : null;
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
        updateBottomBar();
    }

    /**
     * Builds the album panel inside fl_bucket_container using the child fragment manager. The
     * bucket tab text is its title view, and this fragment receives its open and close events.
     * Without an activity, no panel is made and later calls that check bucketPopup skip their
     * panel steps.
     */
    @Override
    public void initBucketPopup() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int containerId = R.id.fl_bucket_container;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        AlbumPickerPanel bucketPopup2 = new AlbumPickerPanel(containerId, activity, childFragmentManager);
        View view = getView();
        bucketPopup2.setTitleView((TextView) (view == null ? null : view.findViewById(R.id.tv_bucket)));
        bucketPopup2.setPanelListener(this);
        Unit unit = Unit.INSTANCE;
        bucketPopup = bucketPopup2;
    }

    /**
     * Opens the chosen album only while the all-media tab is active. In portrait (LoadedState) or
     * sticker (StickerState) state, or with a detached fragment or a finishing or destroyed
     * activity, the click is ignored.
     */
    @Override
    public void onAlbumClick(Album album) {
        Activity activity;

        Intrinsics.checkNotNullParameter(album, "albumItem");
        if (debugEnabled) {
            Log.d("MediaSelectFragment", "createAlbumView");
        }
        if (!Intrinsics.areEqual(bucketPopup == null ? null : bucketPopup.getDisplayState(), AdLoadState.StickerState.INSTANCE) && !Intrinsics.areEqual(bucketPopup == null ? null : bucketPopup.getDisplayState(), AdLoadState.LoadedState.INSTANCE) && (activity = getActivity()) != null && isAdded() && !activity.isFinishing() && !activity.isDestroyed()) {
            showAlbumPage(album);
        }
    }

    /**
     * 人像页面
     */
    @Override
    public void showPortraitPage() {

        // The display state must be set before updateTabStyles below, because that method reads it
        // to decide which tab is drawn bold.
        if (bucketPopup != null) {
            bucketPopup.setDisplayState(AdLoadState.LoadedState.INSTANCE);
        }
        if (portraitFragment == null) {
            AlbumPortraitFragment newInstance = new AlbumPortraitFragment();
            newInstance.setPicturePresenter(this);
            newInstance.setScrollListener(this);
            portraitFragment = newInstance;
        }

        updateTabStyles();
        if (albumFragment != null) {
            FragmentTransaction removeFragments = getChildFragmentManager().beginTransaction();
            removeFragments.hide(albumFragment);
            removeFragments.commitAllowingStateLoss();
        }
        if (stickerFragment != null) {
            FragmentTransaction removeFragments = getChildFragmentManager().beginTransaction();
            removeFragments.hide(stickerFragment);
            removeFragments.commitAllowingStateLoss();
        }
        // The fragment is added on first use and only shown later, so it is never added to the
        // container twice.
        if (!portraitFragment.isAdded()) {
            FragmentTransaction addFragments = getChildFragmentManager().beginTransaction();
            addFragments.add(R.id.fl_container, portraitFragment);
            addFragments.commitAllowingStateLoss();
        } else {
            FragmentTransaction showFragments = getChildFragmentManager().beginTransaction();
            showFragments.show(portraitFragment);
            showFragments.commitAllowingStateLoss();
        }
        PictureSelectHelper helper = SelectionState.Companion.helper();
        AdConfig adConfig = null;
        if (helper != null) {
            adConfig = helper.getAdConfig();
        }
        String pageId;
        if (adConfig == null || (pageId = adConfig.getFromSource()) == null) {
            pageId = "";
        }
        Tracker.trackEvent("gallery_page", "portrait", pageId);

        // Setting currentTab to 2 stops onResume from reloading albums while the portrait tab is
        // active.
        currentTab = 2;
    }

    /**
     * 贴纸页面
     */
    @Override
    public void showStickerPage() {
        // Marks the sticker tab active before updateTabStyles reads the state. It also makes
        // onAlbumClick and a second sticker tap ignore input.
        if (bucketPopup != null) {
            bucketPopup.setDisplayState(AdLoadState.StickerState.INSTANCE);
        }
        // Unlike the album grid, the sticker grid is made with the plain constructor, not
        // newInstance.
        AlbumMediaFragment2 sticker = stickerFragment;
        if (sticker == null) {
            AlbumMediaFragment2 stickerFragment2 = new AlbumMediaFragment2();
            stickerFragment2.setListener(this);
            stickerFragment2.setImageLoader(this);
            stickerFragment = stickerFragment2;
            sticker = stickerFragment2;
        }
        updateTabStyles();
        if (albumFragment != null) {
            FragmentTransaction removeFragments = getChildFragmentManager().beginTransaction();
            removeFragments.hide(albumFragment);
            removeFragments.commitAllowingStateLoss();
        }
        if (portraitFragment != null) {
            FragmentTransaction removeFragments = getChildFragmentManager().beginTransaction();
            removeFragments.hide(portraitFragment);
            removeFragments.commitAllowingStateLoss();
        }
        // Added on first show, then only shown, which avoids adding the same fragment instance
        // twice.
        if (!sticker.isAdded()) {
            FragmentTransaction addFragments = getChildFragmentManager().beginTransaction();
            addFragments.add(R.id.fl_container, sticker);
            addFragments.commitAllowingStateLoss();
        } else {
            FragmentTransaction showFragments = getChildFragmentManager().beginTransaction();
            showFragments.show(sticker);
            showFragments.commitAllowingStateLoss();
        }
        PictureSelectHelper helper = SelectionState.Companion.helper();
        AdConfig adConfig = null;
        if (helper != null) {
            adConfig = helper.getAdConfig();
        }
        String pageId;
        if (adConfig == null || (pageId = adConfig.getFromSource()) == null) {
            pageId = "";
        }
        Tracker.trackEvent("gallery_page", "sticker", pageId);
        currentTab = 3;
    }

    /**
     * Reloads the strip from the helper's selection. With no helper, no list or an empty list it
     * returns at once, so the strip and bottom bar keep their old contents in that case. The album
     * grid is refreshed only while it is attached and visible, and the strip then scrolls to its
     * last item.
     */
    @Override
    public void refreshSelectedList() {

        ArrayList<Picture> selectedPictures;

        PictureSelectHelper helper = SelectionState.Companion.helper();
        if (helper != null && (selectedPictures = helper.getSelectedPictures()) != null) {
            if (selectedPictures.isEmpty()) {
                return;
            }

            if (Intrinsics.areEqual(albumFragment == null ? null : Boolean.valueOf(albumFragment.isAdded()), (Object) true) && Intrinsics.areEqual(albumFragment == null ? null : Boolean.valueOf(albumFragment.isVisible()), (Object) true)) {
                AlbumMediaFragment2 fragment = albumFragment;
                if (fragment != null) {
                    fragment.refreshAdapter();
                }
            }
            updateBottomBar();
            selectedAdapter.setData(selectedPictures);
            View view = getView();
            ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_selected_list)))
                    .scrollToPosition(selectedAdapter.getItemCount() - 1);
        }

    }

    /**
     * Applies only in multi-choice mode; a missing helper counts as multi-choice. The bottom bar
     * is visible only while at least one item is selected. The tip reads count/limit, so 2 picked
     * with a limit of 9 shows "2/9"; with no helper the limit is null, which formats as "0/null".
     */
    public final void updateBottomBar() {
        PictureSelectHelper helper = SelectionState.Companion.helper();
        if(!Intrinsics.areEqual(helper == null ? null : Boolean.valueOf(helper.isSingleChoice()), (Object) true)) {
            View view = getView();
            RelativeLayout bottomView = (RelativeLayout) (view == null ? null : view.findViewById(R.id.ll_bottom_view));
            if (bottomView != null) {
                bottomView.setVisibility(getSelectedItems().isEmpty() ? View.GONE : View.VISIBLE);
            }
            View view2 = getView();
            TextView selectTipsView = (TextView) (view2 == null ? null : view2.findViewById(R.id.tv_select_tips));
            if(selectTipsView != null) {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                PictureSelectHelper helper2 = SelectionState.Companion.helper();
                String format = String.format("%d/%d", Arrays.copyOf(new Object[]{Integer.valueOf(getSelectedItems().size()), helper2 == null ? null : Integer.valueOf(helper2.getSelectLimit())}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                selectTipsView.setText(format);
            }
        }
    }

    /**
     * Defers the loading animation by one second and clears any earlier pending show. If
     * hideLoading3 runs within that second, the animation never appears.
     */
    @Override
    public void showLoadingDelayed() {
        loadingHandler.removeCallbacksAndMessages(null);
        loadingHandler.postDelayed(() -> showLoadingAnimation(this), 1000L);
    }

    /**
     * 显示加载动画
     */
    public static final void showLoadingAnimation(MediaSelectFragment fragment) {
        Activity activity = fragment.getActivity();
        if (!Intrinsics.areEqual(activity == null ? null : Boolean.valueOf(activity.isFinishing()), (Object) true)) {
            Activity activity2 = fragment.getActivity();
            if (!Intrinsics.areEqual(activity2 == null ? null : Boolean.valueOf(activity2.isDestroyed()), (Object) true)) {
                if (!fragment.isAlive()) {
                    return;
                }
                View view2 = fragment.getView();
                RelativeLayout relativeLayout = (RelativeLayout) (view2 == null ? null : view2.findViewById(R.id.rl_anim_container));
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout.setOnClickListener(MediaSelectFragment::consumeClick);
                }
                PictureSelectHelper helper = SelectionState.Companion.helper();
                LoadingAnimation loadingAnimation = helper == null ? null : helper.getLoadingAnimation();
                int animationRes = loadingAnimation == null ? 0 : loadingAnimation.getAnimationRes();
                if (animationRes > 0) {
                    View view3 = fragment.getView();
                    DelayedLottieView delayedLottieView =(DelayedLottieView)(view3 == null ? null : view3.findViewById(R.id.la_loading_view));
                    if (delayedLottieView != null) {
                        delayedLottieView.setImageAssetsFolder("anim");
                        delayedLottieView.setAnimation(animationRes);
                        delayedLottieView.playAnimation();

                    }
                }
            }
        }
    }

    /**
     * Clears any reveal queued by an earlier onClosed, so opening within a second of closing keeps
     * the indicator hidden.
     */
    @Override
    public void onOpened() {
        revealHandler.removeCallbacksAndMessages(null);
        hideIndicator();
    }

    /**
     * Waits one second before showing the indicator; each close restarts that wait instead of
     * stacking reveals.
     */
    @Override
    public void onClosed() {
        revealHandler.removeCallbacksAndMessages(null);
        revealHandler.postDelayed(() -> revealIndicatorLater(this), 1000L);
    }

    public static final void revealIndicatorLater(MediaSelectFragment fragment) {
        fragment.showIndicator();
    }

    /**
     * Clears the pending delayed show first, so a show queued by showLoadingDelayed cannot run
     * after this; then it stops the animation and hides the overlay.
     */
    @Override
    public void hideLoading3() {
        loadingHandler.removeCallbacksAndMessages(null);
        View view = getView();
        DelayedLottieView delayedLottieView = (DelayedLottieView)(view == null ? null : view.findViewById(R.id.la_loading_view));
        if (delayedLottieView != null) {
            delayedLottieView.cancelAnimation();

        }
        View view2 = getView();
        RelativeLayout relativeLayout = view2 == null ? null : (RelativeLayout)view2.findViewById(R.id.rl_anim_container);
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化UI View
     */
    public final void initViews() {
        View view = getView();
        ((ImageView) (view == null ? null : view.findViewById(R.id.iv_back))).setOnClickListener(v -> onBackClick(this, v));
        View view3 = getView();
        if (view3 != null) {
            View findViewById = view3.findViewById(R.id.iv_right);
            if (findViewById != null) {
                findViewById.setOnClickListener(v -> onRightClick(this, v));
            }
        }
        View view2 = getView();
        if (view2 != null) {
            View findViewById = view2.findViewById(R.id.tv_sticker);
            if (findViewById != null) {
                findViewById.setOnClickListener(v -> onStickerClick(this, v));
            }
        }
        View view4 = getView();
        if (view4 != null) {
            View findViewById = view4.findViewById(R.id.tv_portrait);
            if (findViewById != null) {
                findViewById.setOnClickListener(v -> onPortraitClick(this, v));
            }
        }
        View view5 = getView();
        RecyclerView selectedListView = (RecyclerView) (view5 == null ? null : view5.findViewById(R.id.rv_selected_list));
        if(selectedListView != null) {
            selectedListView.setAdapter(this.selectedAdapter);
            selectedListView.addItemDecoration(new FirstItemMarginDecoration());
            // Turning off change animations makes updated strip items rebind in place, without the
            // cross-fade of the default item animator.
            RecyclerView.ItemAnimator itemAnimator = selectedListView.getItemAnimator();
            SimpleItemAnimator simpleItemAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
            if (simpleItemAnimator != null) {
                simpleItemAnimator.setSupportsChangeAnimations(false);
            }
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                    // The drag flags 12 are ItemTouchHelper.LEFT (4) plus RIGHT (8), so items drag
                    // only sideways along the strip; the swipe flags are 0, so onSwiped only logs.
                    return ItemTouchHelper.Callback.makeMovementFlags(12, 0);
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

                    if (MediaSelectFragment.companion.isDebug()) {
                        Log.d("MediaSelectFragment", "onSwiped -> ");
                    }
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                    Intrinsics.checkNotNullParameter(target, "target");
                    if (MediaSelectFragment.companion.isDebug()) {
                        Log.d("MediaSelectFragment", "onMove -> ");
                    }
                    // Moves by adapter positions and returns true to accept each step, so the drag
                    // continues one slot at a time.
                    selectedAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    return true;
                }
            });
            itemTouchHelper.attachToRecyclerView(selectedListView);
        }
        View view7 = getView();
        RelativeLayout relativeLayout = view7 == null ? null : (RelativeLayout)view7.findViewById(R.id.rl_next);
        if(relativeLayout != null) {
            relativeLayout.setOnClickListener(v -> onNextClick(this, v));
        }
        // When the AdConfig reports test mode, the rl_indicate view is shown; its text is set only
        // if a test device id exists.
        PictureSelectHelper helper = SelectionState.Companion.helper();
        AdConfig testConfig = helper == null ? null : helper.getAdConfig();
        Boolean testMode = testConfig == null ? null : testConfig.isTestMode();
        if(Intrinsics.areEqual(testMode, (Object) true)) {
            View view8 = getView();
            RelativeLayout relativeLayout2 = view8 == null ? null : (RelativeLayout)view8.findViewById(R.id.rl_indicate);
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.VISIBLE);
            }
            PictureSelectHelper helper2 = SelectionState.Companion.helper();
            AdConfig adConfig = helper2 == null ? null : helper2.getAdConfig();
            String testAndroidId = adConfig != null ? adConfig.getTestDeviceId() : null;
            if (testAndroidId != null) {
                View view9 = getView();
                TextView textView = view9 == null ? null : (TextView)view9.findViewById(R.id.iv_indicate_title);
                if (textView != null) {
                    textView.setText(testAndroidId);
                }
            }
        }
    }

    /**
     * Handles results by request code, and does nothing without an activity. For 1000, an
     * extra_result_next of true returns the current selection. For 1100, an event is posted. For
     * 2000 with result 3003, the data URI goes to the album grid or the helper. For 4000 with
     * result 3004, the activity finishes with result 3002. For 5000, a single picture is built
     * from the returned URI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (requestCode == 1000) {
            if (Intrinsics.areEqual(data == null ? null : Boolean.valueOf(data.getBooleanExtra("extra_result_next", false)), Boolean.TRUE)) {
                PictureSelectHelper helper = SelectionState.Companion.helper();
                ArrayList<Picture> selectedPictures = helper == null ? null : helper.getSelectedPictures();
                // A missing helper or selection becomes an empty list, so returnSelectedDefault is
                // never given null.
                ArrayList<Picture> result = selectedPictures == null ? new ArrayList<>() : selectedPictures;
                PictureSelectHelper helper2 = SelectionState.Companion.helper();
                if (helper2 != null) {
                    PictureSelectHelper.returnSelectedDefault(helper2, activity, result, false, 4, null);
                }
            }
        } else if (requestCode == 1100) {
            EventBus.post(new EventBus.Event<>(1));
        } else if (requestCode == 2000) {
            if (resultCode == 3003) {
                PictureSelectHelper helper = SelectionState.Companion.helper();
                // When isShowAlbum is true the cropped result goes back to the album grid;
                // otherwise the helper returns the path. In both cases String.valueOf makes a
                // missing URI the text "null".
                if (Intrinsics.areEqual(helper == null ? null : Boolean.valueOf(helper.isShowAlbum()), Boolean.TRUE)) {
                    AlbumMediaFragment2 fragment = albumFragment;
                    if (fragment != null) {
                        fragment.notifyCropped(String.valueOf(data != null ? data.getData() : null));
                    }
                } else {
                    PictureSelectHelper helper2 = SelectionState.Companion.helper();
                    if (helper2 != null) {
                        helper2.returnPath(activity, String.valueOf(data != null ? data.getData() : null));
                    }
                }
            }
        } else if (requestCode == 4000) {
            if (resultCode == 3004) {
                Intent result = new Intent();
                result.setData(data == null ? null : data.getData());
                Unit unit = Unit.INSTANCE;
                activity.setResult(3002, result);
                FragmentActivity hostActivity = getActivity();
                // resultPending is cleared before finish so the picker activity sees that a result
                // is already set.
                if (hostActivity instanceof PickerActivity) {
                    ((PickerActivity) hostActivity).resultPending = false;
                }
                activity.finish();
            }
        } else if (requestCode == 5000) {
            Uri uri = data == null ? null : data.getData();
            // Without a URI there is nothing to return, so the request is ignored.
            if (uri == null) {
                return;
            }
            ArrayList<Picture> list = new ArrayList<>();
            Picture mediaItem = new Picture(activity);
            mediaItem.path = uri.toString();
            Unit unit = Unit.INSTANCE;
            list.add(mediaItem);
            PictureSelectHelper helper = SelectionState.Companion.helper();
            if (helper != null) {
                PictureSelectHelper.returnSelectedDefault(helper, activity, list, false, 4, null);
            }
        }
    }

    /**
     * Creates the presenter and registers it through addHook before storing it, so it exists
     * before onViewCreated calls notifyListenerReady.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MediaSelectPresenter mediaSelectPresenter = new MediaSelectPresenter();
        addHook(mediaSelectPresenter);
        Unit unit = Unit.INSTANCE;
        this.pageListener = mediaSelectPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_media_select, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, bundle);
        if (debugEnabled) {
            Log.d("MediaSelectFragment", "onViewCreated");
        }
        // Views and click handlers are wired first, so a callback from the presenter's onViewReady
        // finds them ready.
        initViews();
        notifyListenerReady();
    }

    public final void notifyListenerReady() {
        if (debugEnabled) {
            Log.e("MediaSelectFragment", String.valueOf(pageListener));
        }
        PreviewPresenter pageListener2 = this.pageListener;
        if (pageListener2 != null) {
            pageListener2.onViewReady();
        }
    }

    /**
     * Each resume tells the presenter to resume and reloads albums only on the all-media tab. It
     * then rebuilds the strip and bottom bar from the helper, since the selection may have changed
     * in the preview. dispatchFinish runs only when requestStorageFile returns true and a helper
     * exists.
     */
    @Override
    public void onResume() {
        super.onResume();

        PictureSelectHelper helper;
        boolean checkStorageAccess = !permissionUtils.requestStorageFile(getActivity(), "gallery", true);
        PreviewPresenter pageListener = this.pageListener;
        if (pageListener != null) {
            pageListener.resumeLoading();
        }
        PreviewPresenter pageListener3 = this.pageListener;
        if (pageListener3 != null) {
            pageListener3.onResume();
        }
        if (currentTab == 1) {
            PreviewPresenter pageListener2 = this.pageListener;
            if (pageListener2 != null) {
                pageListener2.loadAlbums();
            }
        }
        selectedAdapter.setData(getSelectedItems());
        // 初始化底部显示状态
        updateBottomBar();
        if (checkStorageAccess || (helper = SelectionState.Companion.helper()) == null) {
            return;
        }
        helper.dispatchFinish();

    }

    @Override
    public void onPause() {
        super.onPause();
        PreviewPresenter pageListener = this.pageListener;
        if (pageListener != null) {
            pageListener.onPause();
        }
        PictureSelectHelper helper = SelectionState.Companion.helper();
        AdConfig adConfig = helper == null ? null : helper.getAdConfig();
        if (adConfig != null) {
            SelectionController controller = adConfig.getState();
            if (controller != null) {
                controller.isSelecting();
            }
        }
    }

    /**
     * Drops reveals queued by onClosed once the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        revealHandler.removeCallbacksAndMessages(null);
        View view = getView();
        RelativeLayout relativeLayout = view == null ? null : (RelativeLayout)view.findViewById(R.id.rl_indicate);
        if (relativeLayout != null) {
            relativeLayout.clearAnimation();
        }

    }


    /**
     * Back is ignored while the AdConfig's controller reports a selection in progress. Otherwise
     * an open album panel is closed first, and only a second back finishes the activity.
     */
    public final void handleBack() {
        PictureSelectHelper helper = SelectionState.Companion.helper();
        AdConfig adConfig = helper == null ? null : helper.getAdConfig();
        SelectionController controller = adConfig == null ? null : adConfig.getState();
        Boolean bool = controller == null ? null : controller.isSelecting();
        if (!Intrinsics.areEqual(bool, (Object) true)) {
            if (bucketPopup != null && bucketPopup.isPanelOpen()) {

                bucketPopup.closePanel();
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    public static final void onBackClick(MediaSelectFragment fragment, View view) {
        fragment.handleBack();
    }

    /**
     * Once the limit is reached, a tap shows the maximum tip instead of calling loadData on the
     * album info.
     */
    public static final void onRightClick(MediaSelectFragment fragment, View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        PictureSelectHelper helper = SelectionState.Companion.helper();
        if (Intrinsics.areEqual(helper == null ? null : Boolean.valueOf(helper.isSelectionComplete()), Boolean.TRUE)) {
            fragment.showMaxSelectTip();
            return;
        }
        PictureSelectHelper helper2 = SelectionState.Companion.helper();
        if (helper2 != null) {
            PictureProDefineData pickerView = helper2.getAlbumInfo();
            if (pickerView != null) {
                pickerView.loadData();
            }
        }
    }

    /**
     * While the album panel is open, a tap only closes it. If the sticker tab is already active
     * (StickerState), the tap is ignored so the page is not rebuilt.
     */
    public static final void onStickerClick(MediaSelectFragment fragment, View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        AlbumPickerPanel bucketPopup = fragment.bucketPopup;
        if (Intrinsics.areEqual(bucketPopup == null ? null : Boolean.valueOf(bucketPopup.isPanelOpen()), Boolean.TRUE)) {
            AlbumPickerPanel bucketPopup2 = fragment.bucketPopup;
            if (bucketPopup2 != null) {
                bucketPopup2.closePanel();
            }
        } else {
            AlbumPickerPanel bucketPopup2 = fragment.bucketPopup;
            if (Intrinsics.areEqual(bucketPopup2 != null ? bucketPopup2.getDisplayState() : null, AdLoadState.StickerState.INSTANCE)) {
                return;
            }
            fragment.showStickerPage();
        }
    }

    /**
     * Same flow as onStickerClick, with LoadedState marking the portrait tab as already active.
     */
    public static final void onPortraitClick(MediaSelectFragment fragment, View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        AlbumPickerPanel bucketPopup = fragment.bucketPopup;
        if (Intrinsics.areEqual(bucketPopup == null ? null : Boolean.valueOf(bucketPopup.isPanelOpen()), Boolean.TRUE)) {
            AlbumPickerPanel bucketPopup2 = fragment.bucketPopup;
            if (bucketPopup2 != null) {
                bucketPopup2.closePanel();
            }
        } else {
            AlbumPickerPanel bucketPopup2 = fragment.bucketPopup;
            if (Intrinsics.areEqual(bucketPopup2 != null ? bucketPopup2.getDisplayState() : null, AdLoadState.LoadedState.INSTANCE)) {
                return;
            }
            fragment.showPortraitPage();
        }
    }

    /**
     * 返回选中内容
     */
    public static final void onNextClick(MediaSelectFragment fragment, View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        PictureSelectHelper helper = SelectionState.Companion.helper();
        ArrayList<Picture> selectedPictures = helper == null ? null : helper.getSelectedPictures();
        ArrayList<Picture> result = selectedPictures == null ? new ArrayList<>() : selectedPictures;
        PictureSelectHelper helper2 = SelectionState.Companion.helper();
        if (helper2 != null) {
            // mask 4 leaves the third argument at its default value
            PictureSelectHelper.returnSelectedDefault(helper2, activity, result, false, 4, null);
        }
    }

    /**
     * Attached to the loading overlay only so that it becomes clickable and consumes taps.
     */
    public static final void consumeClick(View view) {}

    /**
     * 将底部View的显示隐藏做动画处理
     */
    public final void showIndicator() {
        if (indicatorHidden) {
            indicatorHidden = false;
            RelativeLayout indicateLayout = null;
            View view = getView();
            if (view != null) {
                indicateLayout = view.findViewById(R.id.rl_indicate);
            }
            RelativeLayout relativeLayout = indicateLayout;
            if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) {
                relativeLayout.setAlpha(1.0f);
                Rect rect = new Rect();
                relativeLayout.getGlobalVisibleRect(rect);
                if (showAnimation == null) {
                    Context hostContext = relativeLayout.getContext();
                    Intrinsics.checkNotNullExpressionValue(hostContext, "it.context");
                    TranslateAnimation translateAnimation = new TranslateAnimation(rect.left - DisplayUtils.dpToPx(hostContext, 50.0f), 0.0f, 0.0f, 0.0f);
                    translateAnimation.setDuration(300L);
                    translateAnimation.setFillEnabled(true);
                    translateAnimation.setFillAfter(true);
                    showAnimation = translateAnimation;
                }
                relativeLayout.startAnimation(showAnimation);
            }
        }
    }

    /**
     * 将底部View的显示隐藏做动画处理
     */
    public final void hideIndicator() {
        if (indicatorHidden) {
            return;
        }
        indicatorHidden = true;
        RelativeLayout indicateLayout = null;
        View view = getView();
        if (view != null) {
            indicateLayout = view.findViewById(R.id.rl_indicate);
        }
        RelativeLayout relativeLayout = indicateLayout;
        if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) {
            relativeLayout.setAlpha(0.5f);
            relativeLayout.getGlobalVisibleRect(new Rect());
            if (hideAnimation == null) {
                Context hostContext = relativeLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(hostContext, "it.context");
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, DisplayUtils.dpToPx(hostContext, 50.0f), 0.0f, 0.0f);
                translateAnimation.setDuration(300L);
                translateAnimation.setFillEnabled(true);
                translateAnimation.setFillAfter(true);
                hideAnimation = translateAnimation;
            }
            relativeLayout.startAnimation(hideAnimation);
        }
    }

    /**
     * Sends the helper's full id list, or an empty list, to every grid that exists, so order and
     * marks match the strip after any add, remove or swap.
     */
    public final void syncSelectionToFragments() {
        PictureSelectHelper helper = SelectionState.Companion.helper();
        List<Long> selectedIds = helper == null ? null : helper.getSelectedIds();
        if (selectedIds == null) {
            selectedIds = CollectionsKt.emptyList();
        }
        if (portraitFragment != null) {
            portraitFragment.updateSelectedList(selectedIds);
        }
        if (albumFragment != null) {
            albumFragment.updateSelectedIds(selectedIds);
        }
        if (stickerFragment != null) {
            stickerFragment.updateSelectedIds(selectedIds);
        }
    }

    /**
     * Like syncSelectionToFragments, but also passes the one changed picture; the strip's delete
     * callback uses it.
     */
    public final void syncPictureState(Picture mediaItem) {
        PictureSelectHelper helper = SelectionState.Companion.helper();
        List<Long> selectedIds = helper == null ? null : helper.getSelectedIds();
        if (selectedIds == null) {
            selectedIds = CollectionsKt.emptyList();
        }
        if (portraitFragment != null) {
            portraitFragment.restoreSelection(selectedIds, mediaItem);
        }

        if (albumFragment != null) {
            albumFragment.setSelectedPhotos(selectedIds, mediaItem);
        }
        if (stickerFragment != null) {
            stickerFragment.setSelectedPhotos(selectedIds, mediaItem);
        }

    }

    /**
     * Restyles the three tab labels from the panel's display state. LoadedState makes the portrait
     * tab bold, StickerState makes the sticker tab bold, and any other state, including no panel,
     * makes the bucket tab bold at full opacity. In the two other-tab states the bucket label
     * stays selected but dims to 0.4 alpha. It does nothing when detached or when the activity is
     * finishing or destroyed.
     */
    public final void updateTabStyles() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!isAdded() || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        AdLoadState displayState;
        AlbumPickerPanel bucketPopup2 = bucketPopup;
        if (bucketPopup2 == null) {
            displayState = null;
        } else {
            displayState = bucketPopup2.getDisplayState();
        }


        View view;
        TextView textView = null;


        if (Intrinsics.areEqual(displayState, AdLoadState.LoadedState.INSTANCE)) {
            view = getView();
            if (view != null) {
                textView = (TextView)view.findViewById(R.id.tv_bucket);
            }

            if (textView != null) {
                textView.setSelected(true);
                textView.setAlpha(0.4f);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            view = getView();

            TextView tvPortrait = null;
            if (view != null) {
                tvPortrait = (TextView)view.findViewById(R.id.tv_portrait);
            }
            if (tvPortrait != null) {
                tvPortrait.setSelected(true);
                tvPortrait.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            View view3 = getView();

            TextView tvSticker= null;
            if (view3 != null) {
                tvSticker = (TextView)view3.findViewById(R.id.tv_sticker);
            }
            if (tvSticker != null) {
                tvSticker.setSelected(false);
                tvSticker.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else if (Intrinsics.areEqual(displayState, AdLoadState.StickerState.INSTANCE)) {
            view = getView();
            if (view != null) {
                textView = (TextView)view.findViewById(R.id.tv_bucket);
            }

            if (textView != null) {
                textView.setSelected(true);
                textView.setAlpha(0.4f);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            View view4 = getView();
            TextView tvPortrait = null;
            if (view4 != null) {
                tvPortrait = (TextView)view4.findViewById(R.id.tv_portrait);
            }
            if (tvPortrait != null) {
                tvPortrait.setSelected(false);
                tvPortrait.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            View view6 = getView();

            TextView tvSticker= null;
            if (view6 != null) {
                tvSticker = (TextView)view6.findViewById(R.id.tv_sticker);
            }
            if (tvSticker != null) {
                tvSticker.setSelected(true);
                tvSticker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {
            View view7= getView();
            if (view7 != null) {
                textView = (TextView)view7.findViewById(R.id.tv_bucket);
            }
            if (textView != null) {
                textView.setSelected(true);
                textView.setAlpha(1.0f);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            View view8 = getView();
            TextView tvPortrait = null;
            if (view8 != null) {
                tvPortrait = (TextView)view8.findViewById(R.id.tv_portrait);
            }
            if (tvPortrait != null) {
                tvPortrait.setSelected(false);
                tvPortrait.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            View view10 = getView();
            TextView tvSticker = null;
            if (view10 != null) {
                tvSticker = (TextView)view10.findViewById(R.id.tv_sticker);
            }
            if (tvSticker != null) {
                tvSticker.setSelected(false);
                tvSticker.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Restyles the tabs first and then asks the presenter to switch to the album at that position.
     */
    @Override
    public void restoreSelectedIndex(int position) {
        if (debugEnabled) {
            Log.d("MediaSelectFragment", Intrinsics.stringPlus("onItemSelected -- ", Integer.valueOf(position)));
        }
        updateTabStyles();
        PreviewPresenter pageListener2 = pageListener;
        if (pageListener2 != null) {
            pageListener2.changeBucket(position);
        }
    }

    /**
     * Like restoreSelectedIndex, but switches the album without restyling the tabs.
     */
    @Override
    public void onAlbumIndexChanged(int position) {
        if(debugEnabled) {
            Log.d("MediaSelectFragment", Intrinsics.stringPlus("onItemSelected -- ", Integer.valueOf(position)));
        }

        PreviewPresenter pageListener2 = pageListener;
        if (pageListener2 != null) {
            pageListener2.changeBucket(position);
        }
    }

    /** The camera cell or button of a page: the picker screen opens the camera. */
    @Override
    public void openCamera() {
        FragmentActivity activity = getActivity();
        if (activity instanceof PickerHost) {
            ((PickerHost) activity).openCamera();
        }
    }

    /**
     * Returns the fragment's context, which is null once the fragment is detached.
     */
    @Override
    public Context getHostContext() {
        return getContext();
    }

}
