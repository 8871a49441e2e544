/*
 * Drives a slider-based adjustment panel: a horizontal list of items built from the controller's
 * children, plus one slider whose value is written into the ColorAdjustParams held in editBean and
 * handed back to the presenter. Selecting an item stores its controller and calls refreshSlider,
 * which maps the selected id to one editBean field and sets the slider to a 0–2 range. Moving the
 * slider rounds its value, writes it back through applySliderValue and shows the confirm/cancel
 * bar. bindSliderValue dereferences adjustSlider, which is only created in onBind, so
 * refreshSlider needs onBind to have run whenever a known id is selected.
 */
package app.editor.core.ui.adjust.panel;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.base.panel.BasePanel;
import app.core.panel.PanelItem;
import app.editor.core.ui.adjust.navigator.PanelNavigator;
import app.module.main.ui.edit.contract.ColorAdjustView;
import app.photo.main.ui.model.AdjustItem;
import app.core.panel.ConfigView;
import app.photo.main.ui.edit.tools.adjust.AdjustSeekHelper;
import app.feature.editor.ui.adjust.panel.params.ItemSelectAdapter;
import shared.common.core.util.DisplayUtils;
import app.edit.feature.filter.panel.model.ColorAdjustParams;

import java.util.List;

import renriria.HorizontalSeekBarView;

/**
 * 通过滑块调整参数的面板
 */
public class AdjustPanel extends BasePanel<ColorAdjustView> implements View.OnClickListener {

    public TextView titleView;

    public View confirmButton;
    public View cancelButton;
    public RecyclerView recyclerView;
    public View editPanel;
    public PanelNavigator navigator;
    /**
     * Set on the first slider change after the bar was hidden, so presenter.onConfirm runs once
     * per edit session; both buttons clear it.
     */
    public boolean editStarted = false;
    /**
     * Parameters being edited; reloaded from presenter.getEditRendererBean on populate and cancel,
     * and passed back through setEditRendererBean after each slider write.
     */
    public ColorAdjustParams editBean;
    public AdjustSeekHelper adjustSlider;
    /**
     * Its id chooses which editBean field the slider reads and writes.
     */
    public ProviderResult selectedController;
    /**
     * On selection it stores the item's controller, rebinds the slider and forwards the controller
     * to the presenter; it does nothing while presenter is null.
     */
    public ConfigView itemListener = item -> {
        if (presenter != null) {
            selectedController = item.getController();
            refreshSlider();
            presenter.setListener(selectedController);
        }
    };
    public ItemSelectAdapter adapter;

    public AdjustPanel(PanelNavigator navigator) {
        this.navigator = navigator;
        // The adapter exists from construction, so selection callbacks can reach itemListener
        // before any view is bound.
        adapter = new ItemSelectAdapter();
        adapter.setSelectionListener(itemListener);
    }

    /**
     * 按控制器的子项填充列表
     */
    public final void populateItems() {
        // Clearing first keeps repeated calls, one per onBind, from duplicating items.
        adapter.clearItems();
        // With a null controller or null children the list stays empty and the adapter is not
        // notified.
        if (controller != null && controller.children != null) {
            List<ProviderResult> controllers = controller.children;
            for (ProviderResult conf : controllers) {
                // Children the navigator returns null for are skipped, so the list can be shorter
                // than controller.children.
                PanelItem item = navigator.createPresenter(conf);
                if (item != null) {
                    item.setOperation(navigator.getOperation(conf));
                    item.setController(conf);
                    adapter.addItem(item);
                }
            }
            adapter.notifyDataSetChanged();
            // With a presenter, editBean is reloaded from it after onDetach and the slider is
            // rebound to those values.
            if (presenter != null) {
                presenter.onDetach();
                editBean = presenter.getEditRendererBean();
                refreshSlider();
            }
        }
    }

