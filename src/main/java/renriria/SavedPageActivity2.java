/*
 * Shows the page that follows a saved image. It reads the image path, a second path and an
 * optional statistics object from the launching intent, attaches a CompletePresenter, builds a
 * TemplateAdapter for the RecyclerView and asks the presenter for the first page. The presenter
 * answers through the listener callbacks here. These show or hide the progress bar, the error
 * overlay and the loading text, set the adapter's load state and rows, or open another page and
 * finish. Adapter and toolbar taps are throttled by ClickGuard and logged with EventTracker before
 * going to the presenter, a dialog or ShareHelper. The EventBus subscription is registered in
 * onCreate and released in onDestroy.
 */
package renriria;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.filter.camera.lite.R;

import app.core.common.ui.BaseMvpActivity;
import app.common.base.ui.LoadMoreAdapter;
import app.common.base.ui.LoadState;
import app.main.base.common.BannerAdapter2.EventTracker;
import app.client.base.core.config.FeatureFlags;
import app.common.base.ui.gameplay.ClickGuard;
import app.common.core.feature.gameplay.EventBus;
import app.common.core.feature.gameplay.EventBus.PermissionCallback;
import soldenor.oflfjased.deassof.mimerel.gameplay.SharedState;
import com.bramerel.app.ui.launch.holder.PhotoActionListener;
import com.bramerel.app.ui.launch.holder.TemplateAdapter;
import app.client.common.module.launch.dialog.PreviewDialogFragment;
import app.photo.editor.feature.launch.dialog.WatchVideoDialog;
import app.photo.editor.feature.launch.share.ShareTracker;
import com.bramerel.editor.app.launch.presenter.impl.CompletePresenter;
import com.bramerel.app.ui.launch.contract.FeedLoadListener;
import app.ui.home.main.feed.bean.FeedBean;
import app.photo.core.feature.home.support.PageRouter;
import app.sdk.core.policy.config.ShareHelper;
import app.camera.core.util.ToastUtils;
import app.base.common.util.support.DeviceInfo;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SavedPageActivity2 extends BaseMvpActivity implements FeedLoadListener,  PhotoActionListener, PermissionCallback {

    /**
     * Comes from the "extra_statistic" serializable extra and may be null, so each tracking call
     * below reads its fields through a null check.
     */
    public DeviceInfo statistic;

    /**
     * Never null once readIntentExtras has run; a missing extra becomes an empty string.
     */
    public String imagePath = "";

    /**
     * Same rule as imagePath. This path is given to the adapter as its title and is shared instead
     * of imagePath once the adapter reports a title.
     */
    public String noWatermarkPath = "";

    /**
     * Holds the CompletePresenter attached in onCreate. Every use null-checks it first.
     */
    public ShareTracker presenter;

    /**
     * Built in initViews. onDestroy clears its three listeners.
     */
    public TemplateAdapter adapter;

    @Override
    public int getLayoutId() {
        return com.solvidor.xprojects.R.layout.ab;
    }

    /**
     * The order matters. Extras are read before loadData passes them to the presenter, and
     * initViews runs before loadData so any result the presenter delivers finds the adapter and
     * views in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
        readIntentExtras();
        CompletePresenter presenter = new CompletePresenter();
        attachPresenter(presenter);
        this.presenter = presenter;
        initViews();
        loadData();
        // With no statistic extra, the task id, task name, manufacturer and fingerprint are all
        // sent as null.
        EventTracker.trackPage("saved_page",
                statistic == null ? null : statistic.taskId,
                statistic == null ? null : statistic.taskName,
                null,
                statistic == null ? null : statistic.manufacturer,
                null,
                null,
                null,
                statistic == null ? null : statistic.fingerprint,
                null,
                null,
                1768,
                null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        // Clearing the listeners stops the adapter from keeping references to this activity and
        // its lambdas.
        TemplateAdapter templateAdapter = this.adapter;
        if (templateAdapter != null) {
            templateAdapter.setListener(null);
            templateAdapter.setOnRetryListener(null);
            templateAdapter.setOnLoadMoreListener(null);
        }
    }

    /**
     * Runs on the main thread. A null event or any code other than 6 is ignored; code 6 does the
     * same work as the beta-channel branch of onPhotoShare.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBus.Event<?> event) {
        Integer type = event == null ? null : event.getCode();
        if (type != null && type == 6) {
            TemplateAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setTitle(noWatermarkPath);
            }
            ShareTracker share = presenter;
            if (share != null) {
                share.onShareCancel();
            }
        }
    }

    /**
     * Results that arrive after finish() or destruction are dropped through this check, so no
     * views are touched on a dead activity.
     */
    public final boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Turns missing string extras into empty strings, so later equality checks and share lists
     * never see null. The remaining extras are read, but their values are not kept.
     */
    public final void readIntentExtras() {
        String stringExtra = getIntent().getStringExtra("image_path");
        this.imagePath = stringExtra == null ? "" : stringExtra;
        String stringExtra2 = getIntent().getStringExtra("no_market_original_bitmap_cache_file_path");
        this.noWatermarkPath = stringExtra2 != null ? stringExtra2 : "";
        this.statistic = (DeviceInfo) getIntent().getSerializableExtra("extra_statistic");
        getIntent().getStringExtra("puzzle_type");
        getIntent().getIntExtra("picture_count", 0);
        if (getIntent() != null) {
            getIntent().getIntExtra("extra_arg1", 0);
        }
        if (getIntent() != null) {
            getIntent().getIntExtra("extra_arg2", 0);
        }
    }

    /**
     * Each view lookup is null-checked, so a layout without one of these views only loses that
     * click handler.
     */
    public final void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_complete_back);
        if (imageView != null) {
            imageView.setOnClickListener(this::onBackClick);
        }
        ImageView imageView2 = (ImageView) findViewById(R.id.iv_complete_menu);
        if (imageView2 != null) {
            imageView2.setOnClickListener(this::onMenuClick);
        }
        ImageView shareView = (ImageView) findViewById(R.id.iv_complete_share);
        if (shareView != null) {
            shareView.setOnClickListener(this::onShareClick);
        }
        TemplateAdapter adapter = new TemplateAdapter();
        adapter.setListener(this);
        // Retry requests the same next page as load-more, through onShareComplete.
        adapter.setOnRetryListener(() -> {
            ShareTracker share = presenter;
            if (share != null) {
                share.onShareComplete();
            }
            return Unit.INSTANCE;
        });
        // The load-more callback appends the next page (onShareComplete, as retry does); onShareDismiss
        // is loadData's first page and would add the photo row and that page again.
        // Posted: the footer's bind calls it while the list lays out, when new rows can't be announced.
        adapter.setOnLoadMoreListener(() -> {
            getWindow().getDecorView().post(() -> {
                ShareTracker share = presenter;
                if (share != null) {
                    share.onShareComplete();
                }
            });
            return Unit.INSTANCE;
        });
        this.adapter = adapter;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_complete_content);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
    }

    /**
     * onShareStart goes first because it hands the presenter both paths and the statistic before
     * onShareDismiss asks for the first page.
     */
    public final void loadData() {
        ShareTracker share = this.presenter;
        if (share != null) {
            share.onShareStart(this.imagePath, this.noWatermarkPath, this.statistic);
            share.onShareDismiss();
        }
    }

    /**
     * Load-more hides the full-screen progress bar, unlike onRefreshStart, which shows it.
     */
    @Override
    public void onLoadMoreStart() {
        ProgressBarView progressBarView = (ProgressBarView) findViewById(R.id.circle_co_progress_bar);
        if (progressBarView != null) {
            progressBarView.hide();
        }
    }

    /**
     * success works as three states: TRUE sets COMPLETE, FALSE sets NO_DATA, and null counts as a
     * failure. On null, NET_ERROR and a toast happen only if errMsg has non-blank text. For
     * example, null with " " only hides the error overlay.
     */
    @Override
    public void onLoadMoreComplete(Boolean success, String errMsg) {
        if (!isActivityAlive()) {
            return;
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.iv_error_loading);
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
        if (success == null) {
            if (!(errMsg == null || StringsKt.isBlank(errMsg))) {
                LoadMoreAdapter loadMoreAdapter = this.adapter;
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.setLoadState(LoadState.NET_ERROR);
                }
                if (!(errMsg == null || errMsg.length() == 0)) {
                    ToastUtils.show(this, errMsg);
                }
            }
        } else if (Intrinsics.areEqual(success, Boolean.TRUE)) {
            LoadMoreAdapter loadMoreAdapter2 = this.adapter;
            if (loadMoreAdapter2 != null) {
                loadMoreAdapter2.setLoadState(LoadState.COMPLETE);
            }
        } else if (Intrinsics.areEqual(success, Boolean.FALSE)) {
            LoadMoreAdapter loadMoreAdapter3 = this.adapter;
            if (loadMoreAdapter3 != null) {
                loadMoreAdapter3.setLoadState(LoadState.NO_DATA);
            }
        }
    }

    /**
     * setSameImage is true when the two paths are equal, including when both extras were missing
     * and both are "". The clear flag is passed to setData unchanged.
     */
    @Override
    public void onItemsLoaded(List<FeedBean> list, boolean clear) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (!isActivityAlive()) {
            return;
        }
        TemplateAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setSameImage(Intrinsics.areEqual(this.imagePath, this.noWatermarkPath));
        }
        LoadMoreAdapter loadMoreAdapter = this.adapter;
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setData(list, clear);
        }
    }

    @Override
    public void onRefreshStart() {
        ProgressBarView progressBarView = (ProgressBarView) findViewById(R.id.circle_co_progress_bar);
        if (progressBarView != null) {
            progressBarView.show();
        }
    }

    /**
     * The overlay stays hidden only when success is TRUE. Null or FALSE shows it.
     */
    @Override
    public void onRefreshComplete(Boolean success, String errMsg) {
        if (!isActivityAlive()) {
            return;
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.iv_error_loading);
        if (frameLayout != null) {
            frameLayout.setVisibility(Intrinsics.areEqual(success, Boolean.TRUE) ? View.GONE : View.VISIBLE);
        }
        // The checks run in order. Any non-blank errMsg shows one fixed string; failing that,
        // FALSE shows another; otherwise the list scrolls to the top. For example, success null
        // with errMsg null shows the overlay and still scrolls to position 0.
        String message = errMsg;
        if (!(message == null || StringsKt.isBlank(message))) {
            ToastUtils.show(this, getString(com.solvidor.xprojects.R.string.a1g));
        } else if (Intrinsics.areEqual(success, Boolean.FALSE)) {
            ToastUtils.show(this, getString(com.solvidor.xprojects.R.string.nx));
        } else {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_complete_content);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * The loading indicator is the tv_toast view, which is shown here and hidden again by
     * hideLoading.
     */
    @Override
    public void showLoading() {
        if (!isActivityAlive()) {
            return;
        }
        TextView textView = (TextView) findViewById(R.id.tv_toast);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message text is not displayed; only the error overlay is shown. Unlike the callbacks
     * around it, this runs even after the activity is finishing.
     */
    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.iv_error_loading);
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (!isActivityAlive()) {
            return;
        }
        TextView textView = (TextView) findViewById(R.id.tv_toast);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The custom transition is applied only when this activity is not the task root. Then the page
     * opens and this activity finishes.
     */
    @Override
    public void onEmpty() {
        if (!isTaskRoot()) {
            overridePendingTransition(com.solvidor.xprojects.R.anim.o, com.solvidor.xprojects.R.anim.p);
        }
        PageRouter.openPage(this, false);
        finish();
    }

    @Override
    public void onError() {
        // stringPlus appends the sample size as text, so a null value would appear as "null" in
        // the link.
        PageRouter.openPageWithArgs(this, Intrinsics.stringPlus("xapplink://app.example/select_photo?EnableCameraIcon=true&EDIT_MODE=1&toWhere=", SharedState.INSTANCE.getSampleSize()), "saved_page", "saved_page");
        finish();
    }

    @Override
    public void onLoadingChanged(boolean z) {
        // The boolean becomes "1" or "0" in the isMakeHeader parameter.
        PageRouter.openPageWithArgs(this, Intrinsics.stringPlus("xapplink://app.example/select_photo?EnableCameraIcon=true&EDIT_MODE=21&isMakeHeader=", z ? "1" : "0"), "saved_page", "saved_page");
        finish();
    }

    @Override
    public void onDataCleared() {
        // The feature flag decides between the two take-photo routes.
        PageRouter.openPageWithArgs(this, FeatureFlags.isCameraPreviewEnabled() ? "xapplink://app.example/takephoto" : "xapplink://app.example/takephoto_v2", "saved_page", "saved_page");
        finish();
    }

    @Override
    public void onLoadMoreEnd() {
        PageRouter.openPageWithArgs(this, "xapplink://app.example/collage", "saved_page", "saved_page");
        finish();
    }

    @Override
    public void onPositionSelected(int position) {
    }

    /**
     * Each host resume shows the error overlay again. Nothing here hides it; hiding happens only
     * in the refresh and load-more callbacks.
     */
    @Override
    public void onHostResumed() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.iv_error_loading);
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the adapter's title to noWatermarkPath, which later switches onPhotoOpen to sharing
     * that path.
     */
    @Override
    public void onRetry() {
        TemplateAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setTitle(this.noWatermarkPath);
        }
    }

    /**
     * functionType is put into the function query parameter as-is, with type fixed to camera.
     */
    @Override
    public void onItemSelected(String functionType) {
        Intrinsics.checkNotNullParameter(functionType, "functionType");
        PageRouter.openPageWithArgs(this, "xapplink://app.example/function_play?function=" + functionType + "&type=camera", "saved_page", "saved_page");
        finish();
    }

    /**
     * ClickGuard drops rapid repeat taps before anything is logged. The template id is both
     * tracked and handed to the presenter.
     */
    @Override
    public void onPhotoSave(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (!ClickGuard.canClick()) {
            return;
        }
        EventTracker.trackClick("saved_page", statistic == null ? null : statistic.taskId, "template", statistic == null ? null : statistic.taskName, null, null, null, id, null, "free", null, null, null, null, null, null, null, 130352, null);
        ShareTracker share = this.presenter;
        if (share != null) {
            share.onShareError(id);
        }
    }

    /**
     * Shares noWatermarkPath when the adapter reports a title, otherwise imagePath. A null adapter
     * also falls back to imagePath.
     */
    @Override
    public void onPhotoOpen(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        if (!ClickGuard.canClick()) {
            return;
        }
        EventTracker.trackClick("saved_page", statistic == null ? null : statistic.taskId, "share", statistic == null ? null : statistic.taskName, null, null, null, statistic == null ? null : statistic.manufacturer, null, "free", null, "more", null, null, null, null, null, 128304, null);
        TemplateAdapter adapter = this.adapter;
        ShareHelper.share(this, null, null, null, Intrinsics.areEqual(adapter == null ? null : Boolean.valueOf(adapter.getHasTitle()), Boolean.TRUE) ? CollectionsKt.listOf(this.noWatermarkPath) : CollectionsKt.listOf(this.imagePath), false);
    }

    /**
     * Outside the beta channel, a dialog lets the user watch a video (which calls onShareShow) or
     * subscribe (which opens VipBuyLauncher with the task id), and the method returns. On the beta
     * channel, the title is set and onShareCancel runs right away, as for event code 6.
     */
    @Override
    public void onPhotoShare(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        if (!ClickGuard.canClick()) {
            return;
        }
        EventTracker.trackClick("saved_page", statistic == null ? null : statistic.taskId, "share", statistic == null ? null : statistic.taskName, null, null, null, statistic == null ? null : statistic.manufacturer, null, "free", null, "more", null, null, null, null, null, 128304, null);
        if (!FeatureFlags.isBetaChannel()) {
            WatchVideoDialog removeWatermarkDialog = new WatchVideoDialog();
            removeWatermarkDialog.setOnWatchVideoListener(() -> {
                ShareTracker share = presenter;
                if (share != null) {
                    share.onShareShow();
                }
                return Unit.INSTANCE;
            });
            removeWatermarkDialog.setOnSubscribeListener(() -> {
                VipBuyLauncher.launch(this, statistic == null ? null : statistic.taskId);
                return Unit.INSTANCE;
            });
            removeWatermarkDialog.show(getSupportFragmentManager(), "removeWaterMark");
            return;
        }
        TemplateAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setTitle(this.noWatermarkPath);
        }
        ShareTracker presenter = this.presenter;
        if (presenter != null) {
            presenter.onShareCancel();
        }
    }

    /**
     * The tapped path goes to the preview dialog under the "image_path" argument, and the dialog
     * is shown with its class name as its tag.
     */
    @Override
    public void onPhotoDelete(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        if (!ClickGuard.canClick()) {
            return;
        }
        EventTracker.trackClick("saved_page", statistic == null ? null : statistic.taskId, "zoom", statistic == null ? null : statistic.taskName, null, null, null, statistic == null ? null : statistic.manufacturer, null, "free", null, null, null, null, null, null, null, 130352, null);
        PreviewDialogFragment previewDialogFragment = new PreviewDialogFragment();
        previewDialogFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("image_path", path)));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        previewDialogFragment.show(supportFragmentManager, PreviewDialogFragment.class.getName());
    }

    /**
     * After the throttle check and tracking, the presenter receives onShareStop.
     */
    @Override
    public void onCancel() {
        if (!ClickGuard.canClick()) {
            return;
        }
        EventTracker.trackClick("saved_page", statistic == null ? null : statistic.taskId, "again", statistic == null ? null : statistic.taskName, null, null, null, statistic == null ? null : statistic.manufacturer, null, "free", null, null, null, null, null, null, null, 130352, null);
        ShareTracker presenter = this.presenter;
        if (presenter != null) {
            presenter.onShareStop();
        }
    }

    /**
     * Unlike the other handlers, back is not throttled by ClickGuard, so every tap is tracked
     * before onBackPressed runs.
     */
    private void onBackClick(View view) {
        EventTracker.trackClick("saved_page", statistic == null ? null : statistic.taskId, "back", statistic == null ? null : statistic.taskName, null, null, null, statistic == null ? null : statistic.manufacturer, null, "free", null, null, null, null, null, null, null, 130352, null);
        onBackPressed();
    }

    /**
     * The "done" button is tracked and then hands control to the presenter through onShareSave.
     */
    private void onMenuClick(View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        EventTracker.trackClick("saved_page", statistic == null ? null : statistic.taskId, "done", statistic == null ? null : statistic.taskName, null, null, null, statistic == null ? null : statistic.manufacturer, null, "free", null, null, null, null, null, null, null, 130352, null);
        ShareTracker presenter = this.presenter;
        if (presenter != null) {
            presenter.onShareSave();
        }
    }

    /**
     * Goes through onPhotoOpen, so the toolbar share button uses the same throttle, tracking and
     * choice of path as the adapter's share action.
     */
    private void onShareClick(View view) {
        onPhotoOpen("");
    }
}
