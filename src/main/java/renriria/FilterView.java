package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.core.media.effect.filter.FilterManager;
import app.media.image.effect.render.filter.FilterInfo;
import app.sdk.media.filter.core.api.ResultListener;
import app.sdk.media.filter.core.entity.FilterWrapper;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import soldenor.oflfjased.deassof.mimerel.sa.filter.FilterAdapter;

/**
 * The filter panel's list of filter tiles: the filters of one type from FilterManager, the original
 * first. A picked tile is selected and handed to the click listener.
 */
public class FilterView extends FrameLayout {
    public enum Mode {
        EDIT
    }

    public int filterType = 16;
    public ResultListener<FilterInfo> clickListener;
    public final RecyclerView recyclerView;
    public final FilterAdapter adapter;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FilterAdapter(new ResultListener<FilterInfo>() {
            @Override
            public void onResult(int status, FilterInfo item) {
                adapter.setSelectedFilter(item);
                if (clickListener != null) {
                    clickListener.onResult(status, item);
                }
            }

            @Override
            public void onProgressChanged(int progress) {
                if (clickListener != null) {
                    clickListener.onProgressChanged(progress);
                }
            }
        }, null);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setMode(Mode mode) {
        adapter.setFilterMode(mode);
    }

    public void setFilterClickListener(ResultListener listener) {
        this.clickListener = listener;
    }

    public void setFilterSelected(int filterId) {
        recyclerView.scrollToPosition(adapter.selectFilterById(filterId));
    }

    public void refresh() {
        adapter.notifyItemsUpdated();
    }

    /** Loads the type's filters off the main thread; the reload view shows loading, then empty, error or the list. */
    public void loadFilters(ExceptionLayout reloadView) {
        reloadView.setLayoutState(ExceptionLayout.LayoutState.LOADING);
        int type = filterType;
        Task.callInBackground(() -> FilterManager.INSTANCE.getOrLoadFilters(type)).continueWith(task -> {
            if (task.isFaulted()) {
                reloadView.setLayoutState(ExceptionLayout.LayoutState.ERROR);
            } else if (task.getResult().isEmpty()) {
                reloadView.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
            } else {
                reloadView.setLayoutState(ExceptionLayout.LayoutState.DATA);
                adapter.setItems(tilesOf(task.getResult()));
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static List<FilterWrapper> tilesOf(Map<String, List<FilterInfo>> groups) {
        List<FilterWrapper> tiles = new ArrayList<>();
        tiles.add(new FilterWrapper(FilterManager.INSTANCE.originalFilter()));
        for (Map.Entry<String, List<FilterInfo>> group : groups.entrySet()) {
            if (!"Original".equals(group.getKey())) {
                for (FilterInfo filter : group.getValue()) {
                    tiles.add(new FilterWrapper(filter));
                }
            }
        }
        return tiles;
    }
}
