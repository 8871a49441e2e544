/*
 * Hosts the adjust panel: a horizontal row of parameter items, a seek bar driven by
 * AdjustSeekHelper, and close and confirm buttons acting on the current AdjustOperation. onBind
 * wires the views, creates the seek helper, then calls loadItems, which builds a PanelItem for
 * each usable child of the controller and selects the first. Selecting an item calls
 * configureCurve, which loads that parameter's range, default and current value into the seek bar.
 * Moving the seek bar calls back into applyParameter, which writes the value into the operation's
 * AdjustParams, and also updates the adapter badge. onUnbind detaches the adapter and drops the
 * seek helper, so configureCurve only works between onBind and onUnbind.
 */
package app.feature.editor.ui.adjust.panel.params;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.common.widget.recycler.adapter.empty.EmptyAdapter;
import app.ui.anim.AnimUtils;
import app.core.panel.BasePanel;
import app.core.panel.PanelItem;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.core.state.ControllerState;
import app.feature.editor.util.display.DisplayUtils;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;
import app.feature.editor.ui.adjust.model.AdjustParams;
import app.feature.editor.ui.adjust.operation.AdjustOperation;
import app.photo.main.ui.model.AdjustItem;
import app.core.panel.ConfigView;
import app.photo.main.ui.edit.tools.adjust.AdjustSeekHelper;

import java.util.HashMap;
import java.util.Map;

import renriria.HorizontalSeekBarView;

