package app.editor.core.common.store.resource.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import renriria.PhotoEditActivityTest;
import soldenor.oflfjased.deassof.mimerel.jalrito.dosf.PhotoEditPage;
import soldenor.oflfjased.deassof.mimerel.jalrito.dosf.PhotoEditPageToolsTest;
import testing.LocalHost;

/**
 * The photo editor's frame tool (MenuPresenter entry 10014): its picker, titled by its menu entry,
 * lists the frame groups that the frame server lists; done and cancel close it.
 */
@RunWith(RobolectricTestRunner.class)
public class FramePickerFragmentTest {

    @Test
    public void framePanelListsTheServedFrameGroups() throws Exception {
        // The frame list as the frame server answers it.
        LocalHost host = new LocalHost("frame.host").answer("/cut/v3/frame/list", "{\"code\":1,\"data\":{\"classifyList\":[{\"classifyId\":3,"
                + "\"classifyName\":\"Hearts\",\"frames\":[{\"id\":31,\"name\":\"Red\",\"previewUrl\":\"\",\"zipUrl\":\"\"}]}]}}");
        PhotoEditPage page = PhotoEditActivityTest.openEditor(16, 12).editPage;
        FramePickerFragment picker = (FramePickerFragment) PhotoEditPageToolsTest.panel(page, 10014);
        page.toolRow.getChildAt(page.panels.indexOf(picker)).performClick();
        assertSame(picker, page.openPanel);

        LinearLayout groups = picker.frameMenu.findViewById(R.id.u4);
        LocalHost.waitFor(() -> groups.getChildCount() > 0);
        host.stop();
        assertEquals(1, host.requests.size());
        assertEquals(2, groups.getChildCount());
        assertEquals("Original", ((TextView) groups.getChildAt(0)).getText().toString());
        assertEquals("Hearts", ((TextView) groups.getChildAt(1)).getText().toString());
        assertEquals("Frame", picker.titleView.getText().toString());

        // Done closes the panel; opened again, cancel closes it after its slide-down.
        picker.rootView.findViewById(R.id.an6).performClick();
        assertNull(page.openPanel);
        page.toolRow.getChildAt(page.panels.indexOf(picker)).performClick();
        picker.rootView.findViewById(R.id.ja).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(page.openPanel);
    }
}
