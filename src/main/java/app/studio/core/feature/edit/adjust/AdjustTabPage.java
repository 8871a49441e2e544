package app.studio.core.feature.edit.adjust;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.studio.core.feature.edit.tab.AdjustPanelListener;
import app.tabs.page.TabPage;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * The photo page's adjust tab: a row of the eight colour items (ids 72001..72008: brightness,
 * contrast, saturation, sharpen, temperature, hue, highlights, shadow). Tapping one opens its bar
 * (0..100, the middle is the item's neutral value); a move sends the changed values, Done keeps them
 * and Cancel drops them.
 */
public class AdjustTabPage extends TabPage {
    public static final int FIRST_ITEM = 72001;
    public static final String[] ITEM_NAMES = {"Brightness", "Contrast", "Saturation", "Sharpen",
            "Temperature", "Hue", "Highlights", "Shadow"};

    public final AdjustPanelListener listener;
    public ColorAdjustParams params = new ColorAdjustParams();
    /** The values being edited while an item's bar is open; null when none is. */
    public ColorAdjustParams editing;
    public int item = -1;

    public LinearLayout itemRow;
    public LinearLayout editRow;
    public SeekBar valueBar;

    public AdjustTabPage(ProviderResult controller, AdjustPanelListener listener) {
        super(controller);
        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        itemRow = new LinearLayout(parent.getContext());
        for (int i = 0; i < ITEM_NAMES.length; i++) {
            final int index = i;
            TextView button = new TextView(parent.getContext());
            button.setText(ITEM_NAMES[i]);
            button.setTextColor(Color.WHITE);
            button.setPadding(16, 16, 16, 16);
            button.setOnClickListener(v -> openItem(index));
            itemRow.addView(button);
        }
        root.addView(itemRow);
        editRow = new LinearLayout(parent.getContext());
        editRow.setVisibility(View.GONE);
        TextView cancel = new TextView(parent.getContext());
        cancel.setText(R.string.p08c_adjust_cancel);
        cancel.setTextColor(Color.WHITE);
        cancel.setOnClickListener(v -> {
            onHide();
            listener.close();
        });
        valueBar = new SeekBar(parent.getContext());
        valueBar.setMax(100);
        valueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && editing != null) {
                    setValue(editing, item, progress);
                    listener.onParamsChanged(editing.copy());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        TextView done = new TextView(parent.getContext());
        done.setText(R.string.p08c_adjust_done);
        done.setTextColor(Color.WHITE);
        done.setOnClickListener(v -> {
            params = editing;
            onHide();
            listener.onConfirm();
        });
        editRow.addView(cancel);
        editRow.addView(valueBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        editRow.addView(done);
        root.addView(editRow);
        return root;
    }

    /** Opens item index's bar over the values the listener holds (or this tab's own). */
    public void openItem(int index) {
        listener.onOpen();
        ColorAdjustParams current = listener.getEditRendererBean();
        editing = current != null ? current.copy() : params.copy();
        item = index;
        listener.onItemSelected(new ProviderResult(FIRST_ITEM + index));
        listener.onCollapse();
        valueBar.setProgress(progressOf(editing, index));
        itemRow.setVisibility(View.GONE);
        editRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        if (editing != null) {
            valueBar.setProgress(progressOf(editing, item));
        }
    }

    /** Closes the open item's bar without reporting. */
    public void onHide() {
        editing = null;
        if (itemRow != null) {
            itemRow.setVisibility(View.VISIBLE);
            editRow.setVisibility(View.GONE);
        }
    }

    public void setParams(ColorAdjustParams params) {
        this.params = params != null ? params.copy() : new ColorAdjustParams();
    }

    public void release() {
        item = -1;
        editing = null;
    }

    /**
     * Items 0..5 run 0..2 around their neutral 1 (progress 50); highlights and shadow run -1..1
     * around 0.
     */
    public static void setValue(ColorAdjustParams p, int item, int progress) {
        float centered = progress / 50f;
        float signed = (progress - 50) / 50f;
        switch (item) {
            case 0: p.brightness = centered; break;
            case 1: p.contrast = centered; break;
            case 2: p.saturation = centered; break;
            case 3: p.sharpen = centered; break;
            case 4: p.temperature = centered; break;
            case 5: p.hue = centered; break;
            case 6: p.highlights = signed; break;
            case 7: p.shadows = signed; break;
            default: break;
        }
    }

    public static int progressOf(ColorAdjustParams p, int item) {
        switch (item) {
            case 0: return Math.round(p.brightness * 50);
            case 1: return Math.round(p.contrast * 50);
            case 2: return Math.round(p.saturation * 50);
            case 3: return Math.round(p.sharpen * 50);
            case 4: return Math.round(p.temperature * 50);
            case 5: return Math.round(p.hue * 50);
            case 6: return Math.round(p.highlights * 50 + 50);
            case 7: return Math.round(p.shadows * 50 + 50);
            default: return 50;
        }
    }
}
