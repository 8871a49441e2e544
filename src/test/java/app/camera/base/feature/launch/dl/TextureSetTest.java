package app.camera.base.feature.launch.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.solvidor.xprojects.R;

import base.app.core.common.prefs.PrefsHelper;
import renriria.IapWebActivity;

/** The market rating dialog, shown as the score manager shows it (its package set, tag "score"). */
@RunWith(RobolectricTestRunner.class)
public class TextureSetTest {

    private FragmentActivity host;
    private TextureSet dialog;

    private View rate(int stars) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new TextureSet();
        dialog.setPackageName("com.example.market");
        dialog.show(host.getSupportFragmentManager(), "score");
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.requireView();
        assertFalse(view.findViewById(R.id.tvGoFeedBack).isEnabled());
        RecyclerView bar = view.findViewById(R.id.rating_bar);
        bar.measure(0, 0);
        bar.layout(0, 0, 1000, 200);
        bar.getChildAt(stars - 1).findViewById(R.id.a1t).performClick();
        assertTrue(view.findViewById(R.id.tvGoFeedBack).isEnabled());
        return view;
    }

    /** Under five stars the confirm asks for feedback, then opens the feedback page. */
    @Test
    public void lowRatingOpensTheFeedbackPage() {
        View view = rate(3);
        TextView go = view.findViewById(R.id.tvGoFeedBack);
        go.performClick();
        assertEquals(host.getString(R.string.ais), go.getText().toString());
        assertEquals(host.getString(R.string.aio), ((TextView) view.findViewById(R.id.tv_desc)).getText().toString());
        go.performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(IapWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(host.getString(R.string.v5), page.getStringExtra("extra_title"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    /** Five stars go to a market; with none installed it says so and nothing is marked rated. */
    @Test
    public void fiveStarsWithoutAMarketSaysSo() {
        View view = rate(5);
        TextView go = view.findViewById(R.id.tvGoFeedBack);
        go.performClick();
        assertEquals(host.getString(R.string.ait), go.getText().toString());
        go.performClick();
        assertEquals("您未安装应用市场", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsHelper.getBoolean("KEY_IS_SCORE", false));
    }
}
