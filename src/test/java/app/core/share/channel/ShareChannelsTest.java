package app.core.share.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

import app.core.share.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareChannelsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ShareHelper.ShareData data(String description, String url) {
        ShareHelper.ShareData data = new ShareHelper.ShareData();
        data.context = activity;
        data.title = "My photo";
        data.description = description;
        data.url = url;
        return data;
    }

    @Test
    public void intentShareChoosesAnAppUnlessOneIsNamed() throws Exception {
        ShareHelper.ShareData data = data("Look at this", "https://example.org/p/2");
        new IntentShare(data).share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Look at this https://example.org/p/2", send.getStringExtra(""));

        data.packageName = "com.example.chat";
        new IntentShare(data).share();
        assertEquals("com.example.chat", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void smsShareOpensTheComposerWithTheMessage() throws Exception {
        new SmsShare(data("Look at this", "https://example.org/p/4")).share();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("Look at this https://example.org/p/4", sms.getStringExtra(""));
    }

    @Test
    public void nothingIsSentWithoutAMessage() throws Exception {
        new IntentShare(data(null, "")).share();
        new SmsShare(data(null, "")).share();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
