/*
 * Shows portrait tools as a horizontal list built from a sub-menu and drives one shared slider for
 * whichever tool is selected. setEditMenuManager must be called before setSubMenu, because
 * rebuildItems creates list items only through that presenter. Selecting an item runs
 * onItemLoaded, which logs the tab and then, via applyItemState, shows the slider set up for
 * brightness (mode 0) or edge vignette (mode 7), or hides it for the auto tool. Slider movement
 * comes back through SliderChangeListener to applyOffset, which writes the rounded value into the
 * listener's current Adjustment and returns it through applyState. The dismissed flag marks a
 * selection that dismissIfNeeded should clear.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.core.common.util.display.DensityUtils;
import app.photo.main.ui.model.AdjustItem;
import app.main.base.common.BannerAdapter2;
import app.feature.editor.ui.adjust.panel.params.ItemSelectAdapter;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;
import app.editor.main.ui.filter.model.Adjustment;
import app.photo.main.ui.edit.tools.adjust.AdjustSeekHelper;
import app.core.panel.PanelItem;
import app.core.panel.PanelItem; // EditItem: the item MenuPresenter.createHolder makes
import soldenor.solsaro.wsjsd.ProviderResult;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Portrait adjustment sub-menu: a horizontal item list with a value slider.
 */
public final class PortraitAdjustView extends FrameLayout {
    /**
     * getCurrentState may return null, in which case applyItemState and applyOffset do nothing.
     * applyOffset changes the returned object in place before passing it to applyState.
     */
    public interface PortraitListener {
        Adjustment getCurrentState();

        void applyState(Adjustment state);

        void onAutoSelected();
    }

    /**
     * rebuildItems skips sub-menu entries that are present as keys here, and reset clears it.
     */
    public final HashMap<ProviderResult, PanelItem> holders = new HashMap<>();
    public ItemSelectAdapter adapter;
    /**
     * The shared slider; it is hidden at start and whenever no slider-backed tool is selected.
     */
    public HorizontalSeekBarView overlayView;
    public RecyclerView recyclerView;
    public MenuPresenter editMenuManager;
    /**
     * Created once around overlayView in initViews; its listener feeds slider changes back into
     * this view.
     */
    public AdjustSeekHelper sliderController;
    public PortraitListener listener;
    public List<? extends ProviderResult> subMenu;
    /**
     * Set true after the auto tool is picked or after rebuildItems selects an item, and false
     * after brightness or edge is picked. dismissIfNeeded acts only while it is true.
     */
    public boolean dismissed;

    public PortraitAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Static accessors used by the nested listener and the lambdas registered in initViews.
     */
    public static final ItemSelectAdapter adapterOf(PortraitAdjustView instance) {
        return instance.adapter;
    }