    /**
     * 将滑块进度写入当前选中项对应的参数
     *
     * @param value 滑块进度
     */
    public final void applySliderValue(int value) {
        // Any missing presenter, editBean or selection makes the write a no-op.
        if (presenter == null) {
            return;
        }

        if (editBean == null) {
            return;
        }

        if (selectedController == null) {
            return;
        }
        // Progress 0–100 maps linearly to 0–2, the inverse of toProgress: 50 gives 2 * 0.5 = 1.0,
        // 100 gives 2.0.
        switch (selectedController.id) {
            case 72001:
                editBean.distort = 2 * (value / 100f);
                break;
            case 72002:
                editBean.bend = 2 * (value / 100f);
                break;
            case 72003:
                editBean.contract = 2 * (value / 100f);
                break;
            case 72004:
                editBean.shear = 2 * (value / 100f);
                break;

            case 72005:
                editBean.scale = 2 * (value / 100f);
                break;

            case 72006:
                editBean.contour = 2 * (value / 100f);
                break;

            case 72007:
                editBean.swirl = 2 * (value / 100f);
                break;

            case 72008:
                editBean.move = 2 * (value / 100f);
                break;
            // Unknown ids return before setEditRendererBean, so the presenter is not notified.
            default:
                return;
        }
        presenter.setEditRendererBean(editBean);
    }

    /**
     * Configures adjustSlider for the field chosen by model and returns that field as 0–100
     * progress; a null adjustParams is replaced by a new one, and an unknown model returns 0
     * without touching the slider.
     */
    public int bindSliderValue(ColorAdjustParams adjustParams, int model) {
        if (adjustParams == null) {
            adjustParams = new ColorAdjustParams();
        }
        // 参数最大值是2，最小是0
        AdjustItem seekBarProgress = new AdjustItem();
        seekBarProgress.setMinValue(0f);
        seekBarProgress.setMaxValue(2f);
        // Passed to setIndex; 72001 keeps 0.
        int type = 0;
        int curProgress;
        // 72001 to 72006 default to 1, the middle of the 0–2 range; 72007 and 72008 default to 0.
        switch (model) {
            case 72001:
                curProgress = toProgress(adjustParams.distort);
                seekBarProgress.setDefaultValue(1f);
                seekBarProgress.setValue(adjustParams.distort);
                break;
            case 72002:
                curProgress = toProgress(adjustParams.bend);
                seekBarProgress.setDefaultValue(1f);
                seekBarProgress.setValue(adjustParams.bend);
                type = 1;
                break;
            case 72003:
                curProgress = toProgress(adjustParams.contract);
                seekBarProgress.setDefaultValue(1f);
                seekBarProgress.setValue(adjustParams.contract);
                type = 3;
                break;
            case 72004:
                curProgress = toProgress(adjustParams.shear);
                seekBarProgress.setDefaultValue(1f);
                seekBarProgress.setValue(adjustParams.shear);
                type = 2;
                break;

            case 72005:
                curProgress = toProgress(adjustParams.scale);
                seekBarProgress.setDefaultValue(1f);
                seekBarProgress.setValue(adjustParams.scale);
                type = 5;
                break;

            case 72006:
                curProgress = toProgress(adjustParams.contour);
                seekBarProgress.setDefaultValue(1f);
                seekBarProgress.setValue(adjustParams.contour);
                type = 8;
                break;

            case 72007:
                curProgress = toProgress(adjustParams.swirl);
                seekBarProgress.setDefaultValue(0f);
                seekBarProgress.setValue(adjustParams.swirl);
                type = 9;
                break;

            case 72008:
                curProgress = toProgress(adjustParams.move);
                seekBarProgress.setDefaultValue(0f);
                seekBarProgress.setValue(adjustParams.move);
                type = 10;
                break;
            default:
                return 0;
        }
        seekBarProgress.setIndex(type);
        adjustSlider.setAdjustItem(seekBarProgress);
        return curProgress;
    }

