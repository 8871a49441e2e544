package lib.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.tab.listener.TabEntity;
import widgets.menu.core.api.ValueListener;

import java.util.List;

/**
 * A row of text tabs. A tap on another tab selects it and calls onValueSelected(index); a tap on
 * the tab already selected calls onPositionChanged(index).
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public final LinearLayout tabsContainer;
    public ValueListener listener;
    public int currentTab = 0;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Rebuilds the tabs, one per entry in order; the first tab starts selected. */
    public void setTabData(List<? extends TabEntity> tabs) {
        String[] titles = null;
        if (tabs != null) {
            titles = new String[tabs.size()];
            for (int i = 0; i < tabs.size(); i++) {
                titles[i] = tabs.get(i).getTabTitle();
            }
        }
        setTabData(titles);
    }

    /** The same with plain titles (the curve tabs RGB, R, G, B). */
    public void setTabData(String[] titles) {
        tabsContainer.removeAllViews();
        currentTab = 0;
        if (titles == null) return;
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(index);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    public void setOnTabSelectListener(ValueListener listener) {
        this.listener = listener;
    }

    /** Selects a tab from code: the tab styles follow, the listener is not called. */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= tabsContainer.getChildCount()) return;
        currentTab = index;
        updateTabStyles();
    }

    public final void onTabClicked(int index) {
        if (index == currentTab) {
            if (listener != null) listener.onPositionChanged(index);
            return;
        }
        currentTab = index;
        updateTabStyles();
        if (listener != null) listener.onValueSelected(index);
    }

    public final void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            child.setSelected(selected);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
