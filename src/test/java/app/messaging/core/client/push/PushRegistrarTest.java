package app.messaging.core.client.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.wasp.sdk.jpush.JCustomMessage;
import com.wasp.sdk.jpush.JNotificationMessage;
import com.wasp.sdk.jpush.JOfflineMessage;
import com.wasp.sdk.jpush.JPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.renriria.MainActivity;
import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrarTest {

    /**
     * Once the home is up its push channel is registered with the push SDK: a token the SDK hands over is told to the
     * push server (the push.host setting), and an opened notification reaches the app's push listener.
     */
    @Test
    public void homeStartsThePushChannelThatReportsTheTokenAndHandsOnNotifications() throws Exception {
        LocalHost server = new LocalHost("push.host").answer("/", "{}");
        List<String> opened = new CopyOnWriteArrayList<>();
        PushRegistrar.listener = new PushEventListener() {
            public void onNotifyMessageArrived(Context context, JNotificationMessage message) {
            }

            public void onNotifyMessageOpened(Context context, JNotificationMessage message) {
                opened.add(message.notificationTitle);
            }

            public void onOfflineMessageClicked(Context context, JOfflineMessage message) {
            }

            public void onMultiActionClicked(Context context, Intent intent) {
            }

            public void onCustomMessageArrived(Context context, JCustomMessage message) {
            }
        };
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Application app = RuntimeEnvironment.getApplication();

            app.sendBroadcast(push("token").putExtra("token", "tok-1"));
            LocalHost.waitFor(() -> !server.requests.isEmpty());
            assertEquals("/token tok-1", server.requests.get(0));

            app.sendBroadcast(push("opened").putExtra("title", "Sale"));
            LocalHost.waitFor(() -> !opened.isEmpty());
            assertEquals("Sale", opened.get(0));
        } finally {
            PushRegistrar.listener = null;
            server.stop();
        }
    }

    private static Intent push(String kind) {
        return new Intent(JPushReceiver.ACTION).setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("kind", kind);
    }
}
