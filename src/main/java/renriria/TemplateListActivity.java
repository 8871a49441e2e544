/*
 * Shows a paged template list with pull-to-refresh and reacts to a feed presenter's callbacks.
 * onCreate binds a TemplateFeed, stores it, wires the views and adapter, and only then asks the
 * presenter to start loading. The callbacks stop the refresh spinner and switch either the
 * adapter's load state or the full-page state view between loading, data, error and empty modes.
 * Refresh gestures, the adapter's hooks and the reload button all call back into the stored
 * presenter. Tapping an item opens a template list for that sticker and logs the click.
 */
package renriria;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.filter.camera.lite.R;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.photo.core.feature.home.navigation.TemplateListLauncher;
import com.beldarex.app.main.mine.works.adapter.ItemAdapter;
import soldenor.oflfjased.deassof.mimerel.da.wsjsd.oflfjased.FeedStateListener;
import app.camera.core.feature.material.template.presenter.TemplateFeed;
import app.client.core.ui.home.section.banner.BannerItemsCallback;
import app.camera.core.feature.stats.Tracker;
import app.camera.core.ui.BaseActivity;
import app.common.base.ui.LoadState;
import app.camera.core.util.ToastUtils;

import java.util.List;

public final class TemplateListActivity extends BaseActivity  implements BannerItemsCallback {
    /**
     * Null until onCreate assigns it; each caller checks for null before use.
     */
    public FeedStateListener presenter;

    /**
     * Read from extra_title and shown only when not blank.
     */
    public String pageTitle;

    /**
     * Built in initViews; callbacks that run while it is null skip their adapter updates.
     */
    public ItemAdapter adapter;

    /**
     * Swipe-to-refresh target; does nothing while no presenter is stored.
     */
    public static final void handleRefresh(TemplateListActivity activity) {
        FeedStateListener presenter = activity.presenter;
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * Title bar back button; behaves like a system back press.
     */
    public static final void handleBackClick(TemplateListActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pageTitle = getIntent().getStringExtra("extra_title");
        TemplateFeed  stickerPresenter = new TemplateFeed();
        // Bound first, then stored in presenter; initViews follows, and loading starts only after
        // both.
        bindPresenter(stickerPresenter);
        Unit unit = Unit.INSTANCE;
        this.presenter = stickerPresenter;
        initViews();
        FeedStateListener presenter = this.presenter;
        if (presenter != null) {
            // Starts the first load after the adapter is attached to the list.
            presenter.onLoadStart();
        }
        Tracker.reportPageEvent("material_card", "create_page_more", null, null, null, null, null, null, null, "template", null, null, 3580, null);
    }
    @Override
    public void hideLoading() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ExceptionLayout esLayout = (ExceptionLayout)this.findViewById(R.id.page_load_state_view);
        if (esLayout != null) {
            esLayout.setLayoutState(ExceptionLayout.LayoutState.DATA);
        }
    }


    @Override
    public void onLoadResult(Boolean success, String errorMessage) {
        // The nullable success picks the outcome: null with a non-blank message sets NET_ERROR and
        // toasts the message, null with a null or blank message only stops the spinner, true sets
        // COMPLETE and false sets NO_DATA.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        boolean emptyError = false;
        if (success == null) {
            if (errorMessage == null || StringsKt.isBlank(errorMessage)) {
                emptyError = true;
            }
            if (!emptyError) {
                ItemAdapter itemAdapter = this.adapter;
                if (itemAdapter != null) {
                    itemAdapter.setLoadState(LoadState.NET_ERROR);
                }
                ToastUtils.showToast(this,errorMessage);
            }
        } else if (Intrinsics.areEqual(success, true)) {
            ItemAdapter itemAdapter = this.adapter;
            if (itemAdapter != null) {
                itemAdapter.setLoadState(LoadState.COMPLETE);
            }
        } else if (Intrinsics.areEqual(success, false)) {
            ItemAdapter itemAdapter = this.adapter;
            if (itemAdapter != null) {
                itemAdapter.setLoadState(LoadState.NO_DATA);
            }
        }
    }

