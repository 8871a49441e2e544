package app.home.main.ui.feed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.store.core.main.MainNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mine page the main navigator makes, hosted in an activity. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRecordsFragmentTest {

    @Test
    public void minePageShows() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = MainNavigator.INSTANCE.createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine instanceof PurchaseRecordsFragment);
        assertTrue(mine.isResumed());
        assertTrue(mine.getView().isShown());
    }
}
