package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A template-list deep link goes through the app's link router to TemplateLinkActivity, which opens
 * the template list; the list loads its first page (no template service answers here: the page
 * shows the no-network state with its retry).
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateLinkActivityTest {

    @Test
    public void templateLinkOpensTheTemplateList() {
        Application app = RuntimeEnvironment.getApplication();
        DeepLinkRouterActivity.Companion.route(app,
                "xapplink://app.example/template_list?templateId=t1&categoryId=7&title=Hot", -1, "banner", false);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(TemplateLinkActivity.class.getName(), link.getComponent().getClassName());

        TemplateLinkActivity trampoline = Robolectric.buildActivity(TemplateLinkActivity.class, link).create().get();
        assertTrue(trampoline.isFinishing());
        Intent list = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(TemplateListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Hot", list.getStringExtra("extra_title"));

        TemplateListActivity page = Robolectric.buildActivity(TemplateListActivity.class, list).setup().get();
        CommonTitleBar titleBar = page.findViewById(com.filter.camera.lite.R.id.title_bar);
        assertEquals("Hot", titleBar.titleView.getText().toString());
        ExceptionLayout state = page.findViewById(com.filter.camera.lite.R.id.page_load_state_view);
        long deadline = System.currentTimeMillis() + 20000;
        while (state.getCurrentState() != ExceptionLayout.LayoutState.NO_NET && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertEquals(ExceptionLayout.LayoutState.NO_NET, state.getCurrentState());
        assertEquals(0, page.adapter.getAllData().size());
    }
}
