/*
 * Extends the load-more view with access to its RecyclerView and methods to show or update wrapped
 * list items. Its static helper offers an empty showItems for implementers that ignore it.
 */
package app.client.core.ui.home.section.banner;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.ui.list.item.ItemWrapper;

import java.util.List;

public interface RecyclerItemsView extends BannerLoadMoreView {
    RecyclerView getRecyclerView();

    void showItems(List<ItemWrapper> list);

    void updateItems(List<ItemWrapper> list, boolean flag);

    final class DefaultImpls {
        // Default showItems does nothing.
        public static void showItems(RecyclerItemsView receiver, List<ItemWrapper> list) {
        }
    }
}
