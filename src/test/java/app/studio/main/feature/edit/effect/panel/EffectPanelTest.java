package app.studio.main.feature.edit.effect.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.base.page.PageConfig;
import app.editor.core.feature.ui.contract.LoginView;
import app.editor.main.ui.panel.layer.blend.BlendParams;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.ui.main.edit.menu.panel.spiral.AgeItem;
import soldenor.solsaro.wsjsd.ProviderResult;

/** The effect panel in its host: a picked effect starts in screen blending, the bar sets its strength, the buttons close or apply. */
@RunWith(RobolectricTestRunner.class)
public class EffectPanelTest {

    @Test
    public void pickedEffectBlendsAndTheButtonsReachTheEditor() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        List<String> calls = new ArrayList<>();
        List<BlendParams> models = new ArrayList<>();
        EffectPanel panel = new EffectPanel(true);
        panel.setListener(new LoginView() {
            @Override public BlendParams getPageModel() { return null; }
            @Override public void setSticker(Sticker sticker) { calls.add("effect " + sticker.getName()); }
            @Override public String getTitle() { return "Neon"; }
            @Override public void retry() { calls.add("original"); }
            @Override public void setPageModel(BlendParams model) { models.add(model.copy()); }
            @Override public void login(String url, PageConfig config) { calls.add("pay " + url); }
            @Override public void onShow() { calls.add("show"); }
            @Override public void close() { calls.add("close"); }
            @Override public void onHidden() { }
            @Override public void apply() { calls.add("apply"); }
        });
        ProviderResult entry = new ProviderResult(10201);
        entry.title = "Effects";
        panel.setController(entry);
        panel.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Effects", panel.titleText.getText().toString());

        panel.spiralView.getOnSpiralClick().invoke(new AgeItem(7, "Neon", 1, "Light"));
        assertEquals(View.VISIBLE, panel.optionsLayout.getVisibility());
        BlendParams first = models.get(models.size() - 1);
        assertEquals(15, first.blendMode);   // screen, the light list's second entry
        panel.seekBar.setProgress(40);
        assertEquals("40", panel.valueText.getText().toString());
        assertEquals(40, models.get(models.size() - 1).opacity);
        panel.spiralView.getOnSpiralClick().invoke(new AgeItem(0, "Original", 1, "Light"));
        assertEquals(View.GONE, panel.optionsLayout.getVisibility());

        panel.rootView.findViewById(R.id.an6).performClick();
        panel.rootView.findViewById(R.id.ja).performClick();
        panel.requestPay("m1", panel.spiralView);
        assertEquals(List.of("show", "effect Neon", "original", "apply", "close", "pay m1"), calls);
    }
}
