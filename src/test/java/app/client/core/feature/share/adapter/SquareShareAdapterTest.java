package app.client.core.feature.share.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.client.core.feature.share.model.ShareAppItem;

@RunWith(RobolectricTestRunner.class)
public class SquareShareAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> clicks = new ArrayList<>();
    private final SquareShareAdapter.SquareShareListener listener = new SquareShareAdapter.SquareShareListener() {
        @Override
        public void onItemClick(ShareAppItem item) {
            clicks.add(item);
        }

        @Override
        public void onMoreClick() {
            clicks.add("more");
        }
    };

    private SquareShareAdapter.SquareShareHolder bind(SquareShareAdapter adapter, int position) {
        SquareShareAdapter.SquareShareHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void aLongListEndsInAMoreSlotAndClicksReachTheListener() {
        List<ShareAppItem> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            items.add(new ShareAppItem("App " + i, "com.example.app" + i, "com.example.Share", 0));
        }
        SquareShareAdapter adapter = new SquareShareAdapter(activity, items, 4, listener, 0);
        assertEquals(8, adapter.getItemCount());

        SquareShareAdapter.SquareShareHolder first = bind(adapter, 0);
        assertEquals("App 0", first.nameView.getText().toString());
        first.icon.performClick();
        SquareShareAdapter.SquareShareHolder last = bind(adapter, 7);
        assertEquals("More", last.nameView.getText().toString());
        assertNull(last.icon.getTag());
        last.icon.performClick();
        assertEquals(List.of(items.get(0), "more"), clicks);

        adapter.setMaxItems(0);
        assertEquals(8, adapter.getItemCount());
        adapter.setMaxItems(20);
        assertEquals(10, adapter.getItemCount());
        assertEquals("App 9", bind(adapter, 9).nameView.getText().toString());
    }

    @Test
    public void eachCellTakesItsShareOfTheWidth() {
        SquareShareAdapter adapter = new SquareShareAdapter(activity, null, 4, listener, 1);
        assertEquals(0, adapter.getItemCount());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int margin = (int) (10 * activity.getResources().getDisplayMetrics().density);
        assertEquals((width - margin * 2) / 4, adapter.itemWidth);
        SquareShareAdapter.SquareShareHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        assertEquals(adapter.itemWidth, holder.itemView.getLayoutParams().width);
    }
}
