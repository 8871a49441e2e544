/*
 * Builds and drives a horizontal list of edit entries for the photo editor. onBind looks up the
 * views, wires the back and confirm buttons, builds the list and then calls presenter.onShow.
 * refreshOperations puts one entry holding the presenter's template model first, then one entry
 * per presenter layer in reverse order, then an add entry while there are fewer than 10 layers.
 * Adapter callbacks are turned into presenter calls by operation code and entry type, and deleting
 * a layer rebuilds the list.
 */
package studio.beldarex.module.photo.ui.panels.operation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import soldenor.solsaro.wsjsd.ProviderResult;
import studio.base.panel.BasePanel;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import studio.beldarex.module.photo.template.TemplateModel;
import studio.beldarex.module.photo.ui.manager.StickerManager;
import studio.beldarex.module.photo.ui.panels.operation.adapter.OperationAdapter;
import studio.beldarex.module.photo.ui.panels.operation.bean.OperationBean;
import app.editor.core.feature.ui.contract.ListView;

import java.util.ArrayList;
import java.util.List;

public class OperationPanel extends BasePanel<ListView>
        implements View.OnClickListener {

    /**
     * These views are assigned in onBind and stay null before it, which is why showTip and
     * setEmptyVisible check for null first.
     */
    public View backButton;
    public View confirmButton;
    public View tipView;
    public RecyclerView operationList;
    public View emptyView;
    public OperationAdapter adapter;

    /**
     * Shows the tip, then hides it 3000 ms later; tipView is checked for null again when the
     * delayed action runs.
     */
    public void showTip() {
        if (tipView == null) {
            return;
        }
        tipView.setVisibility(View.VISIBLE);
        tipView.postDelayed(() -> {
            if (tipView == null) {
                return;
            }
            tipView.setVisibility(View.GONE);
        }, 3000);
    }

    /**
     * Needs operationList, so it must run after onBind has assigned it; each call creates a new
     * adapter with a new listener.
     */
    public final void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(operationList.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        operationList.setLayoutManager(layoutManager);
        adapter = new OperationAdapter();
        // operation 0: tap on a selected item, the add button or a template without cover;
        // 1: an item was selected; 2: the delete icon was tapped.
        // type 1: template, 2: layer, 3: add button
        adapter.setListener((int operation, final OperationBean dataBean) -> {
            if (presenter == null) {
                return;
            }
            // Combinations without a case do nothing, for example operation 1 on the add entry
            // (type 3) or operation 2 on it.
            switch (operation) {
                case 0:
                    switch (dataBean.getType()) {
                        case 1:
                            presenter.editTemplate();
                            break;
                        case 2:
                            presenter.editLayer(dataBean.getHost());
                            break;
                        case 3:
                            presenter.addLayer();
                            break;
                    }
                    break;
                case 1:
                    switch (dataBean.getType()) {
                        case 1:
                            presenter.selectTemplate();
                            break;
                        case 2:
                            presenter.updateItem(dataBean.getHost());
                            break;
                    }
                    break;
                case 2:
                    switch (dataBean.getType()) {
                        case 1:
                            presenter.removeTemplate();
                            break;
                        case 2:
                            presenter.removeItem(dataBean.getHost());
                            // Only layer deletion rebuilds the list here; for template deletion
                            // the adapter has already cleared the template in its own entry.
                            refreshOperations(adapter);
                            break;
                    }
                    break;
            }
        });
        operationList.setAdapter(adapter);
        refreshOperations(adapter);
    }

    /**
     * Returns without touching the adapter while presenter is null; otherwise it replaces every
     * adapter item with a freshly built list.
     */
    public final void refreshOperations(OperationAdapter operationAdapter) {
        if (presenter == null) {
            return;
        }
        List<OperationBean> list = new ArrayList<>();
        OperationBean modelWrapper = new OperationBean();
        modelWrapper.setTemplate(presenter.getAdapterModel());
        list.add(modelWrapper);

        List<TransformLayer> stickerList = presenter.getLayers();
        StickerManager stickerManager = presenter.getStickerManager();
        int length = stickerList.size();

        // Walks the layers from last to first, so layers [A, B, C] give [template, C, B, A, add].
        for (int i = length - 1; i >= 0; i--) {
            TransformLayer item = stickerList.get(i);
            OperationBean wrapper = new OperationBean();
            wrapper.setHost(item);
            BasePanel panel = stickerManager.getPanel(item);
            // A missing panel counts as 21150, which leaves needCount0 at 0 and no suffix; a panel
            // count of 21152 gives needCount0 = 2 and the title gets " 2" appended.
            int needCount = panel == null ? 21150 : panel.getConfig().count;

            String title = rootView.getContext().getResources().getString(R.string.aav);
            int needCount0 = needCount - 21150;
            if (needCount0 > 0) {
                title += " " + needCount0;
            }
            wrapper.setTitle(title);
            list.add(wrapper);
        }
        // In setEmptyVisible, state 0 hides the empty view and state 1 makes it visible.
        if (stickerList.size() > 0 && presenter.getAdapterModel() != null) {
            setEmptyVisible(0);
        } else {
            setEmptyVisible(1);
        }
        // With 10 or more layers no add entry is appended, so the user cannot reach addLayer from
        // the list.
        if (stickerList.size() < 10) {
            OperationBean add = new OperationBean();
            add.setType(3);
            list.add(add);
        }
        operationAdapter.setItems(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z4;
    }

    @Override
    public void onBind() {
        backButton = rootView.findViewById(R.id.aoz);
        confirmButton = rootView.findViewById(R.id.an6);
        tipView = rootView.findViewById(R.id.a80);
        emptyView = rootView.findViewById(R.id.et);
        operationList = rootView.findViewById(R.id.ams);

        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The adapter is built before presenter.onShow runs; until then selectItem does nothing,
        // because adapter is null.
        initList();
        if (presenter != null) {
            presenter.onShow();
        }
    }

    @Override
    public void onDestroyView() {
        rootView = null;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * 0 hides the view, 1 shows it, 2 hides it and keeps its space, and any other value leaves it
     * unchanged.
     */
    public void setEmptyVisible(int state) {
        if (emptyView == null) {
            return;
        }
        switch (state) {
            case 2:
                emptyView.setVisibility(View.INVISIBLE);
                break;
            case 0:
                emptyView.setVisibility(View.GONE);
                break;
            case 1:
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Passes the selection to the adapter; this has no effect before initList has created it.
     */
    public void selectItem(TransformLayer item, TemplateModel item2) {
        if (adapter == null) {
            return;
        }
        adapter.selectItem(item, item2);
    }

    @Override
    public void setController(ProviderResult controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aoz://返回
                if (presenter != null) {
                    presenter.onBack();
                }
                break;
            case R.id.an6://确定
                // The tip is shown before presenter.onConfirm runs, even when presenter is null.
                showTip();
                if (presenter != null) {
                    presenter.onConfirm();
                }
                break;
        }
    }
}
