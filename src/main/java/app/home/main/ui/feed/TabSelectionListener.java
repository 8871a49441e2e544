package app.home.main.ui.feed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    // Selected tab: bold title
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tvTitle = null;
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                tvTitle = customView.findViewById(R.id.b38);
            }
        }
        if (tvTitle != null) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    // Unselected tab: normal title
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tvTitle = null;
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                tvTitle = customView.findViewById(R.id.b38);
            }
        }
        if (tvTitle != null) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
