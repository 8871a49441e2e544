/*
 * Lists Grade options for one fusion type and tracks a selected grade and a list of unlocked ids.
 * setData stores both and rebinds all rows. Each GradeViewHolder receives funcType and the
 * listener when it is created, and the selected grade each time it is bound.
 */
package app.editor.feature.fusion;

import android.view.View;
import android.view.ViewGroup;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class GradeAdapter extends BaseRecyclerAdapter<Grade> {
    public final String funcType;
    public ItemSelectListener listener;
    public Grade data;
    public final ArrayList<String> unlockIds;

    public GradeAdapter(String funcType) {
        this.funcType = funcType;
        this.unlockIds = new ArrayList<>();
    }

    /**
     * The selected grade may be null, which leaves every row unhighlighted. The unlocked ids are
     * copied into the adapter's own list.
     */
    public final void setData(Grade bean, List<String> list) {
        this.data = bean;
        this.unlockIds.clear();
        this.unlockIds.addAll(list);
        notifyItemRangeChanged(0, getItems().size(), false);
    }

    /**
     * Holders get the listener when they are created, so holders made before this call keep the
     * earlier value.
     */
    public final void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int i) {
        View view = getLayoutInflater(parent.getContext()).inflate(R.layout.xp, parent, false);
        return new GradeViewHolder(view, this.funcType, this.listener);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, int i) {
        Grade bean = getData(i);
        if (bean == null) {
            return;
        }
        if (viewHolder instanceof GradeViewHolder) {
            ((GradeViewHolder) viewHolder).bind(bean, this.data, i);
        }
    }
}
