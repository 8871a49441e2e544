package renriria;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnlockGuideAvailabilityTest {

    private static Object check() {
        return UnlockGuideActivity$AvailabilityCheck.INSTANCE.invoke();
    }

    @Test
    public void noMembershipMeansTheGuideStays() {
        assertEquals(Boolean.FALSE, check());
    }

    @Test
    public void activeMembershipOpensAccess() {
        Context context = RuntimeEnvironment.getApplication();
        CommonSharedPrefs.writeInt("vip_status_sp", context, "key_vip_status", 1);
        CommonSharedPrefs.writeLong("vip_status_sp", context, "key_vip_end_time", System.currentTimeMillis() + 60_000L);
        assertEquals(Boolean.TRUE, check());
    }

    @Test
    public void expiredOrUnpaidMembershipKeepsTheCheck() {
        Context context = RuntimeEnvironment.getApplication();
        CommonSharedPrefs.writeInt("vip_status_sp", context, "key_vip_status", 1);
        CommonSharedPrefs.writeLong("vip_status_sp", context, "key_vip_end_time", System.currentTimeMillis() - 1L);
        assertEquals(Boolean.FALSE, check());
        CommonSharedPrefs.writeInt("vip_status_sp", context, "key_vip_status", 0);
        CommonSharedPrefs.writeLong("vip_status_sp", context, "key_vip_end_time", System.currentTimeMillis() + 60_000L);
        assertEquals(Boolean.FALSE, check());
    }
}
