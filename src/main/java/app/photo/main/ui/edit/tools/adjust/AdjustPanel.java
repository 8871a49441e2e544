/*
 * Hosts a bottom panel of colour adjustments: a horizontal list of entries built from the bound
 * MenuController's children, a seek bar driven through AdjustSeekHelper, and two buttons that call
 * the editor. When an entry is selected, the panel points the editor at that entry's controller
 * and fetches the ColorAdjustParams from the editor. It then binds the matching 0–2 range to the
 * seek helper and shows the stored value as a 0–100 progress in the list. Seek bar drags come back
 * through applyAdjustValue, which writes one field of that params object and passes it to
 * editor.setRenderer. onBind must run before updateItems or a selection touches the views, and
 * onUnbind drops them again.
 */
package app.photo.main.ui.edit.tools.adjust;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.kit.menu.MenuController;
import app.kit.panel.ItemPanel;
import app.kit.panel.PanelBase;
import app.kit.state.ItemState;
import app.photo.main.ui.edit.editor.AdjustEditor;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import app.photo.main.ui.model.AdjustItem;
import app.feature.editor.ui.adjust.panel.params.ItemSelectAdapter;
import app.photo.main.util.display.DisplayUtil;
import app.render.gl.filter.core.adapter.EmptyAdapter;
import app.edit.feature.filter.panel.model.ColorAdjustParams;

import java.util.HashMap;
import java.util.Map;

import renriria.HorizontalSeekBarView;

public class AdjustPanel extends PanelBase<AdjustEditor> implements View.OnClickListener {

    public ToolMenuProvider menuProvider;
    public ItemSelectAdapter adapter;
    /**
     * Last seek index and value written by applyAdjustValue; -1 in both means nothing has been
     * applied yet, and a repeat of the same pair is skipped.
     */
    public int selectedType = -1;
    public float selectedValue = -1;
    public RecyclerView recyclerView;
    public TextView titleText;
    public View contentView;
    public HorizontalSeekBarView seekBarView;
    public AdjustSeekHelper seekController;
    /**
     * Params object from editor.getEditRendererBean, changed in place by applyAdjustValue and
     * handed back to the editor; null after onUnbind.
     */
    public ColorAdjustParams adjustValues;

    /**
     * Controllers present as keys here are left out of the list by updateItems.
     */
    public Map<MenuController, ItemState> itemCache;

    public AdjustPanel(ToolMenuProvider provider) {
        this.menuProvider = provider;
        this.adapter = new ItemSelectAdapter();
        // The editor is pointed at the item's controller first, so the params fetched next belong
        // to it; then the seek bar range and the list progress are set from those params.
        adapter.setOnItemSelected(item -> {
            if (editor != null) {
                editor.attachEditor(item.getController());
                adjustValues = editor.getEditRendererBean();
                bindAdjustItem(adjustValues, item);
                applySelectedValue(adjustValues, item);
            }
        });
        itemCache = new HashMap<>();
    }

    @Override
    public int getPeekHeight(View view) {
        // Peek height is 30% of the view height in integer arithmetic, e.g. 1999 px gives 59970 /
        // 100 = 599.
        return view.getHeight() * 30 / 100;
    }

    /**
     * Rebuilds the list from scratch and restores the seek bar for the selected entry; it needs
     * recyclerView and seekController from onBind whenever an editor is set. Children for which
     * menuProvider returns no panel are dropped.
     */
    public final void updateItems() {
        adapter.clearItems();
        if (controller != null && controller.children != null) {
            for (MenuController item : controller.children) {
                if (itemCache.containsKey(item)) {
                    continue;
                }
                ItemPanel itemState = menuProvider.getOrCreateController(item);
                if (itemState != null) {
                    itemState.setOperation(menuProvider.getOperationFor(item));
                    itemState.setController(item);
                    adapter.addItem(itemState);
                }
            }
            // The item returned by ensureSelection is the one bound to the seek bar and given a
            // list progress below.
            ItemPanel item = adapter.ensureSelection();
            adapter.notifyDataSetChanged();
            if (editor != null) {
                adjustValues = editor.getEditRendererBean();
                bindAdjustItem(adjustValues, item);

                // The progress is posted, so it is set on a later turn of the main thread, after
                // the list refresh requested above has been queued.
                recyclerView.post(() -> {
                    applySelectedValue(adjustValues, item);
                });
            }
        }
    }

