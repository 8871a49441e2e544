package sdk.push.core.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sdk.push.core.core.cache.MessageCache;
import sdk.push.core.message.model.PushPayload;

@RunWith(RobolectricTestRunner.class)
public class ClickActivityTest {

    private static ClickActivity open(String payloadId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClickActivity.class);
        // Every extra of the click is read under one hidden (blank) name.
        intent.putExtra("", payloadId);
        return Robolectric.buildActivity(ClickActivity.class, intent).setup().get();
    }

    /** A notification's click hands its cached message's title and link to the app's click listener, and the page closes. */
    @Test
    public void clickOfACachedMessageGoesToTheClickListener() {
        PushPayload message = new PushPayload();
        message.setTitle("Sale");
        message.setLink("https://shop.example/sale");
        MessageCache.put("42", message);
        List<String> clicks = new ArrayList<>();
        PushManager.listener = (title, url, inApp, extra) -> clicks.add(title + " " + url + " " + inApp);
        try {
            assertTrue(open("42").isFinishing());
            assertEquals(List.of("Sale https://shop.example/sale true"), clicks);
        } finally {
            PushManager.listener = null;
        }
    }

    /** Once the home has started the push channel, a click opens the message's link (the app's deep-link page takes it). */
    @Test
    public void homeOpensTheLinkOfAClickedMessage() {
        Robolectric.buildActivity(cn.renriria.MainActivity.class).setup();
        PushPayload message = new PushPayload();
        message.setLink("xapplink://app.example/collage");
        MessageCache.put("43", message);
        open("43");
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("xapplink://app.example/collage", next.getDataString());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
    }

    /** A click whose message is no longer cached is dropped: the listener isn't called. */
    @Test
    public void clickOfAnUncachedMessageIsDropped() {
        List<String> clicks = new ArrayList<>();
        PushManager.listener = (title, url, inApp, extra) -> clicks.add(title);
        try {
            open("7");
            assertTrue(clicks.isEmpty());
        } finally {
            PushManager.listener = null;
        }
    }
}
