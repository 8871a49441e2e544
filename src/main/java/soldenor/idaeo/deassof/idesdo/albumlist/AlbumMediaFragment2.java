/*
 * Shows one album's pictures in a three-column grid and passes selection, preview, camera and crop
 * actions to a PickerPresenter supplied by the host. An AlbumMediaPresenter created in onCreate
 * loads the list for the current album on resume or on update and returns it through
 * onItemsChanged. That method fills the AlbumAdapter, toggles the empty-state layout, may show a
 * filler ad when there are more than 100 items, and hides the loading overlay. A main-thread
 * Handler holds the delayed loading animation and is cleared whenever loading ends or the fragment
 * is destroyed. Selection and ad settings come from the shared SelectionState helper, and the
 * guideShown flag can freeze list updates while a guide is up.
 */
package soldenor.idaeo.deassof.idesdo.albumlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bramerel.edit.gallery.ui.AlbumCropActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.common.library.ui.loading.base.BaseLoadingFragment;
import photoapp.common.core.util.AdSwitch;
import photoapp.common.core.util.preview.PreviewModeState;
import photoapp.gallery.ui.picker.IdIds;
import soldenor.idaeo.deassof.idesdo.LayoutIds;
import soldenor.idaeo.deassof.idesdo.StringIds;
import com.tellerel.picker.gallery.adapter.AlbumAdapter;
import com.tellerel.picker.gallery.adapter.MediaSelectionListener;
import media.picker.library.gallery.ui.LoadingAnimation;
import com.media.gallery.core.picker.PickerPresenter;
import photoapp.gallery.ui.picker.config.GuidePrefs;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;
import photoapp.gallery.ui.picker.contract.AlbumMediaView;
import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.Album;
import app.gallery.core.media.model.SelectionController;
import photoapp.gallery.ui.picker.model.NativeAdCallback;
import app.gallery.core.media.model.NativeAdController;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.model.Filler;
import soldenor.idaeo.deassof.idesdo.album.AlbumMediaPresenter;

import renriria.DelayedLottieView;

public final class AlbumMediaFragment2 extends BaseLoadingFragment implements AlbumMediaView, MediaSelectionListener {
    /**
     * Static flag that gates every Log call; it is shared by all instances.
     */
    public static boolean debug;
    public static final Companion Companion;
    /**
     * Host callback, null until setListener and cleared again in onDestroy, so every use is
     * null-checked and the action is silently dropped when it is absent.
     */
    public PickerPresenter listener;
    /**
     * Built in the constructor so the adapter exists before onCreate and before any view is
     * inflated.
     */
    public final AlbumAdapter adapter;
    /**
     * Main-looper handler whose only posted work is the delayed loading animation;
     * removeCallbacksAndMessages(null) drops whatever is pending.
     */
    public final Handler handler;
    /**
     * Once true, update ignores new albums, and onItemsChanged drops lists while the selection
     * controller is enabled.
     */
    public boolean guideShown;
    /**
     * Starts true and is cleared by the first showShotAd that runs, so the filler ad container is
     * handled at most once per instance.
     */
    public boolean adPending = true;
    /**
     * Null means no specific album: the presenter is given id -1 and the preview title falls back
     * to the album_recent string.
     */
    public Album album;
    /**
     * Null until onCreate, so presenter-bound callbacks arriving earlier are ignored.
     */
    public AlbumMediaPresenter presenter;
    /**
     * Optional observer told about scroll state: onOpened on a fling, onClosed when scrolling
     * stops.
     */
    public AlbumPanelCallback imageLoader;

    static {
        Companion = new Companion(null);
    }

    public AlbumMediaFragment2() {
        AlbumAdapter albumAdapter = new AlbumAdapter(this);
        // The adapter calls this with an index, and the picture at that index is removed through
        // the presenter; if the presenter does not exist yet it returns null instead of Unit.
        albumAdapter.setImageSupplier(new Function1() {
            public Unit supply(int source) {
                AlbumMediaPresenter albumMediaPresenter = AlbumMediaFragment2.this.presenter;
                if (albumMediaPresenter == null) {
                    return null;
                }
                albumMediaPresenter.removePicture(source);
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object obj) {
                // Unboxes the argument as a Number, so a non-numeric argument would fail with
                // ClassCastException.
                return supply(((Number) obj).intValue());
            }
        });
        this.adapter = albumAdapter;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final boolean isGuideShown() {
        return this.guideShown;
    }

    public final AlbumPanelCallback getImageLoader() {
        return this.imageLoader;
    }

    public final void setAlbum(Album album) {
        this.album = album;
    }

    public final void setListener(PickerPresenter listener) {
        this.listener = listener;
    }

    public final void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }

