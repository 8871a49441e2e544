package app.photo.core.module.face.magic.result.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.photo.core.module.face.magic.result.ResultItem;

/** magic_fusion's result view: its plays are listed, the first is picked as they come, a tap picks another. */
@RunWith(RobolectricTestRunner.class)
public class ResultListViewTest {

    @Test
    public void thePlaysAreListedAndTheFirstThenTheTappedOneIsPicked() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        BaseResultView view = ResultViewFactory.create(activity, "magic_fusion", null, null);
        assertTrue(view instanceof ResultListView);
        host.addView(view, new FrameLayout.LayoutParams(1080, 1920));
        List<String> picked = new ArrayList<>();
        view.setListener(new ResultListener() {
            @Override public void onProgressChanged(String progress) { }
            @Override public void onItemSelected(ResultItem item) { picked.add(item.getPageId()); }
            @Override public void onFreeClick() { picked.add("free"); }
        });
        List<ResultItem> plays = new ArrayList<>();
        plays.add(new ResultItem("p1", "Pirate", null, null, null, null, null, null));
        plays.add(new ResultItem("p2", "Astronaut", null, null, null, null, null, null));
        view.setData(plays);
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = view.findViewById(R.id.iv_transfer_pic);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        view.findViewById(R.id.tvFreeView).performClick();
        assertEquals(List.of("p1", "p2", "free"), picked);
    }
}
