/*
 * Shows a staggered grid feed of template cards and promotion banners and relays list events to a
 * FeedPresenter, which reports back through the FeedView callbacks such as appendItems,
 * onRefreshComplete, onLoadMoreComplete and onNetworkError. Views are looked up by id on each use
 * through a helper that tolerates a missing view, so each callback does nothing on views that are
 * already gone. The presenter is created in onCreate, dropped in onDestroyView and recreated in
 * onViewCreated; its initialize call is gated by hasResumed so it runs on the first resume after
 * each creation. Whenever scrolling settles, visible Sticker and PromotionBanner items are
 * reported once per id, and the completely visible range is handed to the adapter.
 */
package app.camera.core.feature.home.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.filter.camera.lite.R;

import app.common.base.ui.LoadState;
import app.common.base.ui.ViewFragment;
import app.camera.core.feature.analytics.Tracker;
import app.camera.core.feature.common.listener.OnPositionClickListener;
import com.filter.camera.lite.feed.data.FeedItem;
import app.ui.home.main.feed.promotion.PromotionCounter;
import com.beldarex.app.main.mine.works.adapter.TemplateFeedAdapter;
import app.camera.core.feature.home.feed.contract.FeedView;
import app.camera.core.feature.home.feed.presenter.FeedPresenter;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.camera.core.util.ToastUtils;
import app.home.feed.activity.promotion.data.PromotionBanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.HashSet;
import java.util.List;

import renriria.ExceptionLayout;
import renriria.ExceptionLayout.LayoutState;

/**
 * The template feed page fragment.
 */
public final class TemplateFeedFragment extends ViewFragment implements FeedView, ExceptionLayout.ReloadListener {

	/**
	 * Null between onDestroyView and the next onViewCreated, so every use is null-checked.
	 */
	public FeedPresenter presenter;
	/**
	 * Built in setupViews and cleared in onDestroyView; the scroll listener reads this field
	 * rather than a captured local, so it stops acting once the view is destroyed.
	 */
	public TemplateFeedAdapter adapter;
	/**
	 * Told when scrolling settles (onFailure) and while it is moving (onScrolling); every use is
	 * null-checked.
	 */
	public ResultListener paginator;
	/**
	 * Reset to false whenever onViewCreated builds a new presenter, so the following onResume
	 * calls initialize on that presenter exactly once.
	 */
	public boolean hasResumed;
	/**
	 * Reusable output array for the staggered manager's visible-position queries; that manager
	 * rejects an array shorter than its span count, so this size fits at most two spans.
	 */
	public final int[] positions = new int[2];
	/**
	 * Ids already sent to analytics; nothing in this class clears it, so an item stays reported
	 * across view recreation for the life of the fragment.
	 */
	public final HashSet<String> reportedIds = new HashSet<>();

	/**
	 * Looks up a view inside the given root view.
	 *
	 * @return the view, or {@code null} when the root is {@code null} or has no such view
	 */
	private static <T extends View> T findViewById(View root, int id) {
		// The result is cast to whatever type the caller assigns it to, so asking for the wrong
		// view type fails with a ClassCastException at the call site.
		return root == null ? null : root.findViewById(id);
	}

	/**
	 * Returns the feed list.
	 *
	 * @return recycler view, or {@code null} before the view is ready
	 */
	@Override
	public RecyclerView getRecyclerView() {
		// Null before the view exists and after it is destroyed, because getView is null then.
		return findViewById(getView(), R.id.rv_template_feed);
	}

	/**
	 * Asks the presenter to refresh the feed.
	 */
	public final void requestRefresh() {
		if (presenter != null) {
			presenter.refresh();
		}
	}

	/**
	 * Shows the loading state of the page exception layout.
	 */
	@Override
	public void showLoading() {
		ExceptionLayout exceptionLayout = findViewById(getView(), R.id.page_load_state_view);
		if (exceptionLayout != null) {
			exceptionLayout.setLayoutState(LayoutState.LOADING);
		}
	}

	/**
	 * Hides the loading state and returns to the normal data state.
	 */
	@Override
	public void hideLoading() {
		ExceptionLayout exceptionLayout = findViewById(getView(), R.id.page_load_state_view);
		if (exceptionLayout != null) {
			exceptionLayout.setLayoutState(LayoutState.DATA);
		}
	}

