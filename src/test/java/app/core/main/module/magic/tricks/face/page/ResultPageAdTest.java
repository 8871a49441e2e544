package app.core.main.module.magic.tricks.face.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.solvidor.xprojects.R;

import renriria.MagicFunctionActivity;
import testing.RemoteConfigFile;

/**
 * The result page's rewarded ad (its play's reward key) is asked of the app's ad client down to the mediation,
 * which holds no ad config (1007); the page goes on with its result (the presenter loads again).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultPageAdTest {

    @After
    public void clearConfig() {
        RemoteConfigFile.clear();
    }

    @Test
    public void rewardAdEndsAtTheMediationAndThePageGoesOn() throws Exception {
        RemoteConfigFile.write("PICKU2_MAGIC_FACE_VALUE_Reward_VC96_unit_id=unit-face\n");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagicFunctionActivity.class);
        intent.putExtra("extra_type", "magic_face_value");
        intent.putExtra("crop", "1");
        MagicFunctionActivity magic = Robolectric.buildActivity(MagicFunctionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TricksPreviewFragment host = (TricksPreviewFragment) magic.getSupportFragmentManager().findFragmentById(R.id.fl_magic_function);
        host.getChildFragmentManager().findFragmentById(R.id.fl_preview_tricks).getView().findViewById(R.id.tvTransformation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(magic).getNextStartedActivityForResult();
        shadowOf(magic).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/face.jpg")));
        shadowOf(Looper.getMainLooper()).idle();
        ResultPageFragment result = (ResultPageFragment) host.getChildFragmentManager().findFragmentById(R.id.fl_preview_tricks);

        ShadowLog.clear();
        result.showInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Stats").stream().anyMatch(l -> l.msg.contains("ad_fill_code") && l.msg.contains("1007")));
        assertTrue(result.isAdded());
        assertFalse(magic.isFinishing());
    }
}
