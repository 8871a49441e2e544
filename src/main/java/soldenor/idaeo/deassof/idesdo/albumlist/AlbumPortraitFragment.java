/*
 * Shows the device's pictures in a three-column grid and runs a staged loading banner above it
 * while the album presenter fills the list. The AlbumPortraitPresenter made in onCreate pushes
 * items through onItemsChanged, which updates the adapter and advances the banner state in
 * updateLoadingState. The adapter calls back through the MediaSelectionListener methods, which
 * pass picks, removals, previews and camera requests to the PickerPresenter set by the host. The
 * banner moves from BIG_LOADING through SMALL_LOADING and LOADING_COMPLETE to HIDE_LOADING, with
 * each later stage run by a 500 ms ValueAnimator whose end listener can start the next. The grid's
 * ConstraintLayout params are rewritten so the grid follows the banner and then slides to the top,
 * and the grid's view tag carries the pixel margin that the hide animation shrinks.
 */
package soldenor.idaeo.deassof.idesdo.albumlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.common.library.ui.loading.base.BaseLoadingFragment;
import app.photo.gallery.picker.DimenIds;
import app.photo.gallery.picker.DrawableIds;
import soldenor.idaeo.deassof.idesdo.LayoutIds;
import soldenor.idaeo.deassof.idesdo.StringIds;
import com.tellerel.picker.gallery.adapter.AlbumAdapter;
import com.tellerel.picker.gallery.adapter.MediaSelectionListener;
import app.gallery.module.picker.album.AlbumPortraitPresenter;
import app.gallery.module.picker.data.AlbumContract;
import app.gallery.module.picker.view.AlbumView;
import app.photo.gallery.picker.id;
import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.LoadingState;
import app.gallery.core.media.model.Picture;
import media.picker.library.gallery.ui.LoadingAnimation;
import com.media.gallery.core.picker.PickerPresenter;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;

import bolts.Continuation;
import bolts.Task;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bramerel.edit.gallery.ui.AlbumCropActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renriria.DelayedLottieView;

/**
 * 功能: 相册列表Fragment
 */
public final class AlbumPortraitFragment extends BaseLoadingFragment implements AlbumView, MediaSelectionListener {

    /**
     * Holder whose only job is newInstance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Stays null until onCreate runs, so each lifecycle and callback use checks it first.
     */
    public AlbumContract presenter;
    /**
     * Built with this fragment as its MediaSelectionListener, so taps in the grid come back to the
     * listener methods below.
     */
    public final AlbumAdapter adapter = new AlbumAdapter(this);
    /**
     * Set by the host through setPicturePresenter. While it is null, selection, preview and camera
     * callbacks do nothing and isMultiSelect answers false.
     */
    public PickerPresenter picturePresenter;
    /**
     * Wall-clock milliseconds at which small mode began. updateLoadingState compares against it to
     * drop the small banner after 10 s.
     */
    public long smallLoadingStartTime;
    /**
     * Built on the first hide request. While it is non-null, startHideLoadingViewMode2 only
     * updates loadingState and does not replay the animation.
     */
    public ValueAnimator hideAnimator;
    /**
     * Built and started on the first call to startSmallLoadingMode. Later calls see it and only
     * update the state and start time.
     */
    public ValueAnimator smallLoadingAnimator;
    /**
     * Raised when startLoadingCompleteMode had to wait for the small animation, and read by that
     * animation's end listener to retry.
     */
    public boolean loadingAnimating;
    /**
     * Built once on the first completion that is not blocked. While it is non-null, later
     * completion calls only set the state.
     */
    public ValueAnimator completeAnimator;
    /**
     * Current banner stage. It stays NORMAL until onResume decides whether to show the banner.
     */
    public LoadingState loadingState = LoadingState.NORMAL;
    /**
     * Gates every Log call in this class.
     */
    public static boolean debug;
    /**
     * Receives onOpened when a fling starts settling and onClosed when the grid comes to rest.
     */
    public AlbumPanelCallback scrollListener;
    /**
     * Built without arguments, so it posts to the Looper of the thread that constructs the
     * fragment. It runs the delayed hideLoadingLayout and is emptied in onDestroyView.
     */
    public Handler handler = new Handler();

    @Override
    public void openAlbumCrop(String path) {
        Activity activity = this.getActivity();
        // Without a host activity there is nothing to start the crop screen from, so the call is
        // dropped.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, AlbumCropActivity.class);
        intent.putExtra("image_path", path);
        // Started from the activity rather than the fragment, so the result for request code 5000
        // arrives in the activity's onActivityResult.
        activity.startActivityForResult(intent, 5000);
    }