    public static final void centerOnView(PortraitAdjustView instance, View view) {
        // Scrolls so the tapped item's center meets the screen midpoint. On a 1080 px screen (half
        // 540), an item with left 700 and width 140 has its center at 770, so the list scrolls 230
        // px; a negative result scrolls the other way.
        int halfScreen = DensityUtils.getScreenWidth(view.getContext()) / 2;
        int scrollBy = view.getLeft() + view.getWidth() / 2 - halfScreen;
        RecyclerView recyclerView = instance.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollBy(scrollBy, 0);
        }
    }

    public static final void onItemLoaded(PortraitAdjustView instance, PanelItem item) {
        instance.trackPortraitTab(item);
        PortraitListener portraitListener = instance.listener;
        // Without a listener the state is null, and applyItemState returns before touching the
        // slider.
        instance.applyItemState(portraitListener == null ? null : portraitListener.getCurrentState(), item);
    }

    public static final void onPageScrolled(PortraitAdjustView instance, int positionOffsetPixels, float positionOffset) {
        instance.applyOffset(positionOffsetPixels, positionOffset);
    }

    /**
     * Deselects and empties the list, then hides the slider (GONE).
     */
    public final void reset() {
        ItemSelectAdapter itemSelectAdapter = adapter;
        if (itemSelectAdapter != null) {
            itemSelectAdapter.setSelectedPosition(-1);
        }
        ItemSelectAdapter itemSelectAdapter2 = adapter;
        if (itemSelectAdapter2 != null) {
            itemSelectAdapter2.clearItems();
        }
        // subMenu stays stored, so setSubMenu or rebuildItems can fill the list again; the
        // dismissed flag is left as it is.
        holders.clear();
        HorizontalSeekBarView horizontalSeekBarView = overlayView;
        if (horizontalSeekBarView == null) {
            return;
        }
        horizontalSeekBarView.setVisibility(View.GONE);
    }

    /**
     * position is the slider mode and positionOffset is its value, as passed by onPageScrolled.
     */
    public final void applyOffset(int position, float positionOffset) {
        PortraitListener portraitListener = listener;
        if (portraitListener == null) {
            return;
        }
        Adjustment currentState = portraitListener.getCurrentState();
        if (currentState == null) {
            return;
        }
        // Adds 0.5 and truncates, which rounds halves up for non-negative values: 42.6 becomes 43
        // and 42.4 becomes 42.
        float rounded = (int) (positionOffset + 0.5f);
        // mode 0 drives brightness, mode 7 drives vignette
        if (position != 0) {
            if (position == 7) {
                currentState.vignette = rounded;
            }
        } else {
            currentState.brightness = rounded;
        }
        // Any other mode changes no field but still calls applyState with the unchanged state.
        portraitListener.applyState(currentState);
    }

    public final void dismissIfNeeded() {
        if (!this.dismissed) {
            return;
        }
        ItemSelectAdapter itemSelectAdapter = this.adapter;
        if (itemSelectAdapter != null) {
            itemSelectAdapter.clearSelection();
        }
        this.dismissed = false;
    }

    public final void initViews() {
        // Each step below is guarded, so a repeated call does not inflate twice, stack
        // decorations, or replace the adapter and slider helper.
        if (getChildCount() == 0) {
            inflate(getContext(), R.layout.v2, this);
        }
        HorizontalSeekBarView horizontalSeekBarView = (HorizontalSeekBarView) findViewById(R.id.bw);
        // Stays hidden until applyItemState picks brightness or edge.
        horizontalSeekBarView.setVisibility(View.GONE);
        if (this.sliderController == null) {
            this.sliderController = new AdjustSeekHelper(horizontalSeekBarView);
        }
        this.overlayView = horizontalSeekBarView;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ew);
        Context context = recyclerView.getContext();
        // Horizontal, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration());
        }
        if (this.adapter == null) {
            this.adapter = new ItemSelectAdapter();
        }
        this.recyclerView = recyclerView;
        ItemSelectAdapter itemSelectAdapter = this.adapter;
        if (itemSelectAdapter != null) {
            // Selection callbacks drive logging and slider setup; click callbacks only scroll the
            // tapped view toward the middle.
            itemSelectAdapter.setSelectionListener(item -> onItemLoaded(this, item));
        }
        ItemSelectAdapter itemSelectAdapter2 = this.adapter;
        if (itemSelectAdapter2 != null) {
            itemSelectAdapter2.setClickListener(view -> centerOnView(this, view));
        }
        AdjustSeekHelper sliderController = this.sliderController;
        if (sliderController != null) {
            // Receives mode, value and list position from the slider helper as a three-argument
            // Kotlin function.
            final class SliderChangeListener extends Lambda implements Function3 {
                public final void onScroll(int mode, float value, float position) {
                    ItemSelectAdapter selectAdapter = PortraitAdjustView.adapterOf(PortraitAdjustView.this);
                    if (selectAdapter != null) {
                        // The float position is rounded the same way as values in applyOffset, so
                        // 2.6 selects item 3, which keeps the list highlight in step with the
                        // slider.
                        selectAdapter.setSelectedPosition((int) (position + 0.5f));
                    }
                    PortraitAdjustView.onPageScrolled(PortraitAdjustView.this, mode, value);
                }

                @Override
                public Object invoke(Object mode, Object value, Object position) {
                    // Arguments arrive boxed and are unboxed as Number, so any numeric box type is
                    // accepted.
                    onScroll(((Number) mode).intValue(), ((Number) value).floatValue(), ((Number) position).floatValue());
                    return Unit.INSTANCE;
                }

                public SliderChangeListener() {
                    // Passes the arity, 3, to the Kotlin Lambda base.
                    super(3);
                }
            }
            sliderController.setListener(new SliderChangeListener());
        }
    }

    public final void setEditMenuManager(MenuPresenter manager) {
        this.editMenuManager = manager;
    }

    public final void setPortraitListener(PortraitListener portraitListener) {
        this.listener = portraitListener;
    }

    public final void setSubMenu(List<? extends ProviderResult> subMenu) {
        // Rebuilds at once, so the menu presenter has to be set first or no items are created.
        this.subMenu = subMenu;
        rebuildItems();
    }

    public final void trackPortraitTab(PanelItem item) {
        String tab;
        // Only ids 10201, 10207 and 10208 are logged, as brightness, auto and edge; any other id
        // returns without an event.
        int action = item.getController().id;
        if (action != 10201) {
            if (action != 10207) {
                if (action != 10208) {
                    return;
                }
                tab = "edge";
            } else {
                tab = "auto";
            }
        } else {
            tab = "brightness";
        }
        BannerAdapter2.logEvent$default("edit_portrait_function", null, null, "tab_portrait", null, null, null, null, tab, null, null, null, null, null, null, null, null, 130806, null);
    }

    public final void applyItemState(Adjustment state, PanelItem item) {
        // The controller is read before the null check, so the item must carry one even when state
        // is null.
        ProviderResult controller = item.getController();
        if (state == null) {
            return;
        }
        AdjustItem sliderUpdate = new AdjustItem();
        // Starts as 7 for the edge branch; the brightness branch overrides it with 0.
        int mode = 7;
        int action = controller.id;
        if (action != 10201) {
            if (action == 10207) {
                // Auto has no slider: it hides the slider, marks the view dismissed and hands off
                // to the listener without updating the slider helper.
                this.dismissed = true;
                HorizontalSeekBarView horizontalSeekBarView = this.overlayView;
                if (horizontalSeekBarView != null) {
                    horizontalSeekBarView.setVisibility(View.GONE);
                }
                PortraitListener portraitListener = this.listener;
                if (portraitListener != null) {
                    portraitListener.onAutoSelected();
                    return;
                }
                return;
            }
            // Ids other than the three handled ones leave the slider untouched.
            if (action != 10208) {
                return;
            }
            this.dismissed = false;
            HorizontalSeekBarView horizontalSeekBarView2 = this.overlayView;
            if (horizontalSeekBarView2 != null) {
                horizontalSeekBarView2.setVisibility(View.VISIBLE);
            }
            // The edge range is 0 to 100 with default 0, showing the current vignette.
            sliderUpdate.setMinValue(0.0f);
            sliderUpdate.setMaxValue(100.0f);
            sliderUpdate.setDefaultValue(0.0f);
            sliderUpdate.setValue(state.vignette);
        } else {
            this.dismissed = false;
            HorizontalSeekBarView horizontalSeekBarView3 = this.overlayView;
            if (horizontalSeekBarView3 != null) {
                horizontalSeekBarView3.setVisibility(View.VISIBLE);
            }
            // Brightness uses the same range but defaults to 50.
            sliderUpdate.setMinValue(0.0f);
            sliderUpdate.setMaxValue(100.0f);
            sliderUpdate.setDefaultValue(50.0f);
            sliderUpdate.setValue(state.brightness);
            mode = 0;
        }
        // The index is the mode the slider helper later reports back, which applyOffset maps to
        // brightness or vignette.
        sliderUpdate.setIndex(mode);
        AdjustSeekHelper sliderController = this.sliderController;
        if (sliderController != null) {
            sliderController.setAdjustItem(sliderUpdate);
        }
    }

    public final void rebuildItems() {
        PanelItem editItemCreateHolder;
        ItemSelectAdapter itemSelectAdapter = this.adapter;
        if (itemSelectAdapter != null) {
            itemSelectAdapter.clearItems();
        }
        List<? extends ProviderResult> list = this.subMenu;
        if (list != null) {
            for (ProviderResult providerResult : list) {
                MenuPresenter menuPresenter = this.editMenuManager;
                // An entry gets a list item only if it is not in holders, a presenter is set and
                // createHolder returns non-null. The holder is given its handler and its sub-menu
                // entry as controller, which trackPortraitTab and applyItemState later read.
                if (!this.holders.containsKey(providerResult) && menuPresenter != null && (editItemCreateHolder = menuPresenter.createHolder(providerResult)) != null) {
                    editItemCreateHolder.setOperation(menuPresenter.getHandler(providerResult));
                    editItemCreateHolder.setController(providerResult);
                    ItemSelectAdapter itemSelectAdapter2 = this.adapter;
                    if (itemSelectAdapter2 != null) {
                        itemSelectAdapter2.addItem(editItemCreateHolder);
                    }
                }
            }
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Runs even when nothing was added, so a null or empty sub-menu leaves an empty list
            // attached.
            recyclerView.setAdapter(this.adapter);
        }
        ItemSelectAdapter itemSelectAdapter3 = this.adapter;
        PanelItem holderEnsureSelection = itemSelectAdapter3 != null ? itemSelectAdapter3.ensureSelection() : null;
        // When ensureSelection yields no item, the slider and the dismissed flag keep their
        // previous state.
        if (holderEnsureSelection == null) {
            return;
        }
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        HorizontalSeekBarView horizontalSeekBarView = this.overlayView;
        if (horizontalSeekBarView != null) {
            horizontalSeekBarView.setVisibility(View.GONE);
        }
        // A selection made here hides the slider and sets dismissed, so the next dismissIfNeeded
        // call clears that selection again.
        this.dismissed = true;
    }
}
