package app.editor.feature.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import renriria.MediaSelectActivity;
import renriria.PredictionActivity;

/** The baby prediction play: its photo page (CameraHomeFragment) picks the first photo through the app's picker; a prediction's result shows in its preview page (PreviewFragment). */
@RunWith(RobolectricTestRunner.class)
public class PredictionPagesTest {

    @Test
    public void firstPhotoIsPickedAndAResultShowsItsPreview() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PredictionActivity.class);
        intent.putExtra("extra_type", "baby_prediction");
        PredictionActivity activity = Robolectric.buildActivity(PredictionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.sj);
        assertTrue(shown instanceof CameraHomeFragment);
        CameraHomeFragment home = (CameraHomeFragment) shown;

        home.getView().findViewById(R.id.sh).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(10010, pick.requestCode);

        File photo = new File(activity.getCacheDir(), "parent.png");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        for (int i = 0; i < 100 && home.placeholderView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, home.placeholderView.getVisibility());

        // The presenter hands a prediction's pictures on as the page's event.
        Map<String, String> result = new HashMap<>();
        result.put("tPath", photo.getPath());
        result.put("bPath", photo.getPath());
        home.showEvent("r1", result);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment preview = activity.getSupportFragmentManager().findFragmentById(R.id.sj);
        assertTrue(preview instanceof PreviewFragment);
        assertEquals(photo.getPath(), ((PreviewFragment) preview).getDataMap().get("tPath"));
        assertTrue(preview.getView().isShown());
    }
}
