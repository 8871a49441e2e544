/*
 * Shows the screen reached after an image is saved. It has a status banner, a save-state header in
 * one of two styles, and a staggered grid of feed items that an attached SavedPagePresenter loads
 * and updates through the SavedPageView callbacks. onCreate attaches the presenter, hands it the
 * intent's paths and statistic info in parseIntent, builds the adapter and listeners in initViews,
 * and only then asks it to load data. When the presenter's launch state is FEED, scrolling drives
 * a back-to-top button through two competing scale animations and reports material impressions
 * once scrolling stops. Back navigation, the title bar and an exit dialog helper decide between
 * closing, showing a dialog or returning home, and temporary image files are deleted on the way
 * out.
 */
package renriria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.feed.core.base.BaseFeedActivity;
import app.feed.core.base.BaseFeedAdapter;
import app.feed.core.base.LoadMoreAdapter;
import app.feed.core.base.LoadState;
import app.feed.core.common.util.DensityUtils;
import app.feed.core.module.config.SaveStyleConfig;
import app.feed.core.module.gameplay.ClickGuard;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import app.feed.core.module.launch.AppLaunchState;
import app.feed.core.module.launch.ExitDialogHelper;
import app.feed.core.module.launch.adapter.SavedPageAdapter;
import app.feed.core.module.launch.dialog.RemoveWatermarkDialog;
import app.feed.core.module.launch.presenter.ISavedPagePresenter;
import app.feed.core.module.launch.presenter.impl.SavedPagePresenter;
import app.feed.core.module.launch.view.SavedPageView;
import app.feed.core.module.model.feed.FeedBean;
import app.feed.core.module.model.util.material.MaterialTrackUtils;
import app.photo.core.feature.home.support.PageRouter;
import app.feed.core.module.stat.ContentTracker;
import app.feed.core.module.stat.FeedTracker;
import app.feed.core.toast.ToastUtils;
import app.gallery.core.common.util.FileUtils;
import app.gallery.core.common.util.PreviewConfig;
import app.gallery.core.data.material.MaterialBean;
import app.home.feature.impl.misc.ShareHelper;
import app.gallery.core.ui.stat.StatisticInfo;

