package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.filter.camera.lite.utils.VipOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.jsbridge.core.bridge.web.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class VipOrderWebActivityTest {

    /** Records every script the bridge sends to the page. */
    static class RecordingWebView extends android.webkit.WebView {
        final java.util.List<String> scripts = new java.util.ArrayList<>();

        RecordingWebView(android.content.Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, android.webkit.ValueCallback<String> resultCallback) {
            scripts.add(script);
        }

        boolean sent(String part) {
            for (String s : scripts) {
                if (s.contains(part)) return true;
            }
            return false;
        }
    }

    private static RecordingWebView record(VipOrderWebActivity activity) {
        RecordingWebView page = new RecordingWebView(activity);
        bridgeOf(activity).setWebView(page);
        return page;
    }

    private static JsBridge bridgeOf(VipOrderWebActivity activity) {
        ShadowWebView web = shadowOf(activity.getWebView());
        return (JsBridge) web.getJavascriptInterface(JsBridge.JS_INTERFACE_NAME);
    }

    @Test
    public void opensRefundPageAndAnswersPageActions() throws Exception {
        // Opened as Android would: an intent that the manifest entry resolves.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent().setClassName(app, "renriria.VipOrderWebActivity");
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        ActivityController<VipOrderWebActivity> controller = Robolectric.buildActivity(VipOrderWebActivity.class, intent).setup();
        VipOrderWebActivity activity = controller.get();
        ShadowWebView web = shadowOf(activity.getWebView());
        assertEquals("about:blank", web.getLastLoadedUrl());
        assertEquals(View.GONE, activity.getPlaceholderLayout().getVisibility());

        JsBridge bridge = bridgeOf(activity);
        assertNotNull(bridge);
        RecordingWebView page = record(activity);

        // The page's calls go through the plugin engine to the "Alex" plugin, which hands them to the
        // page's handler; its result comes back through the engine's queue. An unknown plugin gets no answer.
        assertNull(bridge.exec("Nobody", "on_back", "{}", "cb0"));
        // Page init: the app name goes to the page.
        String sync = bridge.exec("Alex", "init_success_task", "{}", "cb1");
        assertEquals("sync result js use promise read", sync);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.sent("JS_BRIDGE.onMessageFromNative({\"action\":\"action_to_js_app_name\",\"args\":\"{\\\"app_name\\\""));
        assertTrue(page.sent("JS_BRIDGE.callbackFromNative(\"cb1\",true,1,[\"callback result\"],false);"));
        assertTrue(!page.sent("\"cb0\""));

        // Load more: the orders are asked of the membership client (VipApi.fetchOrderList); no VIP
        // service answers here, so the page is told the request failed and gets no list.
        bridge.exec("Alex", "on_loadmore", "{}", "cb2");
        long deadline = System.currentTimeMillis() + 20000;
        while (!"当前网络不稳定".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertEquals("当前网络不稳定", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.sent("action_to_js_order_list"));
        assertTrue(activity.orderList().isEmpty());
    }

    /** FileProvider keeps each authority's roots for the process; each test here has a data folder of its own. */
    private static void forgetProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        java.util.Map<?, ?> roots = (java.util.Map<?, ?>) cache.get(null);
        if (roots != null) roots.clear();
    }

    @Test
    public void pageAsksForLocationAndAFile() throws Exception {
        forgetProviderRoots();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent().setClassName(app, "renriria.VipOrderWebActivity");
        VipOrderWebActivity activity = Robolectric.buildActivity(VipOrderWebActivity.class, intent).setup().get();
        android.webkit.WebChromeClient chrome = shadowOf(activity.getWebView()).getWebChromeClient();

        // The page's own dialogs go to its listener, made over the activity (DefaultWebEventListener's WebDialogs).
        assertTrue(chrome.onJsAlert(activity.getWebView(), "https://page.test", "hello", new android.webkit.JsResult(r -> { })));
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Location: the app's permission dialog names the page; confirming shares it.
        java.util.List<String> answers = new java.util.ArrayList<>();
        chrome.onGeolocationPermissionsShowPrompt("https://page.test", (origin, allow, retain) -> answers.add(origin + " " + allow));
        search.web.core.dialog.WebPermissionDialog dialog =
                (search.web.core.dialog.WebPermissionDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.descView.getText().toString().startsWith("https://page.test "));
        dialog.confirmButton.performClick();
        assertEquals(java.util.Collections.singletonList("https://page.test true"), answers);

        // A file: the chooser offers a new file of the upload provider; a cancelled choice answers null.
        java.util.List<android.net.Uri[]> chosen = new java.util.ArrayList<>();
        assertTrue(chrome.onShowFileChooser(activity.getWebView(), chosen::add, new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[0]; }
            @Override public boolean isCaptureEnabled() { return true; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public android.content.Intent createIntent() { return new android.content.Intent(); }
        }));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        android.net.Uri uri = started.intent.getParcelableExtra("");
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertTrue(uri.getPath().startsWith("/files/"));
        activity.getWebView().fsoeoj(started.requestCode, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));
        forgetProviderRoots();
    }

    @Test
    public void refundOfAnUnknownOrderIsNotSent() throws Exception {
        VipOrderWebActivity activity = Robolectric.buildActivity(VipOrderWebActivity.class).setup().get();
        bridgeOf(activity).exec("Alex", "js_submit", "{\"params\":{\"orderId\":\"o-1\",\"reason\":2}}", "cb");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前网络不稳定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refundOfAListedOrderIsRefusedByTheStandIn() throws Exception {
        VipOrderWebActivity activity = Robolectric.buildActivity(VipOrderWebActivity.class).setup().get();
        activity.orderList().add(new VipOrder("u", "o-1", 1, 0L, 0L, 0L, "VIP", "43", "9.9"));
        RecordingWebView page = record(activity);
        bridgeOf(activity).exec("Alex", "js_submit", "{\"params\":{\"orderId\":\"o-1\",\"reason\":2}}", "cb");
        // The request goes through VipRefundPresenter to the membership client on an IO thread;
        // no VIP service answers here, so the answer comes back as not granted.
        long deadline = System.currentTimeMillis() + 20000;
        while (!page.sent("action_to_js_refund_state") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Refused: the page is told refund=false and the order stays cached.
        assertTrue(page.sent("{\\\"refund\\\":false}"));
        assertEquals(1, activity.orderList().size());
    }

    @Test
    public void backClearsCachedOrdersAndFinishesWithoutHistory() {
        VipOrderWebActivity activity = Robolectric.buildActivity(VipOrderWebActivity.class).setup().get();
        activity.orderList().add(new VipOrder("u", "o-1", 1, 0L, 0L, 0L, "VIP", "43", "9.9"));
        activity.findViewById(com.solvidor.xprojects.R.id.atm).performClick();
        assertTrue(activity.orderList().isEmpty());
        assertTrue(activity.isFinishing());
    }
}