	/**
	 * Passes the range of completely visible items to the adapter.
	 */
	public final void syncVisibleRange() {
		// Runs after scrolling stops and one second after new items arrive, so the adapter learns
		// which items are fully on screen.
		RecyclerView rvTemplateFeed = findViewById(getView(), R.id.rv_template_feed);
		if (rvTemplateFeed == null) {
			return;
		}

		if (rvTemplateFeed.getLayoutManager() instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rvTemplateFeed.getLayoutManager();
			// Passing null makes the manager allocate arrays with one entry per span.
			int[] firstVisiblePositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);
			int[] lastVisiblePositions = layoutManager.findLastCompletelyVisibleItemPositions(null);
			if (firstVisiblePositions != null && firstVisiblePositions.length > 0
					&& lastVisiblePositions != null && lastVisiblePositions.length > 0) {
				// Only the first span's entries are used; with two spans, first [4,5] and last
				// [9,8] give the range 4 to 9.
				int firstPosition = firstVisiblePositions[0];
				int lastPosition = lastVisiblePositions[0];
				if (adapter != null) {
					adapter.refreshBifacialRange(firstPosition, lastPosition);
				}
			}
		}
	}

	/**
	 * Sets up the refresh layout, the feed adapter, scroll handling and the
	 * reload listener.
	 */
	public final void setupViews() {
		SwipeRefreshLayout refreshLayout = findViewById(getView(), R.id.refresh_layout);
		if (refreshLayout != null) {
			refreshLayout.setColorSchemeColors(ContextCompat.getColor(refreshLayout.getContext(),
					com.solvidor.xprojects.R.color.c1));
			// The pull gesture is switched off here, so the listener below only fires if the
			// layout is enabled later or refreshing is triggered in code.
			refreshLayout.setEnabled(false);
			refreshLayout.setOnRefreshListener(this::requestRefresh);
		}
		// A click at index i asks the presenter to remove the feed ad at i; the presenter is read
		// at click time, so clicks after onDestroyView are ignored.
		TemplateFeedAdapter adapter = new TemplateFeedAdapter(new OnPositionClickListener() {
			@Override
			public void onPositionClick(int i) {
				if (presenter != null) {
					presenter.removeFeedAd(i);
				}
			}
		});
		adapter.setLoadMoreEnabled(true);
		// Load-more and retry both end in presenter.refreshBanner, through the inner action
		// classes below.
		adapter.setOnLoadMore(new LoadMoreAction());
		adapter.setOnRetry(new RetryAction());
		adapter.setOnTitleClick(new TitleClickAction());
		// Stored before being attached so the scroll listener and later callbacks find it.
		this.adapter = adapter;

		RecyclerView rvTemplateFeed = findViewById(getView(), R.id.rv_template_feed);
		if (rvTemplateFeed != null) {
			rvTemplateFeed.setAdapter(adapter);
			rvTemplateFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					// On idle, exposure is reported before the range sync; any other state clears
					// the range with -1, -1 while the list moves.
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						trackExposure();
						syncVisibleRange();
						if (paginator != null) {
							paginator.onFailure();
						}
					} else {
						if (TemplateFeedFragment.this.adapter != null) {
							TemplateFeedFragment.this.adapter.refreshBifacialRange(-1, -1);
						}
						if (paginator != null) {
							paginator.onScrolling();
						}
					}
				}
			});
		}

		ExceptionLayout exceptionLayout = findViewById(getView(), R.id.page_load_state_view);
		if (exceptionLayout != null) {
			// Reload taps arrive in onReloadClick.
			exceptionLayout.setReloadOnclickListener(this);
		}
	}

	@Override
	public void onInitView(Bundle savedInstanceState) {
		super.onInitView(savedInstanceState);
		setContentLayout(com.solvidor.xprojects.R.layout.wl);
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first view reuses the presenter made in onCreate; a later view after onDestroyView
		// gets a fresh one.
		if (presenter == null) {
			FeedPresenter presenter = new FeedPresenter();
			addHook(presenter);
			this.presenter = presenter;
			hasResumed = false;
		}
		setupViews();
	}

	@Override
	@SuppressLint("WrongConstant")
	public void appendItems(@NonNull List<FeedItem> list, boolean hasMore) {
		// Results that arrive after the fragment is no longer alive are dropped.
		if (!isAlive()) {
			return;
		}
		SwipeRefreshLayout refreshLayout = findViewById(getView(), R.id.refresh_layout);
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		if (adapter != null) {
			adapter.appendData(list, hasMore);
		}

		RecyclerView rvTemplateFeed = findViewById(getView(), R.id.rv_template_feed);
		if (rvTemplateFeed != null) {
			// Posting lets the list lay out the new items before visible positions are read.
			rvTemplateFeed.post(() -> trackExposure());
		}

		RecyclerView rvTemplateFeed1 = findViewById(getView(), R.id.rv_template_feed);
		if (rvTemplateFeed1 != null) {
			// Delayed by 1000 ms so the range reflects the list once new items have settled.
			rvTemplateFeed1.postDelayed(() -> syncVisibleRange(), 1000);
		}
	}

	@Override
	public void showItems(List<FeedItem> list) {
		FeedView.DefaultImpls.showItems(this, list);
	}

	/**
	 * Notifies the adapter that the page has stopped.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (adapter != null) {
			adapter.stop();
		}
	}

	/**
	 * Forwards the pause to the presenter.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (presenter != null) {
			presenter.onPause();
		}
	}

	/**
	 * Initializes the presenter on the first resume and forwards the resume to it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Later resumes only forward onResume without initializing again.
		if (!hasResumed) {
			if (presenter != null) {
				presenter.initialize();
			}
			hasResumed = true;
		}
		if (presenter != null) {
			presenter.onResume();
		}
	}

	/**
	 * Stops the refresh indicator and shows the empty state.
	 */
	@Override
	public void onHostResumed() {
		SwipeRefreshLayout refreshLayout = findViewById(getView(), R.id.refresh_layout);
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		ExceptionLayout exceptionLayout = findViewById(getView(), R.id.page_load_state_view);
		if (exceptionLayout != null) {
			// Shows the empty state without a retry action, regardless of what the feed holds.
			exceptionLayout.setLayoutState(LayoutState.EMPTY_NO_TRY);
		}
	}

	/**
	 * Reloads the feed through the presenter.
	 */
	@Override
	public void onReloadClick() {
		if (presenter != null) {
			// Unlike onResume, this initializes on every tap.
			presenter.initialize();
		}
	}

	/**
	 * Creates the presenter and registers it with the fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FeedPresenter presenter = new FeedPresenter();
		addHook(presenter);
		// The presenter is created here, and again in onViewCreated when onDestroyView has nulled
		// it.
		this.presenter = presenter;
	}

	/**
	 * Detaches the adapter from the list and drops the adapter and presenter.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view is still available here, so the adapter can be detached before both references
		// are dropped.
		RecyclerView rvTemplateFeed = findViewById(getView(), R.id.rv_template_feed);
		if (rvTemplateFeed != null) {
			rvTemplateFeed.setAdapter(null);
		}
		adapter = null;
		presenter = null;
	}

	/**
	 * Starts the refresh indicator when the feed list is at its top.
	 *
	 * @return {@code true} if the list is at its top
	 */
	@Override
	public boolean isLoadMoreEnabled() {
		RecyclerView rvTemplateFeed = findViewById(getView(), R.id.rv_template_feed);
		// canScrollVertically(-1) is false only when the list cannot scroll up, i.e. it sits at
		// its top; the refresh spinner is started as a side effect before returning true.
		if (rvTemplateFeed != null && !rvTemplateFeed.canScrollVertically(-1)) {
			SwipeRefreshLayout refreshLayout = findViewById(getView(), R.id.refresh_layout);
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(true);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onNetworkError(@NonNull String msg) {
		SwipeRefreshLayout refreshLayout = findViewById(getView(), R.id.refresh_layout);
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		ExceptionLayout exceptionLayout = findViewById(getView(), R.id.page_load_state_view);
		if (exceptionLayout != null) {
			// Every network error ends any refresh spinner and shows the no-network state.
			exceptionLayout.setLayoutState(LayoutState.NO_NET);
		}
	}

	@Override
	public void onLoadMoreComplete(Boolean hasMore, String msg) {
		if (!isAlive()) {
			return;
		}
		// A null hasMore with a non-blank message marks a net error on the footer and toasts that
		// message; null with a blank or null message changes nothing.
		if (hasMore == null) {
			if (msg != null && !StringsKt.isBlank(msg)) {
				if (adapter != null) {
					adapter.setLoadState(LoadState.NET_ERROR);
				}
				ToastUtils.showToast(requireContext(), msg);
			}
		} else if (Boolean.TRUE.equals(hasMore)) {
			if (adapter != null) {
				adapter.setLoadState(LoadState.COMPLETE);
			}
		} else if (Boolean.FALSE.equals(hasMore)) {
			if (adapter != null) {
				adapter.setLoadState(LoadState.NO_DATA);
			}
		}
	}

	@Override
	public void onRefreshComplete(Boolean hasMore, String msg) {
		if (!isAlive()) {
			return;
		}
		SwipeRefreshLayout refreshLayout = findViewById(getView(), R.id.refresh_layout);
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		// A non-blank message shows a fixed string resource rather than the message itself.
		if (msg != null && !StringsKt.isBlank(msg)) {
			ToastUtils.showToast(requireContext(), getString(com.solvidor.xprojects.R.string.a1g));
		} else {
			// Only an explicit FALSE shows the empty state; TRUE and null both scroll back to the
			// first item.
			if (Boolean.FALSE.equals(hasMore)) {
				ToastUtils.showToast(requireContext(), getString(com.solvidor.xprojects.R.string.nx));
				ExceptionLayout exceptionLayout = findViewById(getView(), R.id.page_load_state_view);
				if (exceptionLayout != null) {
					exceptionLayout.setLayoutState(LayoutState.EMPTY_NO_TRY);
				}
			} else {
				RecyclerView rvTemplateFeed = findViewById(getView(), R.id.rv_template_feed);
				if (rvTemplateFeed != null) {
					rvTemplateFeed.scrollToPosition(0);
				}
			}
		}
	}

	/**
	 * Reports each visible template and promotion item once per id.
	 */
	public final void trackExposure() {
		RecyclerView recyclerView = findViewById(getView(), R.id.rv_template_feed);
		RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();

		StaggeredGridLayoutManager staggeredGridLayoutManager = (layoutManager instanceof StaggeredGridLayoutManager)
				? (StaggeredGridLayoutManager) layoutManager
				: null;
		if (staggeredGridLayoutManager == null) {
			return;
		}

		// The same array is reused, so the second query overwrites the first; with first-visible
		// [3,4] and last-visible [10,11] the scan covers 3 to 11, taking the start from the first
		// span and the end from the second.
		int startIndex = staggeredGridLayoutManager.findFirstVisibleItemPositions(positions)[0];
		int endIndex = staggeredGridLayoutManager.findLastVisibleItemPositions(positions)[1];
		// Skips when nothing is visible (negative start), when the range is inverted, or when the
		// end lies beyond the adapter's items, which covers a null adapter since its count is then
		// taken as 0.
		if (startIndex < 0 || startIndex > endIndex || endIndex >= (adapter == null ? 0 : adapter.getItemCount())) {
			return;
		}

		// IntRange includes both ends, so startIndex and endIndex are both checked.
		for (int i : new IntRange(startIndex, endIndex)) {
			FeedItem item = adapter == null ? null : adapter.getData(i);
			Object data = item == null ? null : item.getData();
			if (data == null) {
				continue;
			}
			// The reported position is one less than the adapter index, so index 5 is sent as "4".
			int position = i - 1;
			if (data instanceof Sticker) {
				// Stickers are deduplicated by their own id.
				if (reportedIds.contains(((Sticker) data).getId())) {
					continue;
				}
				Sticker sticker = (Sticker) data;
				Tracker.track("template_card", "home_page", sticker.getId(), sticker.getRecId(),
						String.valueOf(position), null, sticker.getLocalPath(), String.valueOf(sticker.getTopicId()),
						sticker.getStrategy(), "cutout_template", null, null, 3104, null);
				reportedIds.add(((Sticker) data).getId());
			} else if (data instanceof PromotionBanner) {
				// Banner ids are keyed through String.valueOf, so a null id becomes the key "null"
				// and is reported only once, while the counter below gets 0 for it.
				if (reportedIds.contains(String.valueOf(((PromotionBanner) data).getId()))) {
					continue;
				}
				// The shown count rises once per banner id per fragment, since the id is recorded
				// right after tracking.
				PromotionCounter.incrementShownCount(requireContext(),
						((PromotionBanner) data).getId() == null ? 0 : ((PromotionBanner) data).getId());
				Tracker.trackClick("operation_entrance", null, null, ((PromotionBanner) data).getTitle(), null, "feed",
						null, "home_page", null, null, null, 1878, null);
				reportedIds.add(String.valueOf(((PromotionBanner) data).getId()));
			}
		}
	}

	/**
	 * Adapter title taps pass a string that is forwarded unchanged to
	 * presenter.openTemplateDetail; super(1) records the one-argument arity for Kotlin's Lambda.
	 */
	private final class TitleClickAction extends Lambda<Unit> implements Function1<String, Unit> {
		TitleClickAction() {
			super(1);
		}

		@Override
		public Unit invoke(@NonNull String it) {
			if (presenter != null) {
				presenter.openTemplateDetail(it);
			}
			return Unit.INSTANCE;
		}
	}

	/**
	 * Adapter load-more callback; it calls presenter.refreshBanner, and super(0) records a
	 * zero-argument arity.
	 */
	private final class LoadMoreAction extends Lambda<Unit> implements Function0<Unit> {
		LoadMoreAction() {
			super(0);
		}

		@Override
		public Unit invoke() {
			if (presenter != null) {
				presenter.refreshBanner();
			}
			return Unit.INSTANCE;
		}
	}

	/**
	 * Adapter retry callback; it behaves exactly like LoadMoreAction, calling
	 * presenter.refreshBanner when a presenter exists.
	 */
	private final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
		RetryAction() {
			super(0);
		}

		@Override
		public Unit invoke() {
			if (presenter != null) {
				presenter.refreshBanner();
			}
			return Unit.INSTANCE;
		}
	}
}
