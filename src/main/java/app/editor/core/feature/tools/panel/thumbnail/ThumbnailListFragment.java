/*
 * A horizontal 64 dp strip of thumbnails listing the children of the currently selected
 * ProviderResult. setSelectedItem stores that parent, and reloadItems rebuilds the adapter by
 * asking the registry for a controller and a presenter for each child; reloads also run on bind
 * and on resume. A tap comes back through onItemSelected, which passes the item to this fragment's
 * presenter as the filter rule and redraws so the checked states refresh.
 */
package app.editor.core.feature.tools.panel.thumbnail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.base.ui.BaseFragment;
import app.base.ui.ItemController;
import app.ui.panel.PanelAttachListener;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.feature.editor.util.display.DisplayUtils;
import app.editor.core.feature.tools.presenter.FilterPresenter;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailListFragment extends BaseFragment<FilterPresenter> implements PanelAttachListener {
    public RecyclerView recyclerView;
    public ThumbnailAdapter adapter;
    public ToolMenuProvider registry;

    public ProviderResult selected;

    public ThumbnailListFragment(ToolMenuProvider registry) {
        this.registry = registry;
    }

    @Override
    public int getPreferredHeight(View itemView) {
        return DisplayUtils.dp(itemView.getContext(), 64.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z2;
    }

    @Override
    public void onBind() {
        this.recyclerView = rootView.findViewById(R.id.aix);
        this.recyclerView.setLayoutManager(
                new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));

        if (adapter == null) {
            // Screen width over 4.5 shows four full thumbnails and half of a fifth; for example,
            // 1080 px gives 240 px per item. The adapter is kept across rebinds.
            int itemWidth = (int) (DisplayUtils.screenWidth(rootView.getContext()) / 4.5);
            adapter = new ThumbnailAdapter(itemWidth);
        }

        this.recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        reloadItems();
    }


    @Override
    public void onResume() {

        reloadItems();
    }

    public void setShowBadges(boolean showBadges) {
        if (adapter != null) {
            adapter.setShowBadges(showBadges);
        }
    }

    @Override
    public void onPause() {

    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        if (adapter != null) {
            adapter.setListener(null);
        }
    }

    @Override
    public void setController(ProviderResult controller) {
        super.setController(controller);
    }

    public final void reloadItems() {

        // Nothing loads until setSelectedItem supplies a parent.
        if (selected == null) {
            return;
        }

        FilterPresenter filterPresenter = registry.getPresenter(selected);

        if (filterPresenter != null) {
            // When the registry has a presenter for the parent, it is passed to setListener before
            // the list is rebuilt.
            setListener(filterPresenter);
        }

        if (adapter == null) {
            return;
        }

        if (selected == null) {
            return;
        }

        // The old items are cleared before the children null check, so a parent without children
        // leaves an empty strip.
        adapter.clear();


        List<ProviderResult> children = selected.children;

        if (children == null) {
            return;
        }

        List<ItemController> items = new ArrayList<>();
        for (ProviderResult result : children) {
            ItemController itemController = registry.getOrCreateController(result);

            itemController.setOperation(registry.getPresenter(result));

            items.add(itemController);
        }
        adapter.addItems(items);


    }


    @Override
    public void onItemSelected(ItemController item) {

        // The redraw runs only when a presenter exists; onAfterSelect runs either way and does
        // nothing here.
        if (presenter != null) {
            presenter.setFilterRule(item);
            adapter.notifyDataSetChanged();
        }

        onAfterSelect();
    }

    public void onAfterSelect() {

    }


    public void setSelectedItem(ProviderResult result) {
        // Objects are compared by reference, so passing the same object again skips the rebuild.
        if (this.selected == result) {
            return;
        }

        this.selected = result;
        reloadItems();
    }
}
