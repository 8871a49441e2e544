package jalrito.wslo.deassof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalrito.wslo.deassof.sajajailo.PrefsStore;
import sdk.core.common.network.api.HttpClient;
import testing.LocalHost;

/** The device id that every HttpClient request's common headers (RequestHeaders) carry. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** A request goes out with the common headers, and the id they made is kept for the next one. */
    @Test
    public void requestKeepsItsDeviceId() throws Exception {
        HttpClient.instance = null; // made anew with this app's context, as in a fresh process
        LocalHost host = new LocalHost("test.host");
        try {
            host.answer("/ping", "pong");
            assertEquals(0, HttpClient.getInstance().request(host.base + "ping", null, 4).status);
        } finally {
            host.stop();
        }
        String id = PrefsStore.getString(app, "", null);
        assertNotNull(id);
        assertEquals(id, DeviceIds.getIds(app).get(""));
    }

    /** The provider's switch is kept with the id: when it differs from the kept one, a new id is made. */
    @Test
    public void changedSwitchMakesANewId() {
        String first = DeviceIds.getIds(app).get("");
        PrefsStore.putBoolean(app, "", true);
        String second = DeviceIds.getIds(app).get("");
        assertNotEquals(first, second);
        assertEquals(32, second.length());
        assertFalse(PrefsStore.getBoolean(app, "", true));
        assertEquals(second, DeviceIds.getIds(app).get(""));
    }
}
