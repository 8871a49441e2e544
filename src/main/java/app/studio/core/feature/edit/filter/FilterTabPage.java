package app.studio.core.feature.edit.filter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.editor.core.media.effect.filter.FilterManager;
import app.media.image.effect.render.filter.FilterInfo;
import app.studio.core.feature.edit.tab.FilterPanelListener;
import app.tabs.page.TabPage;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * The photo page's filter tab: the filters the app holds (the bundled ones and the edit filters
 * loaded so far) as a row to pick from, over a strength bar (0..100). A pick and a strength change
 * go to the listener.
 */
public class FilterTabPage extends TabPage {
    public final FilterPanelListener listener;
    public final List<FilterInfo> filters = new ArrayList<>();
    public FilterInfo selected;
    public float percent = 0.75f;

    public LinearLayout filterRow;
    public SeekBar strengthBar;

    public FilterTabPage(ProviderResult controller, FilterPanelListener listener) {
        super(controller);
        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        strengthBar = new SeekBar(parent.getContext());
        strengthBar.setMax(100);
        strengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    percent = progress / 100f;
                    listener.onFilterProgress(selected, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(strengthBar);
        HorizontalScrollView scroll = new HorizontalScrollView(parent.getContext());
        filterRow = new LinearLayout(parent.getContext());
        scroll.addView(filterRow);
        root.addView(scroll);
        view = root;
        refresh();
        return root;
    }

    /** Reads the filter list again and shows it. */
    @Override
    public void refresh() {
        filters.clear();
        FilterManager manager = FilterManager.INSTANCE;
        for (Map<String, List<FilterInfo>> map : Arrays.asList(manager.getLocalFilterMap(), manager.getFilterMapFor(1))) {
            for (List<FilterInfo> group : map.values()) {
                filters.addAll(group);
            }
        }
        notifyChanged();
    }

    public void clearState() {
        selected = null;
        percent = 0.75f;
    }

    public void setSelectedFilter(FilterInfo filter) {
        selected = filter;
    }

    public void setFilterPercent(float percent) {
        this.percent = percent;
    }

    /** Shows the list with the selected filter marked and the strength bar at the strength. */
    public void notifyChanged() {
        if (filterRow == null) {
            return;
        }
        filterRow.removeAllViews();
        for (FilterInfo filter : filters) {
            TextView item = new TextView(filterRow.getContext());
            item.setText(filter.name);
            item.setPadding(24, 16, 24, 16);
            boolean picked = selected != null && selected.type == filter.type && selected.id == filter.id;
            item.setTextColor(picked ? Color.YELLOW : Color.WHITE);
            item.setOnClickListener(v -> {
                selected = filter;
                listener.onFilterSelected(filter, Math.round(percent * 100));
                notifyChanged();
            });
            filterRow.addView(item);
        }
        strengthBar.setProgress(Math.round(percent * 100));
    }
}