    /**
     * Reads the params field for the item's adjust type and shows it as list progress; unknown
     * types leave the progress untouched. Example: a value of 0.25 gives 12.5 + 0.5 = 13, and 1.0
     * gives 50.
     */
    public final void applySelectedValue(ColorAdjustParams values, ItemPanel item) {
        float actualValue;
        if (item != null && values != null) {
            int adjustType = item.getController().adjustType;
            switch (adjustType) {
                case 12034:
                    actualValue = values.hue;
                    break;
                case 12033:
                    actualValue = values.saturation;
                    break;
                case 12032:
                    actualValue = values.tint;
                    break;
                case 12035:
                    actualValue = values.highlights;
                    break;
                case 12036:
                    actualValue = values.shadows;
                    break;
                case 22001:
                    actualValue = values.brightness;
                    break;
                case 22002:
                    actualValue = values.contrast;
                    break;
                case 22003:
                    actualValue = values.sharpness;
                    break;
                default:
                    return;
            }
            // 取值范围 0~2 换算成 0~100 的进度
            int progress = (int) ((actualValue / 2.f) * 100 + 0.5f);
            // Adding 0.5 before the int cast rounds non-negative values to the nearest integer, so
            // 2 maps to 100 and 0 maps to 0.
            adapter.setSelectedProgress(progress);
        }
    }

    /**
     * Called with a seek index and a value already mapped into the item's 0–2 range. It writes
     * that field of adjustValues and sends the whole object to the editor. Indices without a case,
     * such as 4, still send the unchanged object.
     */
    public final void applyAdjustValue(int trueIndex, float progress) {
        if (editor == null) {
            return;
        }
        // A change under 0.01 on the same index returns before anything is stored or rendered,
        // which avoids re-rendering on tiny drags.
        if (selectedType == trueIndex && Math.abs(selectedValue - progress) < 0.01f) {
            return;
        }
        selectedType = trueIndex;
        selectedValue = progress;
        ColorAdjustParams values = adjustValues;
        if (values == null) {
            return;
        }
        // These indices are the ones bindAdjustItem assigns per adjust type; for example, type
        // 22001 is bound with index 0, which writes brightness here.
        switch (trueIndex) {
            case 0: {
                values.brightness = progress;
                break;
            }
            case 1: {
                values.contrast = progress;
                break;
            }
            case 2: {
                values.tint = progress;
                break;
            }
            case 3: {
                values.sharpness = progress;
                break;
            }
            case 5: {
                values.saturation = progress;
                break;
            }
            case 8: {
                values.hue = progress;
                break;
            }
            case 9: {
                values.highlights = progress;
                break;
            }
            case 10: {
                values.shadows = progress;
                break;
            }
            default:
                break;
        }
        editor.setRenderer(adjustValues);
    }

    /**
     * Builds a 0–2 AdjustItem with the index, base and current value for the item's adjust type
     * and hands it to the seek helper, which moves the bar. Base is 0 for highlights and shadows
     * and 1 for the rest. values must be non-null for any listed type, and unlisted types leave
     * the seek bar as it was.
     */
    public final void bindAdjustItem(ColorAdjustParams values, ItemPanel item) {
        if (item == null) {
            return;
        }
        MenuController state = item.getController();
        AdjustItem adjustItem = new AdjustItem();
        adjustItem.setMin(0f);
        adjustItem.setMax(2f);
        switch (state.adjustType) {
            case 12034: {
                adjustItem.setIndex(8);
                adjustItem.setBase(1f);
                adjustItem.setValue(values.hue);
                break;
            }
            case 12033: {
                adjustItem.setIndex(5);
                adjustItem.setBase(1f);
                adjustItem.setValue(values.saturation);
                break;
            }
            case 12032: {
                adjustItem.setIndex(2);
                adjustItem.setBase(1f);
                adjustItem.setValue(values.tint);
                break;
            }
            case 12035: {
                adjustItem.setIndex(9);
                adjustItem.setBase(0f);
                adjustItem.setValue(values.highlights);
                break;
            }
            case 12036: {
                adjustItem.setIndex(10);
                adjustItem.setBase(0f);
                adjustItem.setValue(values.shadows);
                break;
            }
            case 22001: {
                adjustItem.setIndex(0);
                adjustItem.setBase(1f);
                adjustItem.setValue(values.brightness);
                break;
            }
            case 22002: {
                adjustItem.setIndex(1);
                adjustItem.setBase(1f);
                adjustItem.setValue(values.contrast);
                break;
            }
            case 22003: {
                adjustItem.setIndex(3);
                adjustItem.setBase(1f);
                adjustItem.setValue(values.sharpness);
                break;
            }
            default: {
                return;
            }
        }
        seekController.setAdjustItem(adjustItem);
    }

