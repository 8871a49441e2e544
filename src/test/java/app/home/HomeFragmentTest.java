package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.gallery.selector.core.request.AdRequest;
import app.privacy.banner.HomePagerAdapter;
import renriria.MediaSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void bannerShowsAndPaintOpensThePicker() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(AdRequest.readPermission());
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomePagerAdapter(activity).createFragment(0)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);

        Banner<?, ?> banner = fragment.getView().findViewById(R.id.renriria_banner);
        assertEquals(4, banner.getRealCount());
        ImageView page = banner.getViewPager2().findViewById(R.id.iv_banner_item);
        assertEquals(R.drawable.nc_camera_ic_renriria_banner1, shadowOf(page.getDrawable()).getCreatedFromResId());

        fragment.getView().findViewById(R.id.iv_paint).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaSelectActivity.class.getName(), next.getComponent().getClassName());
    }
}
