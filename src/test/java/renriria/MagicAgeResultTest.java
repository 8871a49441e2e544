package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.solvidor.xprojects.R;

import app.core.main.module.magic.tricks.face.page.ResultPageFragment;
import app.core.main.module.magic.tricks.face.page.TricksPreviewFragment;
import app.photo.core.module.face.magic.result.view.ProgressResultView;

/** The age play (magic_age): its result page shows the age slider, preset by the play's menu id, and each age asks again. */
@RunWith(RobolectricTestRunner.class)
public class MagicAgeResultTest {

    @Test
    public void agePlayResultShowsTheAgeSliderAndAsksAgainForAnotherAge() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagicFunctionActivity.class);
        intent.putExtra("extra_type", "magic_age");
        intent.putExtra("extra_menu_id", "old");
        intent.putExtra("extra_gender", "male");
        MagicFunctionActivity magic = Robolectric.buildActivity(MagicFunctionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TricksPreviewFragment host = (TricksPreviewFragment) magic.getSupportFragmentManager().findFragmentById(R.id.fl_magic_function);
        host.getChildFragmentManager().findFragmentById(R.id.fl_preview_tricks).getView()
                .findViewById(R.id.tvTransformation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(magic).getNextStartedActivityForResult();
        assertNotNull("the transform opens the gallery", pick);
        String photo = testing.LocalHost.bluePhoto().getPath();
        shadowOf(magic).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = host.getChildFragmentManager().findFragmentById(R.id.fl_preview_tricks);
        assertTrue(page instanceof ResultPageFragment);
        ResultPageFragment result = (ResultPageFragment) page;
        assertTrue(result.resultList instanceof ProgressResultView);

        // "old" presets 60; without a play to fuse with the request fails, the loading goes and the editor gets the photo.
        View slider = result.resultList.findViewById(R.id.view_seek_bar);
        SeekBar bar = slider.findViewById(R.id.seek_bar);
        TextView age = slider.findViewById(R.id.tv_num);
        assertEquals(60, bar.getProgress());
        assertEquals("Age 60", age.getText().toString());
        View loading = result.getView().findViewById(R.id.fl_loading_container);
        testing.LocalHost.waitFor(() -> loading.getVisibility() == View.GONE);

        while (shadowOf(magic).getNextStartedActivity() != null) { }
        bar.setProgress(45);   // the 41..49 band is age 40, asked again
        assertEquals("Age 40", age.getText().toString());
        testing.LocalHost.waitFor(() -> shadowOf(magic).peekNextStartedActivity() != null);
        assertEquals(photo, shadowOf(magic).getNextStartedActivity().getStringExtra("image_path"));

        bar.setProgress(2);    // below the first band it moves on to the first age
        assertEquals(6, bar.getProgress());
        assertEquals("Age 5", age.getText().toString());
    }
}