    /**
     * 按当前选中项刷新滑块和列表进度
     */
    public final void refreshSlider() {
        // ensureSelection supplies the current item; with none, model stays 0, bindSliderValue
        // returns 0 and the badge shows 0.
        PanelItem renderPresenter = adapter.ensureSelection();
        int model = 0;
        if (renderPresenter != null) {
            selectedController = renderPresenter.getController();
            model = renderPresenter.getController().id;
            // model is reused to hold the returned progress, which becomes the badge number.
            model = bindSliderValue(editBean, model);
        } else {
            model = bindSliderValue(editBean, model);
        }
        adapter.setBadgeNumber(model);
    }

    /**
     * Replacing the bean rebinds the slider at once, so adjustSlider must already exist.
     */
    public void setEditBean(ColorAdjustParams adjustParam) {
        editBean = adjustParam;
        refreshSlider();
    }

    @Override
    public void setController(ProviderResult controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel has the presenter close, reloads editBean from it and rebinds the slider so
            // it shows the restored values.
            case R.id.cancel_button: {
                if (presenter != null) {
                    presenter.close();
                    editBean = presenter.getEditRendererBean();
                    refreshSlider();
                }
                editPanel.setVisibility(View.GONE);
                editStarted = false;
            }
            break;
            case R.id.confirm_button: {
                if (presenter != null) {
                    // Confirm applies without reloading editBean.
                    presenter.apply();
                }
                editPanel.setVisibility(View.GONE);
                editStarted = false;
            }
            break;

        }
    }


    @Override
    public void onBind() {
        confirmButton = rootView.findViewById(R.id.confirm_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        titleView = rootView.findViewById(R.id.title_text);
        titleView.setText(R.string.adjust_title);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        HorizontalSeekBarView slider = rootView.findViewById(R.id.seek_bar);
        adjustSlider = new AdjustSeekHelper(slider);
        // Only the third value is used, as the new progress.
        adjustSlider.setListener((v1, v2, v3) -> {
            // Rounds half up for non-negative values: 49.6 + 0.5 = 50.1 truncates to 50.
            int progress = (int) (v3 + 0.5f);
            adapter.setBadgeNumber(progress);
            applySliderValue(progress);
            if (presenter != null && !editStarted) {
                presenter.onConfirm();
                editStarted = true;
            }
            editPanel.setVisibility(View.VISIBLE);
            return null;
        });

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        editPanel = rootView.findViewById(R.id.edit_panel);
        editPanel.setVisibility(View.GONE);
        if (presenter != null) {
            presenter.onDetach();
        }
        // 点击项滚动到屏幕中间
        adapter.setClickListener(view -> {
            // The scroll offset is the item centre minus half the screen: on a 1080 px screen an
            // item at left 700, width 140, gives 770 - 540 = 230 px to the right.
            int selectWidth = (int) (DisplayUtils.getScreenWidth(view.getContext()) / 2f);
            int targetLeft = view.getLeft() + view.getWidth() / 2;
            int offsetToScrollCenter = targetLeft - selectWidth;
            recyclerView.smoothScrollBy(offsetToScrollCenter, 0);
        });
        // The check stops a second decoration stacking when onBind runs again on the same
        // RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // Half the screen width minus 35dp of padding lets the first and last items
                    // scroll to the centre; a lone item at position 0 only gets the left padding.
                    int overPosW = (int) (DisplayUtils.getScreenWidth(parent.getContext()) / 2f - DisplayUtils.dpToPx(parent.getContext(), 35));
                    if (position == 0) {
                        outRect.left = overPosW;

                    } else if (parent.getAdapter() != null && ++position == parent.getAdapter().getItemCount()) {
                        outRect.right = overPosW;
                    }
                }
            });
        }
        // Runs last, after adjustSlider exists, because populateItems may rebind the slider.
        populateItems();

    }

    public void onShow() {

    }

    public final int toProgress(float value) {

        // Truncates rather than rounds: 1.0 gives 50, 0.999 gives 49.
        return (int) (value * 100f / 2f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_adjust;
    }

    @Override
    public void release() {

    }

    public void onHide() {

    }
}