    public final void setImageLoader(AlbumPanelCallback albumPanelCallback) {
        this.imageLoader = albumPanelCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter exists only from here on; it is passed to addHook before being stored in
        // the field.
        super.onCreate(savedInstanceState);
        AlbumMediaPresenter albumMediaPresenter = new AlbumMediaPresenter();
        addHook(albumMediaPresenter);
        this.presenter = albumMediaPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_album_media, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener and releasing the adapter's listener keeps late callbacks from
        // reaching a host that is going away.
        this.listener = null;
        this.adapter.releaseListener();
        if (debug) {
            Log.d("AlbumMediaFragment", "onDestroy");
        }
        // Drops a pending loading-animation runnable so it cannot run after destruction.
        this.handler.removeCallbacksAndMessages(null);
        // When automatic guides are disabled and a guide is still pending, the pending first-guide
        // flag is reset on exit.
        if (GuidePrefs.INSTANCE.isAutoGuideDisabled() && GuidePrefs.INSTANCE.isPendingGuide()) {
            GuidePrefs.INSTANCE.setPendingFirstGuide(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (debug) {
            Log.v("AlbumMediaFragment", "onPause");
        }
        AlbumMediaPresenter albumMediaPresenter = this.presenter;
        if (albumMediaPresenter != null) {
            albumMediaPresenter.onPauseFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cropping is switched off in the shared selection state on every resume, even when the
        // reload below is skipped.
        SelectionState.INSTANCE.setCropEnabled(false);
        FragmentActivity it = getActivity();
        // The reload runs only while the fragment is attached and its activity is neither
        // destroyed nor finishing.
        if (it != null && isAdded() && !it.isDestroyed() && !it.isFinishing()) {
            if (debug) {
                Log.v("AlbumMediaFragment", "onResume");
            }
            Album album = this.album;
            // -1 stands for no album.
            long id = album != null ? album.getAlbumId() : -1L;
            AlbumMediaPresenter albumMediaPresenter = this.presenter;
            if (albumMediaPresenter != null) {
                albumMediaPresenter.onResumeFragment2(id);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SimpleItemAnimator simpleItemAnimator;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Three columns; the lookup below gives header rows all three spans. Example: a header at
        // position 0 fills row one, and pictures at positions 1 to 3 take one span each on row
        // two.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AlbumAdapter albumAdapter;
                albumAdapter = AlbumMediaFragment2.this.adapter;
                if (albumAdapter.isHeaderAt(position)) {
                    return 3;
                }
                return 1;
            }
        });
        // The grid is found in the fragment's root view; if it is missing, no adapter, scroll
        // listener or native ads are bound.
        RecyclerView view_recycler = (RecyclerView) (getView() == null ? null : getView().findViewById(IdIds.recyclerView));
        if (view_recycler != null) {
            view_recycler.setAdapter(this.adapter);
            view_recycler.setLayoutManager(gridLayoutManager);
            RecyclerView.ItemAnimator itemAnimator = view_recycler.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            } else {
                simpleItemAnimator = null;
            }
            if (simpleItemAnimator != null) {
                // Turning off change animations makes item updates such as selection toggles
                // redraw in place instead of cross-fading.
                simpleItemAnimator.setSupportsChangeAnimations(false);
            }
            view_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrollStateChanged(recyclerView, newState);
                    FragmentActivity it = AlbumMediaFragment2.this.getActivity();
                    // Scroll events that arrive after the activity is finishing or the fragment is
                    // detached are ignored, so Glide is never asked for a dead activity.
                    if (it != null && AlbumMediaFragment2.this.isAdded() && !it.isDestroyed() && !it.isFinishing()) {
                        // Glide loads are
                        // paused during a fling and resumed once scrolling stops. Dragging
                        // leaves them as they are.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(it).resumeRequests();
                            AlbumPanelCallback imageLoader = AlbumMediaFragment2.this.getImageLoader();
                            if (imageLoader != null) {
                                imageLoader.onClosed();
                                return;
                            }
                            return;
                        }
                        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            Glide.with(it).pauseRequests();
                            AlbumPanelCallback imageLoader2 = AlbumMediaFragment2.this.getImageLoader();
                            if (imageLoader2 != null) {
                                imageLoader2.onOpened();
                            }
                        }
                    }
                }
            });
            // Native ads are bound only when the ad switch is on and the chain helper, ad config
            // and ad controller are all non-null.
            if (AdSwitch.INSTANCE.isNativeAdEnabled()) {
                PictureSelectHelper helper = SelectionState.INSTANCE.getHelper();
                NativeAdController nativeAdController = null;
                AdConfig adConfig = helper != null ? helper.getAdConfig() : null;
                if (adConfig != null) {
                    nativeAdController = adConfig.getAdController();
                }
                if (nativeAdController != null) {
                    // Ad callbacks edit the list through the presenter: a replaced item becomes
                    // replacePicture at that position, and an updated one becomes addPicture with
                    // its related flag.
                    nativeAdController.bindRecycler(view_recycler, "gallery_page", new NativeAdCallback() {
                        @Override
                        public void onItemReplaced(int position, Picture picture) {
                            Intrinsics.checkNotNullParameter(picture, "picture");
                            AlbumMediaPresenter albumMediaPresenter = AlbumMediaFragment2.this.presenter;
                            if (albumMediaPresenter != null) {
                                albumMediaPresenter.replacePicture(position, picture);
                            }
                        }

                        @Override
                        public void onItemUpdated(int position, Picture picture, boolean related) {
                            Intrinsics.checkNotNullParameter(picture, "picture");
                            AlbumMediaPresenter albumMediaPresenter = AlbumMediaFragment2.this.presenter;
                            if (albumMediaPresenter != null) {
                                albumMediaPresenter.addPicture(position, picture, related);
                            }
                        }
                    });
                }
            }
        }
    }

    public final void update(Album album) {
        // The album argument may not be null here, so the -1 fallback below applies only to the
        // field path in onResume.
        Intrinsics.checkNotNullParameter(album, "album");
        if (debug) {
            Log.d("AlbumMediaFragment", Intrinsics.stringPlus("update -- ", album));
        }
        // While a guide is shown, the new album is neither stored nor loaded, so the grid under
        // the guide stays as it is.
        if (this.guideShown) {
            if (debug) {
                Log.v("AlbumMediaFragment", "update -- guide is shown");
                return;
            }
            return;
        }
        this.album = album;
        long id = album != null ? album.getAlbumId() : -1L;
        AlbumMediaPresenter albumMediaPresenter = this.presenter;
        if (albumMediaPresenter != null) {
            albumMediaPresenter.loadDataList2(id);
        }
    }

    @Override
    public void openCrop(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        ComponentActivity it = getActivity();
        if (it == null) {
            return;
        }
        Intent intent = new Intent(it, AlbumCropActivity.class);
        intent.putExtra("image_path", path);
        it.startActivityForResult(intent, 5000);
    }

    @Override
    public void onPreviewClick() {
        if (debug) {
            Log.d("AlbumMediaFragment", "openCamera() called ");
        }
        PickerPresenter pickerPresenter = this.listener;
        if (pickerPresenter != null) {
            pickerPresenter.openCamera();
        }
    }

    @Override
    public void onTakePhotoSelected(Picture picture, int position) {
        Intrinsics.checkNotNullParameter(picture, "picture");
        if (debug) {
            Log.e("AlbumMediaFragment", "onTakePhotoSelected -- " + picture + " , " + position);
        }
        onItemSelected(picture, position);
    }

    @Override
    public void onSelectedPicturesChanged(ArrayList<Picture> galleryDataList, int position) {
        Intrinsics.checkNotNullParameter(galleryDataList, "list");
        AlbumMediaPresenter albumMediaPresenter = this.presenter;
        if (albumMediaPresenter != null) {
            albumMediaPresenter.onPictureClicked(position);
        }
        if (PreviewModeState.INSTANCE.getMode() == 1) {
            PreviewModeState.INSTANCE.setMode(2);
        }
    }

    @Override
    public void onPicturesChosen(ArrayList<Picture> files, int position) {
        Intrinsics.checkNotNullParameter(files, "data");
        PickerPresenter pickerPresenter = this.listener;
        if (pickerPresenter != null) {
            Album album = this.album;
            String name = album == null ? null : album.getName();
            if (name == null) {
                name = getString(StringIds.album_recent);
                Intrinsics.checkNotNullExpressionValue(name, "getString(R.string.album_recent)");
            }
            pickerPresenter.openPreview(files, position, name);
        }
    }

    @Override
    public void onItemSelected(Picture picture, int position) {
        Intrinsics.checkNotNullParameter(picture, "picture");
        if (debug) {
            Log.d("AlbumMediaFragment", Intrinsics.stringPlus("onItemSelected -> picture: ", picture.path));
        }
        PickerPresenter pickerPresenter = this.listener;
        if (pickerPresenter != null) {
            pickerPresenter.onPictureAdded(picture);
        }
    }

    @Override
    public void onItemDeselected(Picture picture, int position) {
        Intrinsics.checkNotNullParameter(picture, "picture");
        if (debug) {
            Log.i("AlbumMediaFragment", Intrinsics.stringPlus("onItemDeleted -> picture: ", picture.path));
        }
        PickerPresenter pickerPresenter = this.listener;
        if (pickerPresenter != null) {
            pickerPresenter.onPictureRemoved(picture);
        }
    }

    /**
     * Replaces the adapter's selected ids and rebinds every row, which is needed because the
     * adapter cannot tell which rows changed.
     */
    public final void updateSelectedIds(List<Long> selectedIds) {
        Intrinsics.checkNotNullParameter(selectedIds, "d");
        this.adapter.setSelectedIds(selectedIds);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Re-reads the selected ids from the shared helper; with no helper or no ids the list is
     * empty, which clears every check mark.
     */
    public final void refreshAdapter() {
        PictureSelectHelper helper = SelectionState.INSTANCE.getHelper();
        List<Long> selectedIds = helper == null ? null : helper.getSelectedIds();
        if (selectedIds == null) {
            selectedIds = CollectionsKt.emptyList();
        }
        this.adapter.setSelectedIds(selectedIds);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemsChanged(List<? extends Object> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "data");
        FragmentActivity it = getActivity();
        if (it == null) {
            return;
        }
        if (isAdded() && !it.isDestroyed() && !it.isFinishing()) {
            if (debug) {
                Log.d("AlbumMediaFragment", "showDataListToView() called  with: dataSize = [" + dataList.size() + "]");
            }
            // Freezing happens only while a guide is shown and the selection controller is
            // enabled; the early return also skips hideLoading2.
            if (this.guideShown) {
                PictureSelectHelper helper = SelectionState.INSTANCE.getHelper();
                AdConfig adConfig;
                SelectionController selectionController;
                if (helper != null && (adConfig = helper.getAdConfig()) != null) {
                    selectionController = adConfig.getState();
                } else {
                    selectionController = null;
                }
                // While the guide can still be shown, keep the current list.
                if (selectionController != null && selectionController.isEnabled()) {
                    return;
                }
            }
            // For an empty list only the empty-state layout is shown; the adapter keeps whatever
            // data it already had.
            if (dataList.isEmpty()) {
                RelativeLayout relativeLayout = (RelativeLayout) (getView() == null ? null : getView().findViewById(IdIds.no_photo_gallery_layout));
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                RelativeLayout relativeLayout2 = (RelativeLayout) (getView() == null ? null : getView().findViewById(IdIds.no_photo_gallery_layout));
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.GONE);
                }
                PictureSelectHelper helper2 = SelectionState.INSTANCE.getHelper();
                List<Long> selectedIds = helper2 == null ? null : helper2.getSelectedIds();
                if (selectedIds == null) {
                    selectedIds = CollectionsKt.emptyList();
                }
                // Selected ids are set before the data so that rows bound from the new list
                // already show the current selection.
                this.adapter.setSelectedIds(selectedIds);
                this.adapter.setData(dataList);
                RecyclerView recyclerView = (RecyclerView) (getView() == null ? null : getView().findViewById(IdIds.recyclerView));
                if (recyclerView != null) {
                    // Posting delays the guide until after the grid's next layout pass, when the
                    // adapter may have bound the view the guide anchors to.
                    recyclerView.post(new java.lang.Runnable() {
                        @Override
                        public final void run() {
                            AlbumMediaFragment2.onDataShown(AlbumMediaFragment2.this);
                        }
                    });
                }
            }
            // Strictly more than 100 items are needed: 101 pictures show the ad, while exactly 100
            // only log.
            if (dataList.size() > 100) {
                showShotAd();
            } else if (debug) {
                Log.d("AlbumMediaFragment", "photo size is " + dataList.size() + ",less than 100,load ad ignore");
            }
            // Reached for both empty and non-empty lists, so the loading overlay ends either way.
            hideLoading2();
        }
    }

    /**
     * Runs once per instance: the ad container is made visible and adPending is cleared even when
     * no filler is configured.
     */
    public final void showShotAd() {
        if (getView() != null) {
            View view = getView();
            if ((view == null ? null : view.getContext()) != null && this.adPending) {
                ((FrameLayout) (getView() == null ? null : getView().findViewById(IdIds.shot_ad_view))).setVisibility(View.VISIBLE);
                PictureSelectHelper helper = SelectionState.INSTANCE.getHelper();
                AdConfig adConfig = helper == null ? null : helper.getAdConfig();
                if (adConfig != null) {
                    Filler shotAd = adConfig.getFiller();
                    if (shotAd != null) {
                        // The filler is given the view's context and the ad container to fill.
                        Context context = requireView().getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireView().context");
                        View findViewById = getView() == null ? null : getView().findViewById(IdIds.shot_ad_view);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "shot_ad_view");
                        shotAd.fill(context, (FrameLayout) findViewById);
                    }
                }
                this.adPending = false;
            }
        }
    }

    /**
     * Static entry used by the posted runnable so the guide check runs on the fragment passed in.
     */
    public static final void onDataShown(AlbumMediaFragment2 this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showCutOutGuideView();
    }

    /**
     * The guide needs three things: non-empty title text from the ad config, a view bound by the
     * adapter, and an enabled selection controller. A missing item ends the attempt with no retry.
     */
    public final void showCutOutGuideView() {
        if (debug) {
            Log.d("AlbumMediaFragment", "showCutOutGuideView");
        }
        PictureSelectHelper helper = SelectionState.INSTANCE.getHelper();
        AdConfig adConfig = helper == null ? null : helper.getAdConfig();
        CharSequence guideText = "";
        if (adConfig != null) {
            CharSequence configuredText = adConfig.getTitle();
            if (configuredText != null) {
                guideText = configuredText;
            }
        }
        // No guide text configured: skip the guide.
        if (guideText.length() == 0 && !Intrinsics.areEqual(guideText, "cutout")) {
            return;
        }
        if (debug) {
            Log.d("AlbumMediaFragment", Intrinsics.stringPlus("showCutOutGuideView -- ", this.adapter.getBoundView()));
        }
        // This is the item view the guide is anchored to; it is null until the adapter has bound
        // one.
        View firstItemView = this.adapter.getBoundView();
        if (firstItemView == null) {
            return;
        }
        PictureSelectHelper helper2 = SelectionState.INSTANCE.getHelper();
        AdConfig adConfig2 = helper2 == null ? null : helper2.getAdConfig();
        if (adConfig2 != null) {
            SelectionController selectionController = adConfig2.getState();
            if (selectionController != null) {
                if (selectionController.isEnabled()) {
                    // Setting guideShown first freezes update and onItemsChanged. Clearing the
                    // bound view afterwards makes any later call return at the null check instead
                    // of showing the guide twice.
                    setGuideShown(true);
                    selectionController.onSelectClicked(firstItemView);
                    this.adapter.setBoundView(null);
                } else if (debug) {
                    Log.e("AlbumMediaFragment", "showCutOutGuideView: 不满足条件");
                }
            }
        }
    }

    /**
     * Ends loading in both places: tells the host to hide its indicator and drops a pending
     * delayed animation, so an animation scheduled less than a second earlier never appears.
     */
    public final void hideLoading2() {
        PickerPresenter pickerPresenter = this.listener;
        if (pickerPresenter != null) {
            pickerPresenter.onHideLoading();
        }
        this.handler.removeCallbacksAndMessages(null);
        DelayedLottieView delayedLottieView = (DelayedLottieView) (getView() == null ? null : getView().findViewById(IdIds.la_loading_view));
        if (delayedLottieView != null) {
            // Stops a running animation before its container is hidden, so it does not keep
            // playing invisibly.
            delayedLottieView.cancelAnimation();
        }
        RelativeLayout relativeLayout = (RelativeLayout) (getView() == null ? null : getView().findViewById(IdIds.rl_anim_container));
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectionChanged() {
        PickerPresenter pickerPresenter = this.listener;
        if (pickerPresenter != null) {
            pickerPresenter.showMaxSelectTip();
        }
    }

    @Override
    public void scheduleLoadingAnimation() {
        PickerPresenter pickerPresenter = this.listener;
        if (pickerPresenter != null) {
            pickerPresenter.onHideLoading();
        }
        this.handler.removeCallbacksAndMessages(null);
        PictureSelectHelper helper2 = SelectionState.INSTANCE.getHelper();
        LoadingAnimation loadingDelayConfig = helper2 == null ? null : helper2.getLoadingAnimation();
        // An animation resource of 0, or no helper or config, means no overlay is scheduled.
        final int i = loadingDelayConfig == null ? 0 : loadingDelayConfig.getAnimationRes();
        if (i > 0) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AlbumMediaFragment2.showLoadingAnimation(AlbumMediaFragment2.this, i);
                }
            }, 1000L);
        }
    }

    /**
     * If the fragment has no view when the delay ends, nothing is shown.
     */
    public static final void showLoadingAnimation(AlbumMediaFragment2 this$0, int animationRes) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.getView();
        RelativeLayout relativeLayout = (RelativeLayout) (view == null ? null : view.findViewById(IdIds.rl_anim_container));
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
            // The overlay takes its own clicks, so the grid under it cannot be tapped while
            // loading.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    AlbumMediaFragment2.ignoreClick(clicked);
                }
            });
        }
        View fragmentView = this$0.getView();
        DelayedLottieView delayedLottieView = (DelayedLottieView) (fragmentView == null ? null : fragmentView.findViewById(IdIds.la_loading_view));
        if (delayedLottieView != null) {
            // Image assets for the animation are read from the anim assets folder before the
            // resource is set and played.
            delayedLottieView.setImageAssetsFolder("anim");
            delayedLottieView.setAnimation(animationRes);
            delayedLottieView.playAnimation();
        }
    }

    // Swallows taps so they do not reach the views below the loading overlay.
    public static final void ignoreClick(View view) {
    }

    /**
     * Passes a cropped image path back to the presenter as its pending picture.
     */
    public final void notifyCropped(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        AlbumMediaPresenter albumMediaPresenter = this.presenter;
        if (albumMediaPresenter != null) {
            albumMediaPresenter.setPendingPicture(path);
        }
    }

    @Override
    public boolean isMultiSelect() {
        PickerPresenter pickerPresenter = this.listener;
        if (pickerPresenter == null) {
            return false;
        }
        return pickerPresenter.isSelectionComplete();
    }

    @Override
    public void setData(List<Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.adapter.setData(data);
    }

    /**
     * Sets the selected ids and then asks the adapter to uncheck the given picture; no full rebind
     * is requested here.
     */
    public final void setSelectedPhotos(List<Long> selectedIds, Picture picture) {
        Intrinsics.checkNotNullParameter(selectedIds, "d");
        Intrinsics.checkNotNullParameter(picture, "picture");
        this.adapter.setSelectedIds(selectedIds);
        this.adapter.uncheckPicture(picture);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * The album is kept only in the field, not in fragment arguments; a null album gives the
         * no-album view.
         */
        public final AlbumMediaFragment2 newInstance(Album album) {
            AlbumMediaFragment2 albumMediaFragment = new AlbumMediaFragment2();
            albumMediaFragment.setAlbum(album);
            return albumMediaFragment;
        }
    }
}