    @Override
    public void bindController(MenuController controller) {
        this.controller = controller;
        // The title is set here only once titleText exists; before that, onBind sets it.
        if (controller != null && titleText != null) {
            titleText.setText(controller.title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.us;
    }

    @Override
    public void onClick(View v) {
        // R.id.ja closes the editor and R.id.an6 saves; clicks do nothing while no editor is
        // attached.
        int viewId = v.getId();
        if (viewId == R.id.ja) {
            if (editor != null) {
                editor.close();
            }
        } else if (viewId == R.id.an6) {
            if (editor != null) {
                editor.save();
            }
        }
    }

    @Override
    public void onBind() {
        View cancel = rootView.findViewById(R.id.ja);
        View save = rootView.findViewById(R.id.an6);
        titleText = rootView.findViewById(R.id.b0p);
        contentView = rootView.findViewById(R.id.et);
        seekBarView = rootView.findViewById(R.id.bw);
        // The seek helper is created on every bind, since onUnbind drops it.
        seekController = new AdjustSeekHelper(seekBarView);

        save.setOnClickListener(this);
        cancel.setOnClickListener(this);


        recyclerView = rootView.findViewById(R.id.ew);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
        // The count check keeps a rebind from stacking a second decoration that would double the
        // end padding.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);

                    // Padding of half the screen width minus DisplayUtil.dpToPx(35) goes before
                    // the first item and after the last, so the ends of the list can scroll toward
                    // the screen's centre.
                    int offset = (int) ((DisplayUtil.getScreenWidth(parent.getContext()) / 2.f) - DisplayUtil.dpToPx(parent.getContext(), 35f));

                    if (position == 0) {
                        outRect.left = offset;
                    } else if (parent.getAdapter() != null) {
                        int itemCount = parent.getAdapter().getItemCount();
                        if (position + 1 == itemCount) {
                            outRect.right = offset;
                        }
                    }

                }
            });
        }
        // Scrolls by the distance between the clicked view's centre and half the screen width. For
        // example, left 800 and width 140 on a 1080 px screen give 870 - 540 = 330 px to the
        // right, which centres the view when the list spans the screen from its left edge.
        adapter.setClickListener(clickView -> {
            int screenWidthPixels = (int) (DisplayUtil.getScreenWidth(clickView.getContext()) / 2.f);
            int toScroll = clickView.getLeft() + clickView.getWidth() / 2 - screenWidthPixels;
            recyclerView.smoothScrollBy(toScroll, 0);
        });
        recyclerView.setAdapter(adapter);

        // The editor is cleared before updateItems attaches the selected controller and reads its
        // params.
        if (editor != null) {
            editor.clearEditor();
        }
        updateItems();
        if (controller != null && titleText != null) {
            titleText.setText(controller.title);
        }
        // The helper passes the index, the value mapped to 0–2, then the raw 0–100 seek progress.
        // Here the second argument goes to applyAdjustValue and the rounded third one becomes the
        // list progress, whatever the lambda's parameter names say.
        seekController.setListener((adjustIndex, progress, value) -> {
            applyAdjustValue(adjustIndex, progress);
            adapter.setSelectedProgress((int) (value + 0.5f));
            return null;
        });
    }

    @Override
    public void onUnbind() {
        // Swapping in an EmptyAdapter detaches the list adapter from the RecyclerView before the
        // view references are dropped.
        recyclerView.setAdapter(new EmptyAdapter());
        recyclerView = null;
        seekController = null;
        adjustValues = null;
    }

    @Override
    public void onDestroyView() {

    }
}
