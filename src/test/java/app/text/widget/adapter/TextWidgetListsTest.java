package app.text.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The text widget's font and colour lists, shown in a list as the text panel would: a tap selects the row and reports it. */
@RunWith(RobolectricTestRunner.class)
public class TextWidgetListsTest {

    private RecyclerView list(AppCompatActivity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        view.addItemDecoration(new ItemSpacingDecoration(activity));
        view.setAdapter(adapter);
        activity.setContentView(view);
        view.measure(1080, 200);
        view.layout(0, 0, 1080, 200);
        return view;
    }

    @Test
    public void fontRowsShowNamesAndATapReportsTheTypeface() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FontListAdapter adapter = new FontListAdapter();
        adapter.setFontNames(new ArrayList<>(Arrays.asList(activity.getString(Strings.default_font), "hand.write.ttf")));
        Typeface[] picked = new Typeface[1];
        int[] position = {-1};
        adapter.setOnFontSelectListener((typeface, i) -> { picked[0] = typeface; position[0] = i; });
        RecyclerView view = list(activity, adapter);

        TextView second = (TextView) view.getChildAt(1);
        assertEquals("hand", second.getText().toString());
        view.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(Typeface.DEFAULT_BOLD, picked[0]);
        assertEquals(0, position[0]);
        view.layout(0, 0, 1080, 200);
        assertTrue(view.getChildAt(0).isSelected());
    }

    @Test
    public void aColourIsSelectedByValueAndATapReportsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ColorListAdapter adapter = new ColorListAdapter();
        adapter.setColors(new ArrayList<>(Arrays.asList(0xFFFF0000, 0xFF00FF00, 0xFF0000FF)));
        adapter.setSelectedColor(0xFF0000FF);
        assertEquals(2, adapter.selectedPosition);
        adapter.setSelectedColor(0xFF123456);
        assertEquals(2, adapter.selectedPosition);
        int[] picked = {0};
        adapter.setOnColorSelectListener(color -> picked[0] = color);
        RecyclerView view = list(activity, adapter);

        assertTrue(view.getChildAt(2).isSelected());
        view.getChildAt(1).performClick();
        assertEquals(0xFF00FF00, picked[0]);
        assertEquals(1, adapter.selectedPosition);
    }
}
