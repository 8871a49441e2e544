package app.studio.core.feature.edit.photo;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.studio.core.feature.edit.host.EditHost;
import app.tabs.page.TabPage;

/**
 * The photo page's tab panel: the shown page's view over a row of tab buttons, one a page that the
 * host adds. A tapped tab goes to the tab listener, which shows it; collapse folds the tab row away
 * while a page edits one of its items, and expand (or showing a page) brings it back.
 */
public class TabPanel {
    public interface OnTabSelectedListener {
        void onTabSelected(TabPage page);
    }

    public final EditHost host;
    public final List<TabPage> pages = new ArrayList<>();
    public TabPage currentPage;
    public OnTabSelectedListener tabSelectedListener;

    public FrameLayout content;
    public LinearLayout tabRow;

    public TabPanel(EditHost host) {
        this.host = host;
    }

    public View createView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        content = new FrameLayout(inflater.getContext());
        tabRow = new LinearLayout(inflater.getContext());
        root.addView(content);
        root.addView(tabRow);
        return root;
    }

    public void addPage(TabPage page, int titleRes) {
        pages.add(page);
        TextView tab = new TextView(tabRow.getContext());
        tab.setText(titleRes);
        tab.setTextColor(Color.WHITE);
        tab.setPadding(32, 24, 32, 24);
        tab.setOnClickListener(v -> {
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(page);
            }
        });
        tabRow.addView(tab);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public boolean isCurrentPage(TabPage page) {
        return page == currentPage;
    }

    public TabPage getCurrentPage() {
        return currentPage;
    }

    public void showPage(TabPage page) {
        if (page == null) {
            return;
        }
        currentPage = page;
        content.removeAllViews();
        View view = page.getView(content);
        if (view.getParent() != null) {
            ((FrameLayout) view.getParent()).removeView(view);
        }
        content.addView(view);
        expand();
    }

    public void collapse() {
        tabRow.setVisibility(View.GONE);
    }

    public void expand() {
        tabRow.setVisibility(View.VISIBLE);
    }

    public void onResume() {
        if (currentPage != null) {
            currentPage.refresh();
        }
    }
}
