package app.ui.main.edit.menu.panel.spiral;

import android.view.View;
import android.view.ViewGroup;

import com.media.editor.app.module.spiral.resource.ResourceType;
import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The spiral list's items (SpiralListViewLayout): one SpiralItemHolder per material, the one whose
 * id hash is selectedId marked, a download's progress shown; a tap goes to the onBindItem listener
 * with the item's view and position.
 */
public class MaterialAdapter extends BaseRecyclerAdapter<AgeItem> {
    public int selectedId;
    public ResourceType resourceType = ResourceType.SPIRAL;

    public void setOnBindItem(Function2<? super View, ? super Integer, Unit> listener) {
        setItemClickListener(listener);
    }

    public void setResourceType(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public int getSelectedId() {
        return selectedId;
    }

    /** The id hash of the selected item; the list is redrawn to show it. */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SpiralItemHolder(getLayoutInflater(parent.getContext()).inflate(R.layout.spiral_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        ((SpiralItemHolder) holder).bind(getData(position), selectedId);
    }
}
