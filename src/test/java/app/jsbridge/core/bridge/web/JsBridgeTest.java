package app.jsbridge.core.bridge.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.alex.alexplugin.AlexChaosPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page bridge as the buy page sets it up (RewardFragment.initWebView): plugins registered, no page handler. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void pageCallsAnswerThroughTheEngineQueueAndUnknownActionsFail() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> scripts = new ArrayList<>();
        JsBridge bridge = new JsBridge();
        bridge.setWebView(new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        });
        bridge.setActivity(activity);
        bridge.registerPlugin("Alex", AlexChaosPlugin.class);
        assertNull(bridge.exec("Alex", "getConstant", "{}", "early"));
        bridge.start();

        assertEquals("1", bridge.exec("Alex", "getPluginVersion", null, "v"));
        assertEquals("", bridge.exec("Alex", "getConstant", "{}", "c"));
        assertNull(bridge.exec("Alex", "fly", "{}", "f"));
        assertNull(bridge.exec("Nobody", "getConstant", "{}", "n"));
        assertTrue(scripts.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("JS_BRIDGE.callbackFromNative(\"c\",true,1,[\"34441\"],true);"
                + "JS_BRIDGE.callbackFromNative(\"f\",false,7,[\"fly\"],false);"), scripts);

        bridge.release();
        assertNull(bridge.exec("Alex", "getConstant", "{}", "late"));
    }
}
