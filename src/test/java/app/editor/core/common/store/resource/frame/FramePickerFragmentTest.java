package app.editor.core.common.store.resource.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soldenor.oflfjased.deassof.mimerel.jalrito.dosf.PhotoEditPage;
import soldenor.oflfjased.deassof.mimerel.jalrito.dosf.PhotoEditPageToolsTest;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;

/** The photo editor's frame tool (MenuPresenter entry 10014): its picker lists the frame groups of the cached frame list. */
@RunWith(RobolectricTestRunner.class)
public class FramePickerFragmentTest {

    @Test
    public void framePanelListsTheCachedFrameGroups() throws Exception {
        // The frame list as the server answers it, cached by its parser.
        FrameManager.INSTANCE.parseFrameList(new JSONObject("{\"classifyList\":[{\"classifyId\":3,\"classifyName\":\"Hearts\","
                + "\"frames\":[{\"id\":31,\"name\":\"Red\",\"previewUrl\":\"\",\"zipUrl\":\"\"}]}]}"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditPage page = new PhotoEditPage(activity, new MenuPresenter(false, false));
        activity.setContentView(page.createView(LayoutInflater.from(activity)));
        FramePickerFragment picker = (FramePickerFragment) PhotoEditPageToolsTest.panel(page, 10014);
        page.showPanel(picker);
        assertSame(picker, page.openPanel);

        LinearLayout groups = picker.frameMenu.findViewById(R.id.u4);
        for (int i = 0; i < 50 && groups.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, groups.getChildCount());
        assertEquals("Original", ((TextView) groups.getChildAt(0)).getText().toString());
        assertEquals("Hearts", ((TextView) groups.getChildAt(1)).getText().toString());
    }
}