import com.filter.camera.lite.R;
import com.bramerel.edit.gallery.ui.AlbumPreviewActivity;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class SavedPageActivity extends BaseFeedActivity implements SavedPageView {
    /**
     * Created in onCreate and never reset. Every callback and lambda still null-checks it, reading
     * the field at the moment it runs rather than capturing it.
     */
    public SavedPagePresenter presenter;

    /**
     * Path from the image_path extra, or empty when absent. It is passed to the presenter together
     * with originalCachePath.
     */
    public String imagePath = "";

    /**
     * Cache file path from the intent. onDestroy deletes this file when the path is not blank, so
     * this activity owns that file's cleanup.
     */
    public String originalCachePath = "";

    /**
     * Set by initViews and cleared in onDestroy. All adapter calls null-check it, so feed
     * callbacks that arrive before initViews or after destroy are dropped without effect.
     */
    public SavedPageAdapter adapter;

    /**
     * Built the first time a failure banner is shown and reused afterwards, with its 17dp square
     * bounds already applied.
     */
    public Drawable failDrawable;

    /**
     * Same lazy creation and caching as failDrawable, for the success banner.
     */
    public Drawable successDrawable;

    /**
     * Last back-to-top grow animation. hideBackToTop cancels it while it runs, so the two
     * animations never drive the button's scale at the same time.
     */
    public AnimatorSet showAnimator;

    /**
     * Counterpart of showAnimator. Its end listener sets the button GONE once it has shrunk.
     */
    public AnimatorSet hideAnimator;

    /**
     * Created in initViews. It decides whether back and menu actions open a dialog instead of
     * leaving the page.
     */
    public ExitDialogHelper exitDialogHelper;

    /**
     * Deserialized from extra_statistic and may be null. When it is null, the content_saved event
     * in onCreate is skipped.
     */
    public StatisticInfo statistic;

    // filled by StaggeredGridLayoutManager with one position per span
    public int[] positions = new int[2];

    // ids of materials whose impression has already been reported
    public HashSet<Long> reportedIds = new HashSet<>();

    @Override
    public int getLayoutId() {
        return com.solvidor.xprojects.R.layout.activity_saved_page;
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation is set after super.finish so it applies to this exit. exitActivity
        // reaches it too, because it calls finish.
        overridePendingTransition(0, com.solvidor.xprojects.R.anim.activity_close_exit);
    }

    /**
     * refreshPage and getCurrentPath both defer to SavedPageView's default implementations, with
     * nothing specific to this activity.
     */
    @Override
    public void refreshPage() {
        SavedPageView.DefaultImpls.refreshPage(this);
    }

    @Override
    public String getCurrentPath() {
        return SavedPageView.DefaultImpls.getCurrentPath(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.rv_content);
    }

    /**
     * z true appends a page from load-more and then schedules impression tracking. z false
     * replaces the whole list and does not track anything.
     */
    @Override
    public void showFeedList(List<FeedBean> list, boolean z) {
        if (z) {
            SavedPageAdapter savedPageAdapter = this.adapter;
            if (savedPageAdapter != null) {
                savedPageAdapter.appendData(list);
            }
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_content);
            if (recyclerView != null) {
                // Posting waits until the appended items have been laid out, so the visible-range
                // lookup in trackVisibleItems sees the new positions.
                recyclerView.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        SavedPageActivity.trackAfterLayout(SavedPageActivity.this);
                    }
                });
            }
        } else {
            BaseFeedAdapter baseFeedAdapter = this.adapter;
            if (baseFeedAdapter != null) {
                baseFeedAdapter.setData(list);
            }
        }
    }

    /**
     * Maps the presenter's three-state result onto the footer. Null with a non-blank message means
     * a network error and also toasts the message; null with a null or blank message changes
     * nothing; TRUE marks loading complete; FALSE marks that no more data exists.
     */
    @Override
    public void onFeedLoadMoreComplete(Boolean bool, String str) {
        if (bool == null) {
            boolean z = false;
            if (str != null && !StringsKt.isBlank(str)) {
                z = true;
            }
            if (z) {
                LoadMoreAdapter loadMoreAdapter = this.adapter;
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.setLoadState(LoadState.NET_ERROR);
                }
                ToastUtils.show(this, str);
                return;
            }
            return;
        }
        boolean isTrue = Intrinsics.areEqual(bool, Boolean.TRUE);
        if (isTrue) {
            LoadMoreAdapter loadMoreAdapter2 = this.adapter;
            if (loadMoreAdapter2 != null) {
                loadMoreAdapter2.setLoadState(LoadState.COMPLETE);
            }
        } else if (!isTrue) {
            boolean isFalse = Intrinsics.areEqual(bool, Boolean.FALSE);
            if (isFalse) {
                LoadMoreAdapter loadMoreAdapter3 = this.adapter;
                if (loadMoreAdapter3 != null) {
                    loadMoreAdapter3.setLoadState(LoadState.NO_DATA);
                }
            }
        }
    }

    /**
     * Applies a single-item change at adapter position i, and ignores any i outside
     * 0..itemCount-1. For example, with 5 items i=5 does nothing rather than appending. An i2 of 1
     * inserts and shifts later items; any other value replaces or inserts at that position.
     */
    @Override
    public void updateItem(FeedBean feedBean, int i, int i2) {
        SavedPageAdapter savedPageAdapter = this.adapter;
        if (savedPageAdapter == null) {
            return;
        }
        int itemCount = savedPageAdapter.getItemCount();
        if (i >= 0 && i <= itemCount + (-1)) {
            if (i2 == 1) {
                savedPageAdapter.insertAt(feedBean, i);
            } else {
                savedPageAdapter.replaceOrInsertAt(feedBean, i);
            }
        }
    }

    /**
     * Static bridge called by the Runnable that showFeedList posts.
     */
    public static final void trackAfterLayout(SavedPageActivity activity) {
        activity.trackVisibleItems();
    }

    /**
     * true shows the success banner and rebinds position 0 with the partial payload "remove", so
     * only that item updates. false shows the failure banner and leaves the list untouched.
     */
    @Override
    public void setLoading(boolean z) {
        if (z) {
            String string = getString(com.solvidor.xprojects.R.string.no_watermark_hd_photos_saved);
            showImageState(string, false);
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyItemChanged(0, "remove");
                return;
            }
            return;
        }
        String string2 = getString(com.solvidor.xprojects.R.string.delete_fail);
        showImageState(string2, true);
    }

    /**
     * z true picks the failure icon and false the success icon. The banner then fades in over 800
     * ms, and hideToast removes it 3 seconds later.
     */
    @Override
    public void showImageState(String message, boolean z) {
        Drawable drawable = null;
        if (z) {
            if (this.failDrawable == null) {
                this.failDrawable = ContextCompat.getDrawable(this, com.solvidor.xprojects.R.drawable.ic_toast_fail);
                // setCompoundDrawables draws only within a drawable's bounds, so the icon gets a
                // 17dp square once, when it is created.
                int size = DensityUtils.dpToPx(this, 17.0f);
                Drawable drawable2 = this.failDrawable;
                if (drawable2 != null) {
                    drawable2.setBounds(0, 0, size, size);
                }
            }
            drawable = this.failDrawable;
            // Throws if the drawable resource could not be loaded, rather than showing the banner
            // without an icon.
            Intrinsics.checkNotNull(drawable);
        } else {
            if (this.successDrawable == null) {
                this.successDrawable = ContextCompat.getDrawable(this, com.solvidor.xprojects.R.drawable.ic_toast_success);
                int size2 = DensityUtils.dpToPx(this, 17.0f);
                Drawable drawable3 = this.successDrawable;
                if (drawable3 != null) {
                    drawable3.setBounds(0, 0, size2, size2);
                }
            }
            drawable = this.successDrawable;
            Intrinsics.checkNotNull(drawable);
        }
        ((TextView) findViewById(R.id.tv_toast)).setCompoundDrawables(drawable, null, null, null);
        ((TextView) findViewById(R.id.tv_toast)).setText(message);
        ((TextView) findViewById(R.id.tv_toast)).setVisibility(View.VISIBLE);
        // Each call restarts the fade from alpha 0, even if the banner is already visible.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat((TextView) findViewById(R.id.tv_toast), "alpha", 0.0f, 1.0f);
        ofFloat.setDuration(800L);
        ofFloat.start();
        ((TextView) findViewById(R.id.tv_toast)).postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SavedPageActivity.hideToast(SavedPageActivity.this);
            }
        }, 3000L);
    }

    @Override
    public void showLoading() {
        ((ProgressBarView) findViewById(R.id.circle_progress_bar)).show();
    }

    /**
     * Both dialog buttons call back into the presenter. Watching a video requests a rewarded ad
     * under the same placement string that onBackPressed cancels, and subscribing opens the
     * subscription flow.
     */
    @Override
    public void showRemoveWatermarkDialog() {
        RemoveWatermarkDialog removeWatermarkDialog = new RemoveWatermarkDialog();
        // Kotlin Function0 wrapper: invoke runs execute and returns Unit, so the dialog can call
        // it as a no-argument callback.
        final class WatchVideoAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SavedPagePresenter savedPagePresenter = SavedPageActivity.access$getPresenter$p(SavedPageActivity.this);
                if (savedPagePresenter != null) {
                    savedPagePresenter.showRewardedAd("PickU2_ResSave_Rewarded");
                }
            }

            public WatchVideoAction() {
                super(0);
            }
        }
        removeWatermarkDialog.setOnWatchVideoListener(new WatchVideoAction());
        final class SubscribeAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                SavedPagePresenter savedPagePresenter = SavedPageActivity.access$getPresenter$p(SavedPageActivity.this);
                if (savedPagePresenter != null) {
                    savedPagePresenter.openSubscribe();
                }
            }

            public SubscribeAction() {
                super(0);
            }
        }
        removeWatermarkDialog.setOnSubscribeListener(new SubscribeAction());
        // The tag "removeWaterMark" identifies this dialog in the fragment manager.
        removeWatermarkDialog.show(getSupportFragmentManager(), "removeWaterMark");
    }

    @Override
    public void hideLoading() {
        ((ProgressBarView) findViewById(R.id.circle_progress_bar)).hide();
    }

    /**
     * On request code 1021 with RESULT_OK, rebinds position 0 with the "subscribe" payload. Any
     * other result only reaches the superclass.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1021 && i2 == RESULT_OK) {
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyItemChanged(0, "subscribe");
            }
        }
    }

    /**
     * While the progress bar is visible, back only hides it and cancels the pending rewarded ad.
     * The user stays on the page and nothing below runs.
     */
    @Override
    public void onBackPressed() {
        if (((ProgressBarView) findViewById(R.id.circle_progress_bar)).isShowing()) {
            ((ProgressBarView) findViewById(R.id.circle_progress_bar)).hide();
            SavedPagePresenter savedPagePresenter = this.presenter;
            if (savedPagePresenter != null) {
                savedPagePresenter.cancelRewardedAd("PickU2_ResSave_Rewarded");
                return;
            }
            return;
        }
        // The close animation is overridden only when this activity is not the root of its task.
        if (!isTaskRoot()) {
            overridePendingTransition(com.solvidor.xprojects.R.anim.activity_close_enter, com.solvidor.xprojects.R.anim.activity_close_exit);
        }
        // watermark.png in the image directory is deleted on every back press that gets this far.
        // This includes the case where the exit dialog then keeps the activity open.
        FileUtils.deleteFile(this, StorageUtils.getImageDir(this) + File.separator + "watermark.png");
        ExitDialogHelper exitDialogHelper = this.exitDialogHelper;
        // A null helper counts as false, so control falls through to the normal back behaviour.
        if (Intrinsics.areEqual(exitDialogHelper == null ? null : Boolean.valueOf(exitDialogHelper.shouldShow()), Boolean.TRUE)) {
            ExitDialogHelper exitDialogHelper2 = this.exitDialogHelper;
            if (exitDialogHelper2 != null) {
                exitDialogHelper2.showDialog(this, "");
                return;
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * Target of the delayed Runnable in showImageState; it hides the banner without animation.
     */
    public static final void hideToast(SavedPageActivity activity) {
        ((TextView) activity.findViewById(R.id.tv_toast)).setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The open animation is set before super.onCreate. The steps after it depend on their
        // order: parseIntent and initViews need the presenter attached, and loadData runs last so
        // its results find the adapter already set.
        overridePendingTransition(com.solvidor.xprojects.R.anim.activity_open_enter, com.solvidor.xprojects.R.anim.activity_open_exit);
        super.onCreate(bundle);
        SavedPagePresenter savedPagePresenter = new SavedPagePresenter();
        attachPresenter(savedPagePresenter);
        Unit unit = Unit.INSTANCE;
        this.presenter = savedPagePresenter;
        parseIntent();
        initViews();
        SavedPagePresenter savedPagePresenter2 = this.presenter;
        if (savedPagePresenter2 != null) {
            savedPagePresenter2.loadData();
        }
        StatisticInfo statisticInfo = this.statistic;
        if (statisticInfo != null) {
            // Emits the content_saved event only when the intent carried statistic info.
            ContentTracker.trackContent("content_saved", statisticInfo.source, statisticInfo.itemId, statisticInfo.itemType, "saved_page", statisticInfo.category, statisticInfo.tag, "saved", null, null, 768, null);
        }
    }

    /**
     * Releases the presenter after the superclass, and deletes the cached original image when a
     * path was given. It then drops the adapter and helper, so later callbacks fall into their
     * null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedPagePresenter savedPagePresenter = this.presenter;
        if (savedPagePresenter != null) {
            savedPagePresenter.release();
        }
        if (!StringsKt.isBlank(this.originalCachePath)) {
            FileUtils.deleteFile(this, this.originalCachePath);
        }
        this.adapter = null;
        this.exitDialogHelper = null;
    }

    /**
     * onPause, onResume and onStop each forward their lifecycle event to the presenter after
     * calling the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
        SavedPagePresenter savedPagePresenter = this.presenter;
        if (savedPagePresenter != null) {
            savedPagePresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SavedPagePresenter savedPagePresenter = this.presenter;
        if (savedPagePresenter != null) {
            savedPagePresenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SavedPagePresenter savedPagePresenter = this.presenter;
        if (savedPagePresenter != null) {
            savedPagePresenter.onStop();
        }
    }

    /**
     * Missing string extras become empty strings, so later isBlank checks treat an absent path and
     * an empty one alike. puzzle_type and picture_count are read, but their values are not kept.
     */
    public final void parseIntent() {
        String stringExtra = getIntent().getStringExtra("image_path");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.imagePath = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("no_market_original_bitmap_cache_file_path");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        this.originalCachePath = stringExtra2;
        this.statistic = (StatisticInfo) getIntent().getSerializableExtra("extra_statistic");
        getIntent().getStringExtra("puzzle_type");
        getIntent().getIntExtra("picture_count", 0);
        SavedPagePresenter savedPagePresenter = this.presenter;
        if (savedPagePresenter != null) {
            savedPagePresenter.setStatistic(this.statistic);
        }
        SavedPagePresenter savedPagePresenter2 = this.presenter;
        if (savedPagePresenter2 != null) {
            savedPagePresenter2.setImagePaths(this.imagePath, this.originalCachePath);
        }
        // setExtraTag is only ever called with true. An absent or false extra leaves the
        // presenter's own default in place.
        if (getIntent().getBooleanExtra("extra_tag", false)) {
            SavedPagePresenter savedPagePresenter3 = this.presenter;
            if (savedPagePresenter3 != null) {
                savedPagePresenter3.setExtraTag(true);
            }
        }
    }

    /**
     * Returns early if no presenter exists, leaving the adapter null and no listeners attached.
     * The load-more, retry and scroll listeners are added only in the FEED launch state. The click
     * listeners and the save-style switch apply in every case.
     */
    public final void initViews() {
        SavedPagePresenter savedPagePresenter = this.presenter;
        if (savedPagePresenter == null) {
            return;
        }
        this.exitDialogHelper = new ExitDialogHelper(this);
        // Forwards an item position from the adapter to presenter.onItemClick.
        final class ItemClickAction extends Lambda implements Function1 {
            public final void execute(int i) {
                SavedPagePresenter itemPresenter = SavedPageActivity.access$getPresenter$p(SavedPageActivity.this);
                if (itemPresenter != null) {
                    itemPresenter.onItemClick(i);
                }
            }

            @Override
            public Object invoke(Object o) {
                execute(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public ItemClickAction() {
                super(1);
            }
        }
        SavedPageAdapter savedPageAdapter = new SavedPageAdapter(savedPagePresenter, new ItemClickAction());
        SavedPagePresenter savedPagePresenter2 = this.presenter;
        if ((savedPagePresenter2 == null ? null : savedPagePresenter2.getLaunchState()) == AppLaunchState.FEED) {
            final class LoadMoreAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    execute();
                    return Unit.INSTANCE;
                }

                public final void execute() {
                    SavedPagePresenter loadPresenter = SavedPageActivity.access$getPresenter$p(SavedPageActivity.this);
                    if (loadPresenter != null) {
                        loadPresenter.loadMore();
                    }
                }

                public LoadMoreAction() {
                    super(0);
                }
            }
            savedPageAdapter.setOnLoadMoreListener(new LoadMoreAction());
            // Retrying after a failed page calls the same loadMore as a normal load-more trigger.
            final class RetryAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    execute();
                    return Unit.INSTANCE;
                }

                public final void execute() {
                    SavedPagePresenter retryPresenter = SavedPageActivity.access$getPresenter$p(SavedPageActivity.this);
                    if (retryPresenter != null) {
                        retryPresenter.loadMore();
                    }
                }

                public RetryAction() {
                    super(0);
                }
            }
            savedPageAdapter.setOnRetryClickListener(new RetryAction());
        }
        ((RecyclerView) findViewById(R.id.rv_content)).setAdapter(savedPageAdapter);
        Unit unit = Unit.INSTANCE;
        this.adapter = savedPageAdapter;
        SavedPagePresenter savedPagePresenter3 = this.presenter;
        if ((savedPagePresenter3 == null ? null : savedPagePresenter3.getLaunchState()) == AppLaunchState.FEED) {
            ((RecyclerView) findViewById(R.id.rv_content)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    super.onScrolled(recyclerView, i, i2);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    StaggeredGridLayoutManager staggeredGridLayoutManager = layoutManager instanceof StaggeredGridLayoutManager ? (StaggeredGridLayoutManager) layoutManager : null;
                    if (staggeredGridLayoutManager == null) {
                        return;
                    }
                    // positions receives the first visible item of each span, and only span 0
                    // decides. For example, first positions {6, 7} show the button, while {5, 4}
                    // hide it.
                    int[] findFirstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(SavedPageActivity.access$getPositions$p(SavedPageActivity.this));
                    if (findFirstVisibleItemPositions[0] > 5) {
                        SavedPageActivity.access$showBackToTop(SavedPageActivity.this);
                    } else {
                        SavedPageActivity.access$hideBackToTop(SavedPageActivity.this);
                    }
                }

                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    super.onScrollStateChanged(recyclerView, i);
                    // Impressions are counted once scrolling stops, not
                    // on every frame.
                    if (i == RecyclerView.SCROLL_STATE_IDLE) {
                        SavedPageActivity.access$trackVisibleItems(SavedPageActivity.this);
                    }
                }
            });
        }
        ((CommonTitleBar) findViewById(R.id.title_bar)).setBackClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SavedPageActivity.onReturnClick(SavedPageActivity.this, view);
            }
        });
        ((CommonTitleBar) findViewById(R.id.title_bar)).setMenuClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SavedPageActivity.onMenuClick(SavedPageActivity.this, view);
            }
        });
        ((ImageView) findViewById(R.id.iv_back_to_above)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SavedPageActivity.onBackToTopClick(SavedPageActivity.this, view);
            }
        });
        ((TextView) findViewById(R.id.tv_open_image)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SavedPageActivity.onOpenImageClick(SavedPageActivity.this, view);
            }
        });
        // The new style shows the background, the state text and the open-image button, and hides
        // the old state text. The old style is the exact inverse.
        if (SaveStyleConfig.isNewSaveStyle()) {
            ((TextView) findViewById(R.id.tv_save_state_old)).setVisibility(View.GONE);
            findViewById(R.id.view_save_bg).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_save_state)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_open_image)).setVisibility(View.VISIBLE);
            return;
        }
        ((TextView) findViewById(R.id.tv_save_state_old)).setVisibility(View.VISIBLE);
        findViewById(R.id.view_save_bg).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_save_state)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_open_image)).setVisibility(View.GONE);
    }

    /**
     * The title back button logs "return(hp)" and then goes through onBackPressed. The
     * progress-bar, file cleanup and exit-dialog rules there all apply.
     */
    public static final void onReturnClick(SavedPageActivity activity, View view) {
        SavedPagePresenter savedPagePresenter = activity.presenter;
        if (savedPagePresenter != null) {
            ISavedPagePresenter.DefaultImpls.trackClick(savedPagePresenter, "return(hp)", null, 2, null);
        }
        activity.onBackPressed();
    }

    /**
     * The menu button logs "back". Unlike onReturnClick it skips the watermark cleanup, and when
     * no dialog should show it goes home through exitActivity.
     */
    public static final void onMenuClick(SavedPageActivity activity, View view) {
        SavedPagePresenter savedPagePresenter = activity.presenter;
        if (savedPagePresenter != null) {
            ISavedPagePresenter.DefaultImpls.trackClick(savedPagePresenter, "back", null, 2, null);
        }
        ExitDialogHelper exitDialogHelper = activity.exitDialogHelper;
        if (Intrinsics.areEqual(exitDialogHelper != null ? Boolean.valueOf(exitDialogHelper.shouldShow()) : null, Boolean.TRUE)) {
            ExitDialogHelper exitDialogHelper2 = activity.exitDialogHelper;
            if (exitDialogHelper2 != null) {
                exitDialogHelper2.showDialog(activity, "");
            }
        } else {
            activity.exitActivity();
        }
    }

    /**
     * ClickGuard.canClick gates repeated taps before the scroll starts.
     */
    public static final void onBackToTopClick(SavedPageActivity activity, View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        activity.scrollToTop();
    }

    /**
     * Opens the saved image in a read-only preview with sharing. Nothing happens if the presenter
     * is missing or reports no saved path.
     */
    public static final void onOpenImageClick(SavedPageActivity activity, View view) {
        SavedPagePresenter savedPagePresenter = activity.presenter;
        String savedPath = null;
        if (savedPagePresenter != null) {
            ISavedPagePresenter.DefaultImpls.trackClick(savedPagePresenter, "open", null, 2, null);
        }
        SavedPagePresenter savedPagePresenter2 = activity.presenter;
        if (savedPagePresenter2 != null) {
            savedPath = ISavedPagePresenter.DefaultImpls.getSavedPath(savedPagePresenter2, false, 1, null);
        }
        if (savedPath == null) {
            return;
        }
        PreviewConfig.Builder builder = new PreviewConfig.Builder();
        builder.setType(3);
        builder.setFrom("saved_page");
        builder.setActivity(activity);
        builder.setImagePaths(kotlin.collections.CollectionsKt.listOf(savedPath));
        builder.setEditable(false);
        builder.setShareHelper(new ShareHelper());
        AlbumPreviewActivity.start(builder.build());
    }

    /**
     * Navigates home before finishing, so the user lands on the home page rather than on the
     * previous activity.
     */
    public final void exitActivity() {
        if (!isTaskRoot()) {
            overridePendingTransition(com.solvidor.xprojects.R.anim.activity_close_enter, com.solvidor.xprojects.R.anim.activity_close_exit);
        }
        PageRouter.goHome(this, true);
        finish();
    }

    /**
     * Resets the button to hidden at scale 0 instantly, which also makes the next hideBackToTop
     * return early. It then smooth-scrolls the list to position 0.
     */
    public final void scrollToTop() {
        ((ImageView) findViewById(R.id.iv_back_to_above)).setScaleX(0.0f);
        ((ImageView) findViewById(R.id.iv_back_to_above)).setScaleY(0.0f);
        ((ImageView) findViewById(R.id.iv_back_to_above)).setVisibility(View.GONE);
        ((RecyclerView) findViewById(R.id.rv_content)).smoothScrollToPosition(0);
    }

    /**
     * Returns early when the scale is 0, meaning already hidden, or while a hide is running. A
     * running show is cancelled, so the shrink starts from whatever scale it had reached. The
     * shrink lasts 480 ms with deceleration and sets the button GONE at its end.
     */
    public final void hideBackToTop() {
        Boolean bool = null;
        if (((ImageView) findViewById(R.id.iv_back_to_above)).getScaleX() == 0.0f) {
            return;
        }
        AnimatorSet animatorSet = this.hideAnimator;
        if (Intrinsics.areEqual(animatorSet == null ? null : Boolean.valueOf(animatorSet.isStarted()), Boolean.TRUE)) {
            return;
        }
        AnimatorSet animatorSet2 = this.showAnimator;
        if (Intrinsics.areEqual(animatorSet2 != null ? Boolean.valueOf(animatorSet2.isStarted()) : bool, Boolean.TRUE)) {
            AnimatorSet animatorSet3 = this.showAnimator;
            if (animatorSet3 != null) {
                animatorSet3.cancel();
            }
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat((ImageView) findViewById(R.id.iv_back_to_above), "scaleX", ((ImageView) findViewById(R.id.iv_back_to_above)).getScaleX(), 0.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat((ImageView) findViewById(R.id.iv_back_to_above), "scaleY", ((ImageView) findViewById(R.id.iv_back_to_above)).getScaleY(), 0.0f);
        AnimatorSet animatorSet4 = new AnimatorSet();
        animatorSet4.setInterpolator(new DecelerateInterpolator());
        animatorSet4.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet4.setDuration(480L);
        animatorSet4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ((ImageView) SavedPageActivity.this.findViewById(R.id.iv_back_to_above)).setVisibility(View.GONE);
            }
        });
        animatorSet4.start();
        Unit unit = Unit.INSTANCE;
        this.hideAnimator = animatorSet4;
    }

    /**
     * Makes the button visible first, then grows it to scale 1 over 480 ms with overshoot. It
     * returns early when the button is already at full scale or while a show runs, and it cancels
     * a running hide.
     */
    public final void showBackToTop() {
        Boolean bool = null;
        ((ImageView) findViewById(R.id.iv_back_to_above)).setVisibility(View.VISIBLE);
        if (((ImageView) findViewById(R.id.iv_back_to_above)).getScaleX() == 1.0f) {
            return;
        }
        AnimatorSet animatorSet = this.showAnimator;
        if (Intrinsics.areEqual(animatorSet == null ? null : Boolean.valueOf(animatorSet.isStarted()), Boolean.TRUE)) {
            return;
        }
        AnimatorSet animatorSet2 = this.hideAnimator;
        if (Intrinsics.areEqual(animatorSet2 != null ? Boolean.valueOf(animatorSet2.isStarted()) : bool, Boolean.TRUE)) {
            AnimatorSet animatorSet3 = this.hideAnimator;
            if (animatorSet3 != null) {
                animatorSet3.cancel();
            }
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat((ImageView) findViewById(R.id.iv_back_to_above), "scaleX", ((ImageView) findViewById(R.id.iv_back_to_above)).getScaleX(), 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat((ImageView) findViewById(R.id.iv_back_to_above), "scaleY", ((ImageView) findViewById(R.id.iv_back_to_above)).getScaleY(), 1.0f);
        AnimatorSet animatorSet4 = new AnimatorSet();
        animatorSet4.setInterpolator(new OvershootInterpolator());
        animatorSet4.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet4.setDuration(480L);
        animatorSet4.start();
        Unit unit = Unit.INSTANCE;
        this.showAnimator = animatorSet4;
    }

    /**
     * Reports impressions for the range from span 0's first visible item to span 1's last visible
     * item. Both lookups share the positions array, so the second call overwrites the first.
     * Nothing is reported unless first is at least 0, first is not past last, and last comes
     * before the adapter's final position.
     */
    public final void trackVisibleItems() {
        StaggeredGridLayoutManager staggeredGridLayoutManager;
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) findViewById(R.id.rv_content)).getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        } else {
            staggeredGridLayoutManager = null;
        }
        if (staggeredGridLayoutManager == null) {
            return;
        }
        int[] findFirstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(this.positions);
        int i = findFirstVisibleItemPositions[0];
        int[] findLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(this.positions);
        int i2 = findLastVisibleItemPositions[1];
        SavedPageAdapter savedPageAdapter = this.adapter;
        if (savedPageAdapter == null) {
            return;
        }
        int lastIndex = savedPageAdapter.getItemCount() - 1;
        // Example: 12 items give lastIndex 11. A visible range of 2..7 is walked, while a range of
        // 2..11 reports nothing at all.
        if (i >= 0 && i2 < lastIndex && i <= i2) {
            IntIterator iterator = new IntRange(i, i2).iterator();
            while (iterator.hasNext()) {
                int nextInt = iterator.nextInt();
                FeedBean feedItem = savedPageAdapter.getData(nextInt);
                Object content = feedItem == null ? null : feedItem.getContent();
                // Only MaterialBean content is reported. Positions with no item, no content or
                // another content type are skipped.
                if (content == null || !(content instanceof MaterialBean)) {
                    continue;
                }
                MaterialBean materialBean = (MaterialBean) content;
                // reportedIds keeps its entries for the activity's whole lifetime, across appended
                // pages. Each material id is therefore reported at most once, even when it is
                // scrolled past again.
                if (this.reportedIds.contains(materialBean.id)) {
                    continue;
                }
                String categoryId = String.valueOf(materialBean.getCategoryId());
                String itemId = String.valueOf(materialBean.getItemId());
                String trackType = MaterialTrackUtils.getTrackType(materialBean);
                // the reported position does not count the first adapter item
                nextInt--;
                // Adapter position 3, for example, is sent as "2".
                FeedTracker.trackImpression(categoryId, itemId, "material", trackType, String.valueOf(nextInt), materialBean.getTitle(), "saved_page", materialBean.getTrackInfo());
                this.reportedIds.add(materialBean.id);
            }
        }
    }

    /**
     * Static accessors used by the local classes and listeners above to read presenter and
     * positions and to call the tracking and back-to-top methods.
     */
    public static final SavedPagePresenter access$getPresenter$p(SavedPageActivity activity) {
        return activity.presenter;
    }

    public static final int[] access$getPositions$p(SavedPageActivity activity) {
        return activity.positions;
    }

    public static final void access$trackVisibleItems(SavedPageActivity activity) {
        activity.trackVisibleItems();
    }

    public static final void access$hideBackToTop(SavedPageActivity activity) {
        activity.hideBackToTop();
    }

    public static final void access$showBackToTop(SavedPageActivity activity) {
        activity.showBackToTop();
    }
}
