package jalrito.oflfjased.deassof.deassof.mimerel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import android.content.ComponentName;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BroadcastSenderTest {
    @Test
    public void sendActionBroadcastsToOwnPackageAndReceiverIsRegistered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BroadcastSender.sendAction(context, "test.ACTION");
        List<Intent> sent = Shadows.shadowOf((android.app.Application) context).getBroadcastIntents();
        assertEquals("test.ACTION", sent.get(sent.size() - 1).getAction());
        assertEquals(context.getPackageName(), sent.get(sent.size() - 1).getPackage());
        assertEquals(BroadcastSender.class.getName(), context.getPackageManager()
                .getReceiverInfo(new ComponentName(context, BroadcastSender.class), 0).name);
    }
}
