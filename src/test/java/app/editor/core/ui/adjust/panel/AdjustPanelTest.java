package app.editor.core.ui.adjust.panel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.panel.PanelItem;
import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.editor.core.ui.adjust.navigator.PanelNavigator;
import app.module.main.ui.edit.contract.ColorAdjustView;
import app.ui.operation.Operation;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * The reshape adjust panel as a host shows it: its entry's sub-entries as items, the first one
 * selected with the bean's value on its slider; a slide sets that value (0..2) on the bean and starts
 * one edit; another item moves the slider to its own value.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustPanelTest {

    private static ProviderResult entry(int id) {
        ProviderResult entry = new ProviderResult(id);
        entry.titleRes = R.string.adjust_title;
        return entry;
    }

    @Test
    public void aSlideSetsTheSelectedItemsValueOnTheBean() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        ColorAdjustParams bean = new ColorAdjustParams();
        bean.swirl = 0.5f;
        List<String> calls = new ArrayList<>();
        AdjustPanel panel = new AdjustPanel(new PanelNavigator() {
            public PanelItem createPresenter(ProviderResult entry) {
                return entry.id == 72099 ? null : new PanelItem();
            }

            public Operation getOperation(ProviderResult entry) {
                return null;
            }
        });
        panel.setListener(new ColorAdjustView() {
            public void onDetach() { }
            public ColorAdjustParams getEditRendererBean() { return bean; }
            public void setEditRendererBean(ColorAdjustParams rendererBean) { calls.add("bean " + rendererBean.distort); }
            public void setListener(ProviderResult listener) { calls.add("select " + listener.id); }
            public void onConfirm() { calls.add("edit"); }
            public void close() { calls.add("close"); }
            public void onHidden() { }
            public void apply() { calls.add("apply"); }
        });
        ProviderResult reshape = entry(71002);
        reshape.children = List.of(entry(72001), entry(72099), entry(72007));
        panel.setController(reshape);
        panel.show(parent);

        assertEquals(2, panel.adapter.getItemCount());
        assertEquals(72001, panel.selectedController.id);
        assertEquals(50, panel.adapter.badgeNumber);
        panel.adjustSlider.seekBarView.seekBarListener.onProgressChanged(70.4f);
        panel.adjustSlider.seekBarView.seekBarListener.onProgressChanged(80f);
        assertEquals(1.6f, bean.distort, 1e-6);
        assertEquals(View.VISIBLE, panel.editPanel.getVisibility());

        panel.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        panel.recyclerView.layout(0, 0, 2000, 300);
        panel.recyclerView.getChildAt(1).performClick();
        assertEquals(72007, panel.selectedController.id);
        assertEquals(25, panel.adapter.badgeNumber);
        panel.rootView.findViewById(R.id.confirm_button).performClick();
        assertEquals(View.GONE, panel.editPanel.getVisibility());
        panel.rootView.findViewById(R.id.cancel_button).performClick();
        assertEquals(List.of("bean 1.4", "edit", "bean 1.6", "select 72007", "apply", "close"), calls);
    }

    @Test
    public void aCopyOfTheBeanKeepsItsReshapeAmounts() {
        ColorAdjustParams bean = new ColorAdjustParams();
        bean.distort = 1.6f;
        bean.swirl = 0.5f;
        ColorAdjustParams copy = bean.copy();
        assertEquals(1.6f, copy.distort, 0f);
        assertEquals(0.5f, copy.swirl, 0f);
    }
}
