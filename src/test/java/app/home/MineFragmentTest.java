package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renriria.AboutActivity;
import renriria.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void rowsOpenTheLinksAboutAndSettings() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MineFragment.Factory.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment fragment = (MineFragment) activity.getSupportFragmentManager().getFragments().get(0);

        fragment.getView().findViewById(R.id.preference_privacy_policy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.app_privacy_policy_url), web.getStringExtra("url"));

        fragment.getView().findViewById(R.id.preference_terms_of_service).performClick();
        assertEquals(activity.getString(R.string.app_user_agreement_url),
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        fragment.getView().findViewById(R.id.preference_about).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.getView().findViewById(R.id.preference_authorization_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());
    }
}
