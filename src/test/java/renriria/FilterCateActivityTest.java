package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class FilterCateActivityTest {

    /** The filter list as the server sends it, left in the app's cache (the server can't be reached here). */
    private static final String CACHED = "{\"classifyList\":["
            + "{\"classifyId\":7,\"classifyName\":\"Film\",\"classifyDesc\":\"Warm grain\",\"classifyBanner\":\"\",\"filters\":[{},{}]},"
            + "{\"classifyId\":8,\"classifyName\":\"Mono\",\"classifyDesc\":\"Black and white\",\"classifyBanner\":\"\",\"filters\":[{}]}]}";

    @Test
    public void categoryTapOpensTheGalleryForTheEditor() throws ReflectiveOperationException, InterruptedException {
        StorageUtils.writeInternalFile(RuntimeEnvironment.getApplication(), CACHED, "filter_cache");
        FilterCateActivity activity = Robolectric.buildActivity(FilterCateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.filter.camera.lite.R.id.recyclerView);
        for (int i = 0; i < 500 && activity.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(com.filter.camera.lite.R.id.ivGo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(com.filter.camera.lite.R.id.llRefresh).getVisibility());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Film(2)", ((TextView) row.findViewById(com.solvidor.xprojects.R.id.b3q)).getText().toString());
        // The click guard's last click is process-wide: an earlier test's click must not drop this one.
        java.lang.reflect.Field lastClick = app.common.base.ui.gameplay.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        row.findViewById(com.solvidor.xprojects.R.id.a1b).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MediaSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rotationLetsGoOfTheOldScreensPresenter() {
        org.robolectric.android.controller.ActivityController<FilterCateActivity> screen = Robolectric.buildActivity(FilterCateActivity.class).setup();
        FilterCateActivity old = screen.get();
        screen.recreate();
        assertNull(old.presenter.getView());
    }
}
