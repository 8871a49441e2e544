package app.tabs.page;

import android.view.View;

/** The view of one item of a tab page's list. */
public class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
