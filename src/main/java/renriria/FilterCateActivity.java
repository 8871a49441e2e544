/*
 * Shows a list of filter groups and opens the editor for a chosen group. onCreate creates and
 * binds a FilterCategoryListPresenter, wires the views, and asks the presenter to load category
 * data. onTemplates, the TemplateCallback method, receives the resulting list. The shared
 * refreshing flag decides which progress indicator showLoading shows and which one onTemplates
 * later dismisses: the swipe spinner after a pull, the circular bar otherwise. Item taps through
 * ItemClickHandler and the ivGo button both end in startToEdit, which builds an AdConfig and
 * starts MediaSelectActivity's launcher.
 */
package renriria;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.filter.camera.lite.R;

import app.gallery.core.media.model.AdConfig;
import app.home.feature.impl.misc.OverlayAdLoader;
import app.home.feature.impl.misc.FeedNativeAdController;
import app.home.feature.impl.misc.LoggingResultListener;
import app.filter.core.feature.util.NetworkUtils;
import app.photo.core.feature.home.template.callback.TemplateCallback;
import app.editor.main.ui.filter.adapter.FilterCategoryAdapter;
import app.editor.main.ui.filter.adapter.FilterCategoryListPresenter;
import app.common.core.util.report.EventReporter;
import app.camera.core.ui.BaseActivity;
import app.media.image.effect.render.filter.FilterGroup;

import java.util.List;

public final class FilterCateActivity extends BaseActivity implements TemplateCallback {

    public final String tag = "FilterCateActivity";
    public boolean debug;
    /**
     * Built on the first getAdapter call. The ItemClickHandler passed in sends a tapped
     * FilterGroup back to this activity's startToEdit.
     */
    public final Lazy<FilterCategoryAdapter> adapter = LazyKt.lazy(() -> new FilterCategoryAdapter(new ItemClickHandler(this)));
    /**
     * True only between a swipe refresh and the next onTemplates call, so the swipe spinner stands
     * in for the circular bar.
     */
    public boolean refreshing;
    /**
     * Null until onCreate runs; showLoading does nothing while it is null.
     */
    public FilterCategoryListPresenter presenter;

    @Override
    public int getLayoutId() {
        return com.solvidor.xprojects.R.layout.ag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FilterCategoryListPresenter();
        bindPresenter(presenter);
        initView();
        // The first load passes false; refresh and retry both pass true.
        showLoading(false);
        EventReporter.reportShow("filter_category_list", null, null, null, null, null, null, null, null, null, null, 2046, null);
    }