    /**
     * True when the fragment is detached or its host is finishing or destroyed. Animator end
     * listeners and the delayed tasks check this before touching views.
     */
    public final boolean isActivityUnavailable() {
        Activity activity = this.getActivity();
        if (activity == null) {
            return true;
        }

        return activity.isFinishing() || activity.isDestroyed();
    }

    public final void setPicturePresenter(PickerPresenter presenter) {
        this.picturePresenter = presenter;
    }

    @Override
    public boolean isMultiSelect() {
        boolean multiSelect;
        // Answers with the picker presenter's isSelectionComplete result, or false while no
        // presenter is set.
        PickerPresenter pp = this.picturePresenter;
        if (pp == null) {
            multiSelect = false;
        } else {
            multiSelect = pp.isSelectionComplete();
        }
        return multiSelect;
    }

    public final AlbumPanelCallback getScrollListener() {
        return this.scrollListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before any view exists, and passed to addHook before it
        // is stored as the AlbumContract.
        AlbumPortraitPresenter dataProvider = new AlbumPortraitPresenter();
        this.addHook(dataProvider);
        this.presenter = dataProvider;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (debug) {
            Log.d("AlbumPortraitFragment", "onCreateView() called ");
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_album_portrait, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy the presenter is told through onAdClicked. This is skipped if
        // onCreate never stored one.
        AlbumContract listener = presenter;
        if (listener != null) {
            listener.onAdClicked();
        }

    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending runnable, including a delayed hideLoadingLayout that
        // would otherwise run against a torn-down view.
        this.handler.removeCallbacksAndMessages((Object)null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        AlbumContract listener = presenter;
        if (listener != null) {
            listener.onPauseFragment();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AlbumContract listener = presenter;
        if (listener != null) {
            listener.onResumeFragment();
        }

        // Only a banner still in NORMAL gets its first show-or-skip decision. Once any stage has
        // begun, resuming leaves the banner alone.
        if (loadingState == LoadingState.NORMAL) {
            initLoadingViewState2();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (debug) {
            Log.d("AlbumPortraitFragment", "onViewCreated() called ");
        }

        View root = this.getView();
        // The top indicator container is optional in the layout, so a missing view simply skips
        // this block.
        FrameLayout flTopIndicateContainer = (FrameLayout) (root == null ? null : root.findViewById(id.fl_top_indicate_container));
        if (flTopIndicateContainer != null) {
            Boolean oo;

            PictureSelectHelper pss = SelectionState.Companion.getHelper();
            if (pss != null) {
                AdConfig ee = pss.getAdConfig();
                if (ee != null) {
                    oo = ee.isTestMode();
                } else {
                    oo = null;
                }

            } else {
                oo = null;
            }

            // Boolean.TRUE.equals turns a null at any step (no helper, no ad config) into false,
            // so the container shows only when test mode is reported.
            if (Boolean.TRUE.equals(oo)) {
                flTopIndicateContainer.setVisibility(View.VISIBLE);
            } else {
                flTopIndicateContainer.setVisibility(View.GONE);
            }

        }
        root = this.getView();
        RecyclerView listView = (RecyclerView) (root == null ? null : root.findViewById(id.list_view));
        if (listView != null) {
            listView.setAdapter(this.adapter);
            // Three columns per row.
            listView.setLayoutManager(new GridLayoutManager(listView.getContext(), 3));
            RecyclerView.ItemAnimator itemAnimator = listView.getItemAnimator();
            // Any animator that is not a SimpleItemAnimator becomes null, so the cast below never
            // fails and the setting is simply skipped.
            if (!(itemAnimator instanceof SimpleItemAnimator)) {
                itemAnimator = null;
            }

            SimpleItemAnimator simpleAnimator = (SimpleItemAnimator)itemAnimator;
            if (simpleAnimator != null) {
                // Rows that rebind after a selection change are redrawn in place instead of
                // cross-faded.
                simpleAnimator.setSupportsChangeAnimations(false);
            }

            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    FragmentActivity activity = AlbumPortraitFragment.this.getActivity();
                    // Scroll events can still arrive after the fragment leaves its activity. These
                    // checks drop them before Glide.with is called on a dead context.
                    if (activity == null) {
                        return;
                    }

                    boolean added = AlbumPortraitFragment.this.isAdded();
                    FragmentActivity context = activity;
                    if (!added || context.isDestroyed() || context.isFinishing()) {
                        return;
                    }

                    // Pause image loading while the list settles, resume once it is idle
                    switch(newState) {
                        // Idle: image loads resume. Settling: loads pause until the list
                        // stops.
                        case RecyclerView.SCROLL_STATE_IDLE:
                            Glide.with(context).resumeRequests();
                            AlbumPanelCallback idleCallback = AlbumPortraitFragment.this.getScrollListener();
                            if (idleCallback != null) {
                                idleCallback.onClosed();
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            Glide.with(context).pauseRequests();
                            AlbumPanelCallback settlingCallback = AlbumPortraitFragment.this.getScrollListener();
                            if (settlingCallback != null) {
                                settlingCallback.onOpened();
                            }

                        // Value 1 is SCROLL_STATE_DRAGGING, which leaves Glide and the panel
                        // callback as they are. The settling case falls through to here and only
                        // breaks.
                        case 1:
                        default:
                            break;
                    }

                }
            });
        }

        // The animation resource comes from the helper's loading config. It is 0 when the helper
        // or the config is missing.
        PictureSelectHelper selectHelper = SelectionState.Companion.getHelper();
        int animationRes;
        if (selectHelper != null) {
            LoadingAnimation loadingConfig = selectHelper.getLoadingAnimation();
            if (loadingConfig != null) {
                animationRes = loadingConfig.getAnimationRes();
            } else {
                animationRes = 0;
            }
        } else {
            animationRes = 0;
        }

        // Only a positive resource id replaces the Lottie view's animation. Otherwise the layout's
        // own setup is kept.
        if (animationRes > 0) {
            root = this.getView();
            LottieAnimationView animationView = (DelayedLottieView) (root == null ? null : root.findViewById(id.la_loading_view));
            if (animationView != null) {
                // Images that the animation references are looked up under the "anim" assets
                // folder.
                animationView.setImageAssetsFolder("anim");
                animationView.setAnimation(animationRes);
            }
        }

        // Called once the grid, scroll handling and banner views have been set up.
        AlbumContract listener = presenter;
        if (listener != null) {
            listener.onAdFailed();
        }

    }

    /**
     * Called on every data push. For example, a first push in BIG_LOADING with getEmptyState()
     * true switches to SMALL_LOADING and then at once calls startLoadingCompleteMode. Because the
     * small animator has only just started, that call only raises loadingAnimating, and the small
     * animator's end listener retries 250 ms later. With getEmptyState() false, the banner stays
     * small until a push arrives more than 10 s after small mode began.
     */
    public final void updateLoadingState() {
        if (loadingState == LoadingState.NORMAL) {
            this.hideLoadingView2();
            return;
        }

        if (this.loadingState == LoadingState.BIG_LOADING) {
            this.startSmallLoadingMode();
        }

        // With no presenter the load counts as unfinished.
        boolean loadFinished = Boolean.TRUE.equals(presenter != null ? Boolean.valueOf(presenter.getEmptyState()) : null);
        if (loadFinished) {
            if (this.loadingState == LoadingState.SMALL_LOADING) {
                this.startLoadingCompleteMode();
            } else {
                // Any other stage reaching here, such as LOADING_COMPLETE or HIDE_LOADING, only
                // schedules the final teardown.
                this.hideLoadingView2();
            }
        } else if (this.loadingState == LoadingState.SMALL_LOADING) {
            // Give up on the small loading view after 10 seconds
            long elapsed = Math.abs(System.currentTimeMillis() - this.smallLoadingStartTime);
            // The absolute difference is used. For example, a start at 1 000 ms and a push at 11
            // 500 ms give 10 500 ms, which is past 10 000, so the hide animation starts.
            if (elapsed > 10000L) {
                this.startHideLoadingViewMode2();
            }
        }

    }

    @Override
    public void onItemsChanged(List<? extends Object> data) {
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        if (activity.isDestroyed() || activity.isFinishing() || !this.isAdded()) {
            return;
        }

        if (debug) {
            Log.d("AlbumPortraitFragment", "showDataListToView() called ");
        }

        // A second guard covering the same detached or finishing cases before any view work.
        if (this.isActivityUnavailable()) {
            return;
        }

        // The banner stage is advanced before the adapter receives the new items.
        this.updateLoadingState();
        PictureSelectHelper selectHelper = SelectionState.Companion.getHelper();
        List<Long> selectedIds;
        if (selectHelper != null) {
            selectedIds = selectHelper.getSelectedIds();
        } else {
            selectedIds = null;
        }
        // A missing helper or a null id list becomes an empty list, so the adapter never receives
        // null.
        if (selectedIds == null) {
            selectedIds = Collections.emptyList();
        }

        // Selection ids are handed over before the data, the same order restoreSelection and
        // updateSelectedList use.
        this.adapter.setSelectedIds(selectedIds);
        this.adapter.setData(data);

    }

    @Override
    public void onExtraAction() {
        // Asks the picker presenter to hide its preview button. Nothing happens without a
        // presenter.
        PickerPresenter pp = this.picturePresenter;
        if (pp != null) {
            pp.hidePreviewButton();
        }

    }

    public final void initLoadingViewState2() {
        if (debug) {
            Log.d("AlbumPortraitFragment", "initLoadingViewState() called ");
        }

        // Stays 0 when no picker presenter is set, which leads to the banner being shown.
        int picCount = 0;
        if (picturePresenter != null) {
            PickerPresenter pickerPresenter = picturePresenter;
            picCount = pickerPresenter.getMaxSelectable();
        }
        // The threshold is 6. For example, a max of 9 skips the banner and hides it after the
        // usual 500 ms delay, while a max of 1 shows it.
        if (picCount >= 6) {
            this.hideLoadingView2();
        } else {
            this.showLoadingView2();
        }

    }

    public final void showLoadingView2() {
        if (debug) {
            Log.d("AlbumPortraitFragment", "showLoadingView() called ");
        }

        // The state is set before any view lookup, so the stage counts as BIG_LOADING even if the
        // views below are missing.
        this.loadingState = LoadingState.BIG_LOADING;
        View root = this.getView();
        LinearLayout ll = (LinearLayout) (root == null ? null : root.findViewById(id.ll_loading_view));
        if (ll != null) {
            ll.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams listParams = null;
        root = this.getView();
        RecyclerView recycler = (RecyclerView) (root == null ? null : root.findViewById(id.list_view));
        if (recycler != null) {
            listParams = recycler.getLayoutParams();
        }

        ConstraintLayout.LayoutParams param = listParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams)listParams : null;
        // If the grid's params are not ConstraintLayout params, the method returns here and the
        // Lottie view is not started.
        if (param == null) {
            return;
        }

        root = this.getView();
        RecyclerView listView = (RecyclerView) (root == null ? null : root.findViewById(id.list_view));
        if (listView != null) {
            // Anchors the grid below the banner and clears its parent-top constraint, using -1 for
            // ConstraintLayout.LayoutParams.UNSET.
            param.topToBottom = id.ll_loading_view;
            param.topToTop = -1;
            listView.setLayoutParams(param);
            // Clearing the tag lets joinHideLoadingViewMode measure a fresh starting margin on the
            // next hide.
            listView.setTag(null);
        }

        // Any failure while showing or playing the Lottie view is swallowed, so the banner still
        // appears without animation.
        try {
            root = this.getView();
            DelayedLottieView lv = (DelayedLottieView) (root == null ? null : root.findViewById(id.la_loading_view));
            if (lv != null) {
                lv.setVisibility(View.VISIBLE);
                lv.playAnimation();
            }
        } catch (Exception e) {
        }

    }

    public final void startSmallLoadingMode() {
        if (debug) {
            Log.d("AlbumPortraitFragment", "startSmallLoadingViewMode() called ");
        }

        // The state and start time are set before the params check below, so the 10 s timeout in
        // updateLoadingState applies even when the animation cannot run.
        this.smallLoadingStartTime = System.currentTimeMillis();
        this.loadingState = LoadingState.SMALL_LOADING;
        // Start and end sizes for the shrink: the loading circle goes from
        // portrait_loading_view_size to portrait_loading_view_min_size, and the title height from
        // dimen_30dp to dp_18.
        float mainCircleSizeBig = this.getResources().getDimension(DimenIds.portrait_loading_view_size);
        float mainCircleSizeSmall = this.getResources().getDimension(DimenIds.portrait_loading_view_min_size);
        float textSizeBig = this.getResources().getDimension(DimenIds.dimen_30dp);
        float textSizeSmall = this.getResources().getDimension(DimenIds.dp_18);
        View root = this.getView();
        LinearLayout loadingLayout = (LinearLayout) (root == null ? null : root.findViewById(id.ll_loading_view));
        ViewGroup.LayoutParams loadingParams = loadingLayout != null ? loadingLayout.getLayoutParams() : null;
        ConstraintLayout.LayoutParams param = loadingParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams)loadingParams : null;
        // Without ConstraintLayout params on the banner there is nothing to animate, and the
        // animator is not created.
        if (param == null) {
            return;
        }

        // The shrink runs only once per fragment while the field holds the animator.
        if (smallLoadingAnimator == null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(500L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    Object animatedValue = animation.getAnimatedValue();
                    Float v = animatedValue instanceof Float ? (Float)animatedValue : null;
                    if (v == null) {
                        return;
                    }

                    // Move the loading view up and shrink it as the animation progresses
                    param.verticalBias = 0.26F - 0.2F * v;
                    // Interpolates linearly over the 0 to 1 value. At v = 0.5 the bias is 0.16,
                    // and a circle going from 120 px to 60 px is 90 px.
                    int size = (int)(mainCircleSizeBig - (mainCircleSizeBig - mainCircleSizeSmall) * v.floatValue());
                    View fragmentView = AlbumPortraitFragment.this.getView();
                    ImageView loadingView = (DelayedLottieView) (fragmentView == null ? null : fragmentView.findViewById(id.la_loading_view));
                    if (loadingView != null) {
                        // The Lottie and title params are changed in place. They take effect when
                        // the banner is laid out again after its setLayoutParams call at the end
                        // of this frame.
                        ViewGroup.LayoutParams viewParams = loadingView.getLayoutParams();
                        if (viewParams != null) {
                            viewParams.width = size;
                            viewParams.height = size;
                        }
                    }

                    fragmentView = AlbumPortraitFragment.this.getView();
                    TextView title = (TextView) (fragmentView == null ? null : fragmentView.findViewById(id.tv_loading_title));
                    ViewGroup.LayoutParams titleParams = title != null ? title.getLayoutParams() : null;
                    if (titleParams != null) {
                        // The title height shrinks with the same fraction as the circle.
                        titleParams.height = (int)(textSizeBig - (textSizeBig - textSizeSmall) * v.floatValue());
                    }
                    fragmentView = AlbumPortraitFragment.this.getView();
                    LinearLayout layout = (LinearLayout) (fragmentView == null ? null : fragmentView.findViewById(id.ll_loading_view));
                    if (layout != null) {
                        // Reapplying the same mutated params object on every frame is what moves
                        // the banner up by its new vertical bias.
                        layout.setLayoutParams(param);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The end callback can fire after the host has gone. In that case no
                    // completion is retried.
                    if (AlbumPortraitFragment.this.isActivityUnavailable()) {
                        return;
                    }

                    // The complete mode was requested while this animation ran; run it now
                    if (AlbumPortraitFragment.isLoadingAnimating(AlbumPortraitFragment.this)) {
                        // Waits 250 ms through bolts and then continues on
                        // Task.UI_THREAD_EXECUTOR, so the completion touches views on the main
                        // thread.
                        Task<Void> delayTask = Task.delay(250L);
                        delayTask.continueWith(new Continuation<Void, Object>() {
                            @Override
                            public Object then(Task<Void> task) {
                                // The activity is checked again because it may have finished
                                // during the delay.
                                if (!AlbumPortraitFragment.isActivityGone(AlbumPortraitFragment.this)) {
                                    AlbumPortraitFragment.completeLoading(AlbumPortraitFragment.this);
                                }

                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }

                }
            });
            smallLoadingAnimator = animator;
            animator.start();
        }

    }

    /**
     * Switches the grid from "below the banner" to "parent top plus a margin" so that a single
     * number can be animated down. It runs both from the hide animator's start listener and from
     * its frames.
     */
    public final void joinHideLoadingViewMode() {
        if (debug) {
            Log.d("AlbumPortraitFragment", "joinHideLoadingViewMode() called ");
        }

        View root = this.getView();
        RecyclerView listView = (RecyclerView) (root == null ? null : root.findViewById(id.list_view));
        // A non-null tag means the switch already happened since the last showLoadingView2, so the
        // margin is not measured twice.
        if ((listView != null ? listView.getTag() : null) != null) {
            return;
        }

        root = this.getView();
        LinearLayout loadingLayout = (LinearLayout) (root == null ? null : root.findViewById(id.ll_loading_view));
        int loadingTop = loadingLayout != null ? loadingLayout.getTop() : 0;
        root = this.getView();
        loadingLayout = (LinearLayout) (root == null ? null : root.findViewById(id.ll_loading_view));
        // The margin is the banner's bottom edge. For example, a top of 40 px and a height of 360
        // px give 400 px, so the grid stays in place after the switch.
        int finalMargin = loadingTop + (loadingLayout != null ? loadingLayout.getHeight() : 0);
        root = this.getView();
        listView = (RecyclerView) (root == null ? null : root.findViewById(id.list_view));
        ViewGroup.LayoutParams listParams = listView != null ? listView.getLayoutParams() : null;
        ConstraintLayout.LayoutParams param = listParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams)listParams : null;
        if (param == null) {
            return;
        }

        // Sets topToBottom to -1 (UNSET) and topToTop to 0
        // (ConstraintLayout.LayoutParams.PARENT_ID), which pins the grid's top to the parent.
        param.topToBottom = -1;
        param.topToTop = 0;
        param.topMargin = finalMargin;
        root = this.getView();
        listView = (RecyclerView) (root == null ? null : root.findViewById(id.list_view));
        if (listView != null) {
            listView.setLayoutParams(param);
            // The tag stores the starting margin that the hide animation shrinks from.
            listView.setTag(Integer.valueOf(finalMargin));
        }

    }

    /**
     * Slides the grid up to the parent top while fading the banner out, then schedules the final
     * teardown.
     */
    public final void startHideLoadingViewMode2() {
        if (debug) {
            Log.d("AlbumPortraitFragment", "startHideLoadingViewMode() called ");
        }

        // The state is set on every call, even when an earlier hide animator already exists and
        // nothing new is played.
        this.loadingState = LoadingState.HIDE_LOADING;
        if (hideAnimator == null) {
            ValueAnimator ani = ValueAnimator.ofFloat(0.0F, 1.0F);
            ani.setDuration(500L);
            ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    View fragmentView = AlbumPortraitFragment.this.getView();
                    RecyclerView listView = (RecyclerView) (fragmentView == null ? null : fragmentView.findViewById(id.list_view));
                    // If the grid has no tag yet, the join is tried again on every frame until the
                    // margin is recorded.
                    if ((listView != null ? listView.getTag() : null) == null) {
                        AlbumPortraitFragment.this.joinHideLoadingViewMode();
                    }

                    Object animatedValue = animation.getAnimatedValue();
                    Float fraction;
                    if (animatedValue instanceof Float) {
                        fraction = (Float)animatedValue;
                    } else {
                        fraction = null;
                    }

                    if (fraction == null) {
                        return;
                    }

                    fragmentView = AlbumPortraitFragment.this.getView();
                    listView = (RecyclerView) (fragmentView == null ? null : fragmentView.findViewById(id.list_view));
                    Object tag = listView != null ? listView.getTag() : null;
                    Integer param;
                    if (tag instanceof Integer) {
                        param = (Integer)tag;
                    } else {
                        param = null;
                    }

                    // With no Integer tag there is no margin to shrink, so the frame is skipped
                    // and the banner's alpha is not changed.
                    if (param == null) {
                        return;
                    }

                    // The tag holds the margin the list started from; shrink it to zero
                    int startMargin = param;
                    float progress = fraction;
                    float startMarginF = startMargin;
                    // Shrinks linearly to zero. For example, a start of 400 px at progress 0.25
                    // gives 300 px, and at progress 1 it gives 0.
                    int finalMargin = (int)(startMarginF - startMarginF * progress);
                    fragmentView = AlbumPortraitFragment.this.getView();
                    listView = (RecyclerView) (fragmentView == null ? null : fragmentView.findViewById(id.list_view));
                    ViewGroup.LayoutParams listParams = listView != null ? listView.getLayoutParams() : null;
                    ViewGroup.MarginLayoutParams param2 = listParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams)listParams : null;
                    if (param2 == null) {
                        return;
                    }

                    fragmentView = AlbumPortraitFragment.this.getView();
                    listView = (RecyclerView) (fragmentView == null ? null : fragmentView.findViewById(id.list_view));
                    if (listView != null) {
                        // Clamped so the margin never grows past its starting value.
                        param2.topMargin = finalMargin > startMargin ? startMargin : finalMargin;
                        listView.setLayoutParams(param2);
                    }

                    fragmentView = AlbumPortraitFragment.this.getView();
                    LinearLayout loadingLayout = (LinearLayout) (fragmentView == null ? null : fragmentView.findViewById(id.ll_loading_view));
                    if (loadingLayout != null) {
                        // The banner fades from opaque to invisible at the same pace as the slide.
                        loadingLayout.setAlpha(1.0F - progress);
                    }

                }
            });
            ani.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Records the grid's starting margin before the first frame is drawn.
                    AlbumPortraitFragment.onHideAnimationStart(AlbumPortraitFragment.this);
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (AlbumPortraitFragment.this.isActivityUnavailable()) {
                        return;
                    }
                    // After the slide, hideLoadingView2 waits 500 ms and then removes the banner
                    // for good.
                    AlbumPortraitFragment.finishHideLoading(AlbumPortraitFragment.this);

                }
            });
            this.hideAnimator = ani;
            ani.start();
        }
    }

    public final void startLoadingCompleteMode() {
        if (debug) {
            Log.d("AlbumPortraitFragment", "startLoadingViewCompleteMode() called ");
        }

        // A small animator that has never been created counts as not running.
        ValueAnimator smallAnimator = this.smallLoadingAnimator;
        boolean running;
        if (smallAnimator != null) {
            running = smallAnimator.isRunning();
        } else {
            running = false;
        }

        // Retried from the small loading animation's end when it is still running
        this.loadingAnimating = running;
        // The call is postponed while the small shrink is still running. The state stays
        // SMALL_LOADING until the retry.
        if (running) {
            return;
        }
        // Only reached once the shrink has finished or never started.
        loadingState = LoadingState.LOADING_COMPLETE;
        // Built once, so later calls after the first only set the state.
        if (completeAnimator == null) {
            ValueAnimator ani = ValueAnimator.ofFloat(0.0F, 1.0F);
            ani.setDuration(500L);
            ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    View fragmentView = AlbumPortraitFragment.this.getView();
                    DelayedLottieView lv = (DelayedLottieView) (fragmentView == null ? null : fragmentView.findViewById(id.la_loading_view));
                    if (lv != null) {
                        Object animatedValue = animation.getAnimatedValue();
                        Float fraction;
                        if (animatedValue instanceof Float) {
                            fraction = (Float)animatedValue;
                        } else {
                            fraction = null;
                        }

                        float temp = 1.0F;
                        // The checked drawable fades in from 0 to 1. If the value is not a Float,
                        // the view is shown fully opaque.
                        lv.setAlpha(fraction != null ? fraction : temp);
                    }

                }
            });
            ani.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    View fragmentView = AlbumPortraitFragment.this.getView();
                    DelayedLottieView lv = (DelayedLottieView) (fragmentView == null ? null : fragmentView.findViewById(id.la_loading_view));
                    if (lv != null) {
                        // Replaces the Lottie content with a static check mark and sets alpha 0 so
                        // the fade starts from invisible.
                        lv.setImageResource(DrawableIds.ic_album_select_state_checked);
                        lv.setAlpha(0.0F);
                    }

                    fragmentView = AlbumPortraitFragment.this.getView();
                    TextView title = (TextView) (fragmentView == null ? null : fragmentView.findViewById(id.tv_loading_title));
                    if (title != null) {
                        // The title switches to the "done" string in the same step.
                        title.setText(StringIds.done);
                    }

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (AlbumPortraitFragment.this.isActivityUnavailable()) {
                        return;
                    }

                    // Once the check mark is fully shown, the hide animation begins.
                    AlbumPortraitFragment.startHideLoadingMode(AlbumPortraitFragment.this);
                }
            });
            completeAnimator = ani;
            ani.start();
        }

    }

    /**
     * Does not hide anything at once: it posts hideLoadingLayout with a 500 ms delay. Repeated
     * calls post one runnable each, but only the first finds the banner visible.
     */
    public final void hideLoadingView2() {
        if (debug) {
            Log.d("AlbumPortraitFragment", "hideLoadingView() called ");
        }

        this.handler.postDelayed( new Runnable() {
            public void run() {
                AlbumPortraitFragment.this.hideLoadingLayout();
            }
        }, 500L);
    }

    public final void restoreSelection(List<Long> d, Picture picture) {
        // The given ids are set, then the one picture is unchecked in the adapter.
        this.adapter.setSelectedIds(d);
        adapter.uncheckPicture(picture);
    }

    public final void setScrollListener(AlbumPanelCallback scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onPreviewClick() {
        if (debug) {
            Log.d("AlbumPortraitFragment", "openCamera() called ");
        }
        // The click is passed to the picker presenter's openCamera.
        PickerPresenter pp = this.picturePresenter;
        if (pp != null) {
            pp.openCamera();
        }
    }

    @Override
    public void onItemSelected(Picture picture, int position) {
        if (debug) {
            String message = "onItemSelected -> picture: " + picture.path;
            Log.d("AlbumPortraitFragment", message);
        }

        PickerPresenter pp = this.picturePresenter;
        if (pp != null) {
            // The newly checked picture is forwarded to the picker presenter's onPictureAdded.
            pp.onPictureAdded(picture);
        }
    }


    @Override
    public void onSelectedPicturesChanged(ArrayList<Picture> list, int position) {
        // Only the position is forwarded to the presenter's onItemClick.
        AlbumContract selectable = presenter;
        if (selectable != null) {
            selectable.onItemClick(position);
        }

    }

    @Override
    public void onItemDeselected(Picture picture, int position) {
        if (debug) {
            String message = "onItemDeleted -> picture: " + picture.path;
            Log.i("AlbumPortraitFragment", message);
        }

        PickerPresenter pp = this.picturePresenter;
        if (pp != null) {
            // The unchecked picture is forwarded to the picker presenter's onPictureRemoved.
            pp.onPictureRemoved(picture);
        }
    }


    @Override
    public void onPicturesSelected(ArrayList<Picture> pictures, int position) {
        PickerPresenter pp = this.picturePresenter;
        if (pp != null) {
            // The preview opens on the given list at the given position, titled with the
            // portrait_title string.
            String title = this.getString(StringIds.portrait_title);
            pp.openPreview(pictures, position, title);
        }
    }

    public final void updateSelectedList(List<Long> d) {
        this.adapter.setSelectedIds(d);
        // notifyDataSetChanged rebinds every row so the check marks match the new ids.
        this.adapter.notifyDataSetChanged();
    }

    /** A picture was checked past the session's limit: the picker page shows its tip. */
    @Override
    public void onSelectionChanged() {
        // Forwards to the picker presenter's showMaxSelectTip. Nothing happens without a
        // presenter.
        PickerPresenter pp = this.picturePresenter;
        if (pp != null) {
            pp.showMaxSelectTip();
        }
    }

    public Activity getHostActivity() {
        // Returns null while the fragment is detached.
        return this.getActivity();
    }


    /**
     * Static bridge used by the hide animator's start listener.
     */
    public static final void onHideAnimationStart(AlbumPortraitFragment fragment) {
        fragment.joinHideLoadingViewMode();
    }

    /**
     * Static bridge used by the delayed retry after the small animation ends.
     */
    public static final void completeLoading(AlbumPortraitFragment fragment) {
        fragment.startLoadingCompleteMode();
    }

    @Override
    public void showNoPhotoLayout() {
        // The empty-gallery layout is shown at once, while the banner is removed after
        // hideLoadingView2's 500 ms delay.
        View root = this.getView();
        LinearLayout ll = (LinearLayout) (root == null ? null : root.findViewById(id.no_photo_gallery_layout));
        if (ll != null) {
            ll.setVisibility(View.VISIBLE);
        }
        hideLoadingView2();

    }

    /**
     * Static bridge used by the completion animator's end listener.
     */
    public static final void startHideLoadingMode(AlbumPortraitFragment fragment) {
        fragment.startHideLoadingViewMode2();
    }

    /**
     * Static bridge used by the hide animator's end listener.
     */
    public static final void finishHideLoading(AlbumPortraitFragment fragment) {
        fragment.hideLoadingView2();
    }

    /**
     * Static bridge used by the delayed retry to check the host activity.
     */
    public static final boolean isActivityGone(AlbumPortraitFragment fragment) {
        return fragment.isActivityUnavailable();
    }

    /**
     * Static bridge that lets the small animator's end listener read the postponed-completion
     * flag.
     */
    public static final boolean isLoadingAnimating(AlbumPortraitFragment fragment) {
        return fragment.loadingAnimating;
    }

    /**
     * Runs 500 ms after being posted, so the host activity is checked again before any view is
     * touched.
     */
    private void hideLoadingLayout() {
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Marks the banner as hidden even when it was already gone.
        this.loadingState = LoadingState.HIDE_LOADING;
        View root = this.getView();
        LinearLayout loadingLayout = (LinearLayout) (root == null ? null : root.findViewById(id.ll_loading_view));
        Integer visibility;
        if (loadingLayout != null) {
            visibility = loadingLayout.getVisibility();
        } else {
            visibility = null;
        }

        // Visibility 0 is View.VISIBLE. Only a visible banner is torn down, so repeated runs do
        // nothing more.
        if (visibility != null && visibility == 0) {
            root = this.getView();
            DelayedLottieView laLoadingView = (DelayedLottieView) (root == null ? null : root.findViewById(id.la_loading_view));
            if (laLoadingView != null) {
                laLoadingView.setVisibility(View.GONE);
                laLoadingView.cancelAnimation();
                // Stops and empties the Lottie view so it holds no running animation or bitmap
                // while gone.
                laLoadingView.setImageBitmap(null);
            }

            root = this.getView();
            loadingLayout = (LinearLayout) (root == null ? null : root.findViewById(id.ll_loading_view));
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }

            root = this.getView();
            RecyclerView recycler = (RecyclerView) (root == null ? null : root.findViewById(id.list_view));
            ViewGroup.LayoutParams listParams = null;
            if (recycler != null) {
                listParams = recycler.getLayoutParams();
            }

            ConstraintLayout.LayoutParams params = listParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams)listParams : null;
            if (params == null) {
                return;
            }

            root = this.getView();
            RecyclerView listView = (RecyclerView) (root == null ? null : root.findViewById(id.list_view));
            if (listView != null) {
                // The grid is pinned to the parent top. Its topMargin is left unchanged, which
                // after the hide animation is 0.
                params.topToBottom = -1;
                params.topToTop = 0;
                listView.setLayoutParams(params);
            }

        }
    }

    /**
     * Holder of the factory reached through the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        public final AlbumPortraitFragment newInstance() {
            // Returns a fresh fragment with no arguments. The presenter is created later in
            // onCreate.
            return new AlbumPortraitFragment();
        }
    }

}