    @Override
    public void onRefreshComplete(Boolean success, String errorMessage) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // True when errorMessage is not blank: a message such as timeout shows string a1g even if
        // success is true, a null message with success false shows string nx, and success true or
        // null without a message scrolls to the top.
        if ((errorMessage == null || StringsKt.isBlank(errorMessage) ? 1 : 0) == 0) {
            ToastUtils.showToast(this,getString(com.solvidor.xprojects.R.string.a1g));
        } else if (Intrinsics.areEqual(success, false)) {
            ToastUtils.showToast(this,getString(com.solvidor.xprojects.R.string.nx));
        } else {
            RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.rv_template_list);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onHostPaused() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Shows the NO_NET state on the page view after stopping the spinner.
        ExceptionLayout esLayout = (ExceptionLayout)this.findViewById(R.id.page_load_state_view);
        if (esLayout != null) {
            esLayout.setLayoutState(ExceptionLayout.LayoutState.NO_NET);
        }
    }
    @Override
    public void onHostResumed() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ExceptionLayout esLayout = (ExceptionLayout)this.findViewById(R.id.page_load_state_view);
        if (esLayout != null) {
            // Shows EMPTY_NO_TRY on the page view after stopping the spinner.
            esLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY_NO_TRY);
        }
    }


    @Override
    public void showLoading() {
        ExceptionLayout esLayout = (ExceptionLayout)this.findViewById(R.id.page_load_state_view);
        // Only the page view changes; the refresh spinner is left as it is.
        if (esLayout != null) {
            esLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        }
    }

    @Override
    public void onItemsLoaded(List<? extends Sticker> contentList, boolean hasMore) {
        Intrinsics.checkNotNullParameter(contentList, "contentList");
        // Skips all view work once the activity is finishing or destroyed, so a late result does
        // not touch a closing screen.
        if (!this.isDestroyed() && !this.isFinishing()) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            ItemAdapter itemAdapter = this.adapter;
            if (itemAdapter != null) {
                // Adds to the items already shown and hands hasMore to the adapter with them.
                itemAdapter.appendItems(contentList, hasMore);
            }
        }
    }

    public final void initViews() {
        // A null or blank title leaves the title bar's own text.
        if (!(this.pageTitle == null || StringsKt.isBlank(this.pageTitle))) {
            CommonTitleBar titleBar = (CommonTitleBar)this.findViewById(R.id.title_bar);
            if (titleBar != null) {
                titleBar.setTitle(this.pageTitle);
            }
        }
        // Looked up again, so the back listener is set even when the title step was skipped.
        CommonTitleBar titleBar = (CommonTitleBar)this.findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setBackClickListener(view -> handleBackClick(this, view));
        }
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
        if (refreshLayout != null) {
            // The spinner color is resolved through the refresh layout's own context.
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(refreshLayout.getContext(),
                    com.solvidor.xprojects.R.color.c1));
            refreshLayout.setOnRefreshListener(() -> handleRefresh(this));
        }
        ItemAdapter  adapter=new ItemAdapter();
        // Both the refresh and load-more hooks end in presenter.loadMore, which is fetched at call
        // time, so a presenter stored later is still used.
        adapter.setOnRefreshAction(new RefreshAction());
        adapter.setOnLoadMoreAction(new LoadMoreAction());
        adapter.setOnItemClickListener(new ItemClickAction());
        Unit unit = Unit.INSTANCE;
        // Stored before the RecyclerView gets it, because setAdapter reads this field.
        this.adapter=adapter;

        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.rv_template_list);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
        ExceptionLayout esLayout = (ExceptionLayout)this.findViewById(R.id.page_load_state_view);
        if (esLayout != null) {
            // Reload restarts the first load as onCreate does, reading the presenter when clicked.
            esLayout.setReloadOnclickListener(new ExceptionLayout.ReloadListener() {
                @Override
                public void onReloadClick() {
                    FeedStateListener presenter = TemplateListActivity.this.presenter;
                    if (presenter != null) {
                        presenter.onLoadStart();
                    }
                }
            });
        }
    }
    /**
     * No-argument adapter hook returning Unit, as the adapter's function type requires.
     */
    private final class RefreshAction extends Lambda implements Function0 {
        RefreshAction(){
            super(0);
        }
        @Override
        public Object invoke(){
            runLoadMore();
            return Unit.INSTANCE;
        }
        public final void runLoadMore(){
            FeedStateListener presenter = getPresenter(TemplateListActivity.this);
            if (presenter != null) {
                presenter.loadMore();
            }
        }
    }
    private final class LoadMoreAction extends Lambda implements Function0 {
        LoadMoreAction(){
            super(0);
        }
        @Override
        public Object invoke(){
            runLoadMore();
            return Unit.INSTANCE;
        }
        public final void runLoadMore(){
            FeedStateListener presenter = getPresenter(TemplateListActivity.this);
            if (presenter != null) {
                presenter.loadMore();
            }
        }
    }
    private final class ItemClickAction extends Lambda implements Function1{
        ItemClickAction(){
            super(1);
        }
        @Override
        public Object invoke(Object sticker){
            // The adapter passes a Sticker; any other object fails the cast here.
            handleItemClick((Sticker)sticker);
            return Unit.INSTANCE;
        }
        public void handleItemClick(Sticker sticker){
            // Rejects a null sticker before its fields are read.
            Intrinsics.checkNotNullParameter(sticker, "it");
            // Opens a list for the sticker's id, its topic id as text (for example 12 becomes
            // "12") and its description.
            TemplateListLauncher.startTemplateList(TemplateListActivity.this,
                    sticker.getId(),
                    String.valueOf( sticker.getTopicId()),
                    sticker.getDescription()
            );
            // Logs the tap under the same page keys as onCreate, with the sticker id and the
            // cutout_template and picture tags.
            Tracker.reportClickEvent(
                    "material_card",
                    "create_page_more",
                    sticker.getId(),
                    null, null, null,
                    null, null, null,
                    "cutout_template",
                    "picture",
                    null, null,
                    6648, null
            );
        }
    }
    @Override
    public int getLayoutId() {
        return com.solvidor.xprojects.R.layout.bk;
    }

    /**
     * Static accessor used by the inner hooks; returns null before onCreate.
     */
    public static final FeedStateListener getPresenter(TemplateListActivity arg) {
        return arg.presenter;
    }


}