public class ParamEditorPanel extends BasePanel<AdjustOperation> implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView titleView;
    public ItemSelectAdapter itemAdapter;
    public MenuPresenter presenter;


    public AdjustSeekHelper curveController;

    /**
     * Java runs field initializers before this body, so selectionHandler is already set when it is
     * passed to the adapter; controllerCache has no initializer and is created here.
     */
    public ParamEditorPanel(MenuPresenter presenter) {
        this.presenter = presenter;
        itemAdapter = new ItemSelectAdapter();
        itemAdapter.setSelectionListener(selectionHandler);
        controllerCache = new HashMap<>();
    }

    public Map<ProviderResult, ControllerState> controllerCache;

    /**
     * Called by the adapter after a tap selects an item; leaves the seek bar unchanged when no
     * operation is attached.
     */
    public ConfigView selectionHandler = item -> {
        if (operation != null) {
            configureCurve(operation.getParams(), item);
        }
    };


    /**
     * Rebuilds the item list from controller.children, skipping children present in
     * controllerCache and those for which the presenter returns no holder. If controller or its
     * children are null, the adapter is left empty and not notified. After filling,
     * ensureSelection picks the first item so the seek bar shows its parameter.
     */
    public final void loadItems() {
        itemAdapter.clearItems();
        if (controller == null) return;
        if (controller.children == null) return;
        for (ProviderResult item : controller.children) {
            if (controllerCache.containsKey(item)) continue;
            PanelItem h = presenter.createHolder(item);
            if (h == null) continue;
            h.setOperation(presenter.getHandler(item));
            h.setController(item);
            itemAdapter.addItem(h);
        }
        PanelItem selected = itemAdapter.ensureSelection();
        itemAdapter.notifyDataSetChanged();
        if (operation != null) {
            configureCurve(operation.getParams(), selected);
        }
    }

    /**
     * 应用参数值
     */
    public final void applyParameter(int id, float value) {
        // The id follows the index numbering set in configureCurve (0 exposure through 5
        // temperature). An unknown id changes no field, but params is still passed back through
        // setParams.
        if (operation == null) return;
        AdjustParams params = operation.getParams();
        switch (id) {
            case 0:
                params.exposure = value;
                break;
            case 1:
                params.contrast= value;
                break;
            case 2:// 色调
                params.tint = value;
                break;
            case 3:// 锐化
                params.sharpness= value;
                break;
            case 4:// Shadows 阴影
                params.shadows= value;
                break;
            case 5:// 色温
                params.temperature = value;
                break;
        }
        operation.setParams(params);
    }


    @Override
    public int getPanelHeight(View parent) {
        return DisplayUtils.dp(parent.getContext(), 198);
    }


    @Override
    public int getLayoutId() {
        return R.layout.us;
    }


    /**
     * Only clears the badge; the selected item and position stay as they are.
     */
    public final void resetSelection() {
        itemAdapter.setBadgeNumber(-1);
    }


    /**
     * Maps the item's controller id to a seek bar range, default, current value from params, and
     * an index that matches applyParameter's ids; e.g. 10206 gives temperature with range 1000 to
     * 9000, default 5000 and index 5. A null item or an unlisted id returns without touching the
     * seek bar. Needs curveController, which onBind creates.
     */
    public final void configureCurve(AdjustParams params, PanelItem item) {
        if (item == null) return;
        ProviderResult controller=item.getController();
        AdjustItem curve = new AdjustItem();
        int index;
        switch (controller.id) {
            case 10201:
                curve.setMinValue(-0.5f);
                curve.setMaxValue(0.5f);
                curve.setDefaultValue(0f);
                curve.setValue(params.exposure);
                index = 0;
                break;
            case 10202:
                curve.setMinValue(0f);
                curve.setMaxValue(2f);
                curve.setDefaultValue(1f);
                curve.setValue(params.contrast);
                index = 1;
                break;
            case 10203:
                curve.setMinValue(-2.0f);
                curve.setMaxValue(2.0f);
                curve.setDefaultValue(0f);
                curve.setValue(params.tint);
                index = 2;
                break;
            case 10204:
                curve.setMinValue(0f);
                curve.setMaxValue(2f);
                curve.setDefaultValue(1f);
                curve.setValue(params.sharpness);
                index = 3;
                break;
            case 10205:
                curve.setMinValue(0f);
                curve.setMaxValue(1f);
                curve.setDefaultValue(0f);
                curve.setValue(params.shadows);
                index = 4;
                break;
            case 10206:
                curve.setMinValue(1000f);
                curve.setMaxValue(9000f);
                curve.setDefaultValue(5000f);
                curve.setValue(params.temperature);
                index = 5;
                break;
            default:
                return;
        }
        curve.setIndex(index);
        curveController.setAdjustItem(curve);
    }

    @Override
    public void setController(ProviderResult config) {
        // Stores the config even while unbound; the title is set now only if the views exist,
        // otherwise onBind sets it.
        this.controller = config;
        if (config != null && titleView != null) {
            titleView.setText(controller.titleRes);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close passes operation.close() as the callback of the exit animation, while the badge is
        // reset straight away.
        if (id == R.id.ja) {
            AnimUtils.animateOutUp(rootView, () -> {
                if (operation != null) {
                    operation.close();
                }
            });
            resetSelection();
        } else if (id == R.id.an6) {
            if (operation != null) {
                operation.apply();
            }
            resetSelection();
        }
    }


    @Override
    public void onBind() {
        View closeBtn = rootView.findViewById(R.id.ja);
        View confirmBtn = rootView.findViewById(R.id.an6);
        titleView = rootView.findViewById(R.id.b0p);
        HorizontalSeekBarView scrollbar = rootView.findViewById(R.id.bw);
        confirmBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.ew);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                rootView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        // Created before loadItems runs below, because loadItems calls configureCurve, which uses
        // this helper.
        curveController = new AdjustSeekHelper(scrollbar);
        recyclerView.setAdapter(itemAdapter);
        // Scrolls so the tapped cell's center lines up with half the screen width; e.g. on a 1080
        // px screen, a cell with left 600 and width 210 has center 705 and scrolls 165 px to the
        // right.
        itemAdapter.setClickListener(clicked -> {
            int screenCenterX = (int) (DisplayUtils.screenWidth(clicked.getContext()) / 2.0f);
            int center = clicked.getLeft() + clicked.getWidth() / 2;
            int offset = center - screenCenterX;
            recyclerView.smoothScrollBy(offset, 0);
        });
        // ✅ 加入前后空白 padding - 只添加一次
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int position = parent.getChildAdapterPosition(view);
                    float screenHalf = DisplayUtils.screenWidth(parent.getContext()) / 2.0f;
                    // Half the screen minus 35 dp lets the first and last cells reach the center;
                    // e.g. 1080 px wide at density 3 gives 540 − 105 = 435 px.
                    int paddingPx = (int) (screenHalf - DisplayUtils.dp(parent.getContext(), 35));

                    if (position == 0) {
                        outRect.left = paddingPx;
                    } else if (parent.getAdapter() != null) {
                        if (position + 1 == parent.getAdapter().getItemCount()) {
                            outRect.right = paddingPx;
                        }
                    }
                }
            });
        }
        curveController.setListener((id, value, separation) -> {
            // Rounds separation to the nearest integer for the badge, e.g. 3.6 + 0.5 = 4.1 gives
            // 4. The cast truncates toward zero, so −2.3 gives −1, and any negative result hides
            // the badge.
            itemAdapter.setBadgeNumber((int) (separation + 0.5f));
            applyParameter(id, value);
            return null;
        });
        // refresh runs before loadItems, which reads operation.getParams() to fill the seek bar.
        if (operation != null) {
            operation.refresh();
        }
        loadItems();
        // Repeats setController's title update, which is skipped when the controller arrives
        // before titleView has been found.
        if (controller != null && titleView != null) {
            titleView.setText(controller.titleRes);
        }
    }


    @Override
    public void onUnbind() {
        // The empty adapter makes the RecyclerView let go of itemAdapter's holders; itemAdapter
        // itself is kept and set again on the next onBind.
        recyclerView.setAdapter(new EmptyAdapter());
        recyclerView = null;
        curveController = null;
    }
}
