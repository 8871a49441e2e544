package app.editor.feature.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.feature.core.play.baby.BabyPredictPresenter;
import renriria.MediaSelectActivity;
import renriria.PredictionActivity;
import testing.LocalHost;

/**
 * The baby prediction play: its photo page (CameraHomeFragment) picks the two photos through the app's picker; its presenter
 * (BabyPredictPresenter) sends them to the face service (at tricks.host) and shows the service's babies in the preview page
 * (PreviewFragment), or says the service's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class PredictionPagesTest {
    private static final String SCORES = "/v1/camera/changeface/appearance/score";

    @Test
    public void bothPhotosArePredictedAndTheResultShowsItsPreview() throws Exception {
        LocalHost service = new LocalHost("tricks.host").answer(SCORES, "{\"code\":1,\"data\":{\"checksum\":\"c1\",\"originSize\":"
                + "{\"width\":100,\"height\":50},\"scores\":[{\"id\":1,\"location\":{\"x1\":10,\"y1\":10,\"x2\":30,\"y2\":30}},"
                + "{\"id\":2,\"location\":{\"x1\":60,\"y1\":10,\"x2\":80,\"y2\":30}}]}}");
        service.answer("/v1/camera/changeface/baby", "{\"code\":1,\"data\":{\"id\":\"r1\",\"changeImages\":[{\"url\":\"" + service.base
                + "baby.png\",\"coeff\":-1},{\"url\":\"" + service.base + "baby.png\",\"coeff\":1}]}}");
        byte[] baby = png(Color.GREEN);
        service.answer("/baby.png", () -> baby);
        PredictionActivity activity = predict();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.sj) instanceof PreviewFragment);
        service.stop();
        assertTrue(service.requests.get(1).startsWith("/v1/camera/changeface/baby"));
        PreviewFragment preview = (PreviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sj);
        assertTrue(preview.getView().isShown());
        assertEquals("-1", preview.selectedKey);
        assertEquals("the first baby's request", "r1", preview.selectedText);
        assertTrue(new File(preview.getDataMap().get("-1")).isFile());
    }

    @Test
    public void aRefusalOfTheFaceServiceIsSaidAndTheNextRunAsksAgain() throws Exception {
        LocalHost service = new LocalHost("tricks.host").answer(SCORES, "{\"code\":412,\"message\":\"No face found\"}");
        PredictionActivity activity = predict();
        waitFor(() -> "No face found".equals(ShadowToast.getTextOfLatestToast()));
        service.stop();
        BabyPredictPresenter presenter = (BabyPredictPresenter) ((CameraHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sj)).presenter;
        assertEquals(412, presenter.errorCode);
        assertEquals("face detection to run again", 2, presenter.status);
        assertEquals(1, service.requests.size());
    }

    /** Opens the play, picks a red and a blue photo on its photo page and starts the prediction. */
    private static PredictionActivity predict() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PredictionActivity.class);
        intent.putExtra("extra_type", "baby_prediction");
        PredictionActivity activity = Robolectric.buildActivity(PredictionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.sj);
        assertTrue(shown instanceof CameraHomeFragment);
        CameraHomeFragment home = (CameraHomeFragment) shown;
        BabyPredictPresenter presenter = (BabyPredictPresenter) home.presenter;

        pick(activity, home, R.id.sh, 10010, Color.RED);
        waitFor(() -> home.placeholderView.getVisibility() == View.GONE);
        pick(activity, home, R.id.r8, 10020, Color.BLUE);
        waitFor(() -> presenter.bottomPath != null);
        home.getView().findViewById(R.id.b2w).performClick();
        return activity;
    }

    private static void pick(Activity activity, CameraHomeFragment home, int button, int requestCode, int color) throws Exception {
        home.getView().findViewById(button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(requestCode, pick.requestCode);
        File photo = new File(activity.getCacheDir(), color + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png(color));
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static byte[] png(int color) {
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
