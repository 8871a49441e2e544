package app.editor.core.ui.main.tools.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import app.ui.operation.DismissListener;
import renriria.ExceptionLayout;
import soldenor.solsaro.wsjsd.ProviderResult;
import testing.LocalHost;

/**
 * The editor's sticker panel (menu entry 10004): its title, and cancel/apply reach the panel's
 * listener; without network it shows its no-network state. (Its store request and error state are
 * StickerPanelFragmentTest's; a local server plays the sticker host the panel asks.)
 */
@RunWith(RobolectricTestRunner.class)
public class StickerLibraryPanelTest {
    private LocalHost store;

    @Before
    public void startStore() throws Exception {
        store = new LocalHost("sticker.host").answer("/cut/v3/classify/list",
                "{\"code\":1,\"message\":\"ok\",\"data\":[{\"classifyId\":11,\"classifyName\":\"Cute\",\"list\":[]}]}");
    }

    @After
    public void stopStore() {
        store.stop();
    }

    private static FrameLayout host(FragmentActivity activity) {
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent, new ViewGroup.LayoutParams(1080, 1920));
        return parent;
    }

    @Test
    public void theStickerPanelShowsItsTitleAndItsButtonsReachItsListener() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = host(activity);
        List<String> calls = new ArrayList<>();
        StickerLibraryPanel panel = new StickerLibraryPanel();
        ProviderResult result = new ProviderResult(10004);
        result.titleRes = R.string.v6;
        panel.setResult(result);
        panel.setListener(new DismissListener() {
            @Override public void close() { calls.add("close"); }
            @Override public void onHidden() { }
            @Override public void apply() { calls.add("apply"); }
        });
        View root = panel.show(parent);
        assertEquals("Stickers", ((TextView) root.findViewById(R.id.b0p)).getText().toString());
        root.findViewById(R.id.ja).performClick();
        root.findViewById(R.id.an6).performClick();
        assertEquals(List.of("close", "apply"), calls);
        panel.hide();
    }

    @Test
    public void withoutNetworkTheStickerPanelShowsItsNoNetworkState() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StickerLibraryPanel panel = new StickerLibraryPanel();
        panel.setResult(new ProviderResult(10004));
        View root = panel.show(host(activity));

        ExceptionLayout state = root.findViewById(R.id.of);
        waitFor(() -> state.getCurrentState() == ExceptionLayout.LayoutState.NO_NET);
        assertEquals(0, ((TabLayout) root.findViewById(R.id.ato)).getTabCount());
    }

    /** A sticker applied while the panel was open before is not stamped on a later photo. */
    @Test
    public void aPanelShownAgainStampsNoStickerOfItsLastShowing() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = host(activity);
        StickerLibraryPanel panel = new StickerLibraryPanel();
        panel.setResult(new ProviderResult(10004));
        panel.show(parent);
        panel.applySticker(new Sticker("1", LocalHost.bluePhoto().getAbsolutePath(), StickerType.NORMAL));
        panel.hide();

        panel.show(parent);
        Bitmap photo = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        assertSame(photo, panel.stamp(photo));
        panel.hide();
    }
}
