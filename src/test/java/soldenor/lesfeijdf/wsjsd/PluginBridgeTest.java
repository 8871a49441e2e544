package soldenor.lesfeijdf.wsjsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import hybrid.plugin.bridge.engine.Engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginBridgeTest {

    public static class EchoPlugin extends Plugin {
        public EchoPlugin(Context context, Engine engine) {
            super(context, engine);
        }

        @Override
        public String exec(String action, JSONObject args, PluginCallContext callbackContext) {
            callbackContext.sendResult(new PluginResult(PluginResult.Status.OK, action));
            return action + ":" + args.optString("x");
        }

        @Override
        public String getVersion() {
            return "2";
        }
    }

    @Test
    public void jsCallsReachTheNamedPluginAndItsResultComesBackThroughTheQueue() throws Exception {
        List<String> delivered = new ArrayList<>();
        ForegroundInfo queue = new ForegroundInfo(() -> true);
        queue.addListener(new QueueListener() {
            @Override
            public void onMessages(ForegroundInfo q, LinkedList<PluginMessage> messages) {
            }

            @Override
            public void onCallbacks(ForegroundInfo q, LinkedList<PluginCallback> callbacks) {
                for (PluginCallback callback : callbacks) {
                    StringBuilder js = new StringBuilder();
                    callback.appendJs(js);
                    delivered.add(js.toString());
                }
            }
        });
        PluginManager manager = new PluginManager();
        manager.setMessageQueue(queue);
        manager.init(RuntimeEnvironment.getApplication(), Collections.singletonList(new PluginEntry("echo", EchoPlugin.class.getName())));
        PluginBridge bridge = new PluginBridge(manager);

        assertEquals("2", bridge.exec("echo", "getPluginVersion", null, "c1"));
        assertEquals("say:hi", bridge.exec("echo", "say", "{\"x\":\"hi\"}", "c2"));
        assertEquals("ask:", bridge.exec("echo", "ask", "undefined", "c3"));
        assertNull(bridge.exec("nobody", "say", null, "c4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, delivered.size());
        assertEquals("JS_BRIDGE.callbackFromNative(\"c2\",true,1,[\"say\"],false);", delivered.get(0));
    }
}