    @Override
    public void onTemplates(List<FilterGroup> data) {
        if(debug) {
            Log.d(tag, "refreshUI:data = " + data.size());
        }
        // Dismisses whichever indicator showLoading relied on: the swipe spinner after a pull,
        // otherwise the circular bar.
        if (refreshing) {
            final SwipeRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            final ProgressBarView progressBar = findViewById(R.id.circleProgressBar);
            if (progressBar != null) {
                progressBar.hide();
            }
        }
        // Cleared for any result, empty or not, so the next plain load shows the circular bar
        // again.
        refreshing = false;
        // A non-empty result replaces the adapter items and shows the list and the ivGo button
        // instead of the retry panel.
        if (!data.isEmpty()) {
            final LinearLayout refreshView = findViewById(R.id.llRefresh);
            if (refreshView != null) {
                refreshView.setVisibility(View.GONE);
            }
            final SwipeRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            final ImageView goView = findViewById(R.id.ivGo);
            if (goView != null) {
                goView.setVisibility(View.VISIBLE);
            }
            getAdapter().setItems(data);
        } else {
            // An empty result leaves already loaded items on screen. Only when the adapter holds
            // zero items, for example when the first load returns nothing, do the retry panel
            // replace the list and ivGo hide.
            if (getAdapter().getItemCount() == 0) {
                final LinearLayout refreshView = findViewById(R.id.llRefresh);
                if (refreshView != null) {
                    refreshView.setVisibility(View.VISIBLE);
                }
                final SwipeRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
                if (refreshLayout != null) {
                    refreshLayout.setVisibility(View.GONE);
                }
                final ImageView goView = findViewById(R.id.ivGo);
                if (goView != null) {
                    goView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The group name, which may be null, goes into the LoggingResultListener used as the config
     * format. The built AdConfig is then handed with this activity to MediaSelectActivity's static
     * launcher.
     */
    public final void startToEdit(String filterGroupName) {
        if(debug) {
            Log.d(tag, "startToEdit:filterGroupName = " + filterGroupName);
        }
        MediaSelectActivity.Launcher starter = MediaSelectActivity.launcher;
        AdConfig.Builder cBuilder = new AdConfig.Builder();
        cBuilder.setFormat(new LoggingResultListener("gallery_page", "edit_page", 0, filterGroupName));
        cBuilder.setSkippable(true);
        cBuilder.setAutoRefresh(true);
        cBuilder.setRetryCount(10004);
        cBuilder.setTitle("edit_page");
        cBuilder.setListener(new FeedNativeAdController());
        cBuilder.setFiller(new OverlayAdLoader());
        AdConfig cfg = cBuilder.build();
        starter.start(this, cfg);
    }

    /**
     * isBack is passed unchanged to loadCategoryData. The circular bar is skipped during a swipe
     * refresh because the swipe spinner already shows progress, and onTemplates hides only one of
     * the two.
     */
    public final void showLoading(boolean isBack) {
        final FilterCategoryListPresenter presenter = this.presenter;
        if (presenter != null) {
            if(!refreshing) {
                final ProgressBarView progressBar = findViewById(R.id.circleProgressBar);
                if (progressBar != null) {
                    progressBar.show();
                }
            }
            presenter.loadCategoryData(isBack);
        }
    }

    public final FilterCategoryAdapter getAdapter() {
        return adapter.getValue();
    }

    /**
     * Swipe listener. refreshing must be set before showLoading runs so that the circular bar
     * stays hidden and onTemplates stops the spinner.
     */
    private void refresh() {
        refreshing = true;
        showLoading(true);
        EventReporter.reportClick("filter_category_list", null, null, "refresh", null, null, null, null, null, null, null, null, null, null, null, null, null, 131062, null);
    }

    /**
     * Bound to tvRefresh. When NetworkUtils.isConnected is false the tap neither reloads nor
     * reports.
     */
    private void retry() {
        if(NetworkUtils.isConnected()) {
            showLoading(true);
            EventReporter.reportClick("filter_category_list", null, null, "reload", null, null, null, null, null, null, null, null, null, null, null, null, null, 131062, null);
        }
    }

    /**
     * Runs in onCreate before the first load, so the listeners and the adapter are in place when
     * onTemplates arrives. Each view lookup is null-checked, so a missing view only skips its own
     * setup.
     */
    public final void initView() {
        final SwipeRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::refresh);
            refreshLayout.setColorSchemeResources(com.solvidor.xprojects.R.color.f5);
        }
        final TextView refreshView = findViewById(R.id.tvRefresh);
        if (refreshView != null) {
            refreshView.setOnClickListener(this::onRetryClick);
        }
        ImageView goView = findViewById(R.id.ivGo);
        if (goView != null) {
            goView.setOnClickListener(this::onAddClick);
        }
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Calling getAdapter here forces the lazy adapter to be created and attached.
            recyclerView.setAdapter(getAdapter());
        }
    }


    /**
     * Opens the editor for the first listed group. A null first item sends a null name both to
     * startToEdit and to the click report.
     */
    private void onAddClick(View view) {
        final FilterGroup first = getAdapter().getItem(0);
        startToEdit(first == null ? null : first.getName());
        final FilterGroup firstItem = getAdapter().getItem(0);
        EventReporter.reportClick("filter_category_list", null, null,  "add", null, null, null, null, firstItem != null ? firstItem.getName() : null, null, null, null, null, null, null, null, null, 130806, null);
    }

    private void onRetryClick(View view) {
        retry();
    }

    @Override
    public void onBackPressed() {
        // The back click is reported after the superclass has handled the back press.
        super.onBackPressed();
        EventReporter.reportClick("filter_category_list", null, null,  "back", null, null, null, null, null, null, null, null, null, null, null, null, null, 131062, null);
    }
}
