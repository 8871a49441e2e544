package app.editor.core.ui.filter.preview.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bramerel.edit.free.view.FilterPager;
import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.camera.common.feature.capture.fragment.CameraFragmentTest;
import app.media.image.effect.render.filter.FilterInfo;

/** The capture screen's filter pager shows its filters through ImagePagerAdapter's pages. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerAdapterTest {

    private static FilterPager openPager() {
        return CameraFragmentTest.open(CameraFragmentTest.host()).getView().findViewById(R.id.qg);
    }

    @Test
    public void theCaptureScreensFilterPagerShowsTheOriginalFilterAsAPage() {
        FilterPager pager = openPager();
        ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
        assertEquals(1, adapter.getCount());
        View first = pager.getChildAt(0);
        assertEquals("Original", ((TextView) first.findViewById(R.id.tv_filter_name)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tv_filter_state).getVisibility());
    }

    @Test
    public void aPageShowsTheLoadedPercentOnlyWhileItsDownloadRuns() {
        FilterPager pager = openPager();
        ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
        TextView state = pager.getChildAt(0).findViewById(R.id.tv_filter_state);
        FilterInfo filter = new FilterInfo();
        filter.position = 1;
        filter.progress = 40;
        adapter.updateState(0, filter, true);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("40%", state.getText().toString());
        filter.position = 3;
        adapter.updateState(0, filter, false);
        assertEquals(View.GONE, state.getVisibility());
        filter.position = 4;
        filter.progress = 100;
        adapter.updateState(0, filter, false);
        assertEquals(View.GONE, state.getVisibility());
        adapter.updateState(5, filter, false);
    }
}
