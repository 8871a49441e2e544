package app.editor.feature.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The age grades of the fusion config listed as the grade picker shows them: bundled icons by play, grade and gender; a tap reports the grade. */
@RunWith(RobolectricTestRunner.class)
public class GradeAdapterTest {

    @Test
    public void gradesShowTheirBundledIconAndATapReportsTheGrade() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Grade older = new Grade("1", "-2", "20 years", "", "", true);
        Grade oldest = new Grade("2", "-6", "60 years", "", "", false);
        GradeAdapter adapter = new GradeAdapter("old_fusion");
        Object[] picked = new Object[2];
        adapter.setListener((position, item) -> { picked[0] = position; picked[1] = item; });
        adapter.setData(Arrays.asList(older, oldest));
        adapter.setData(oldest, Collections.emptyList());
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        view.setAdapter(adapter);
        activity.setContentView(view);
        view.measure(1080, 400);
        view.layout(0, 0, 1080, 400);

        View first = view.getChildAt(0);
        assertEquals("20 years", ((TextView) first.findViewById(R.id.b3q)).getText().toString());
        assertEquals(R.drawable.aji, shadowOf(((ImageView) first.findViewById(R.id.zy)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ahn, shadowOf(((ImageView) view.getChildAt(1).findViewById(R.id.zy)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ann, new GradeViewHolder(first, "cartoon", null).resolveIcon("cartoon", "2", true));
        first.findViewById(R.id.rm).performClick();
        assertEquals(0, picked[0]);
        assertSame(older, picked[1]);
    }
}
