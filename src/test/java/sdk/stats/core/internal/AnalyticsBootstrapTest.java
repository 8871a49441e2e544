package sdk.stats.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.NetworkLayer;
import cn.renriria.SplashActivity;
import mimerel.dosf.BooleanResponseParser;
import mimerel.dosf.EventRequestBody;
import jalrito.wslo.deassof.Api;
import testing.LocalHost;

/**
 * The start's stats SDK (AnalyticsBootstrap.init from AppLauncher.startSdks): the app's events (Api.sendEvent, the screens'
 * tracker ActivityTracker) go in batches to the stats server (stats.host); a server that can't be reached leaves the app going.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBootstrapTest {

    @Test
    public void theSessionStartOfTheFirstScreenGoesToTheStatsServer() throws Exception {
        LocalHost host = new LocalHost("stats.host").answer("/", "");
        try {
            // The endpoints are read once a process: the setting came after this one's start.
            EndpointConfig.instance = null;
            Robolectric.buildActivity(SplashActivity.class).setup();

            // The session's start, under the analytics' module (its name hidden, blank), through the events' dispatcher.
            LocalHost.waitFor(() -> event(host, "", 84019829) != null);
            assertEquals(0, event(host, "", 84019829).getJSONObject("params").getInt("priority"));
            assertTrue(host.requests.get(0), host.requests.get(0).startsWith("/ "));
        } finally {
            host.stop();
        }
    }

    @Test
    public void anUnreachableServerIsLoggedAndTheNextEventIsSentAgain() throws Exception {
        LocalHost down = new LocalHost("stats.host");
        down.stop();
        EndpointConfig.instance = null;

        Api.sendEvent("editor", 43, new Bundle());
        LocalHost.waitFor(() -> logged(down, 0));
        // An event that comes while a batch is on its way waits for the next one: this batch is done just after its log.
        Thread.sleep(200);

        // The app goes on, and its uploader with it: the next event goes out once a server answers.
        LocalHost host = new LocalHost("stats.host").answer("/", "");
        try {
            EndpointConfig.instance = null;
            Api.sendEvent("editor", 44, new Bundle());
            LocalHost.waitFor(() -> event(host, "editor", 44) != null);
        } finally {
            host.stop();
        }
    }

    @Test
    public void anAppRequestIsReportedWithItsTimingsButNoUploadOfItsOwn() throws Exception {
        LocalHost other = new LocalHost("feed.host").answer("/", "");
        LocalHost stats = new LocalHost("stats.host").answer("/", "");
        try {
            EndpointConfig.instance = null;
            // A request of the app through its net layer (any body: here an empty batch to the other server).
            new NetworkLayer<>(RuntimeEnvironment.getApplication(), new EventRequestBody(List.of(), "", "", 1, () -> other.base),
                    new BooleanResponseParser()).executeSync();

            // Its timings go to the stats server as the stats module's event (its name hidden, blank); the upload's own
            // timings are not sent, with the next batch or ever.
            LocalHost.waitFor(() -> requestEvents(stats).stream().anyMatch(url -> url.startsWith(other.base)));
            LocalHost.waitFor(() -> logged(stats, 200));
            Thread.sleep(200);
            Api.sendEvent("editor", 45, new Bundle());
            LocalHost.waitFor(() -> event(stats, "editor", 45) != null);
            assertTrue(requestEvents(stats).stream().noneMatch(url -> url.startsWith(stats.base)));
        } finally {
            other.stop();
            stats.stop();
        }
    }

    /** Whether the uploads' log holds that answer for the server (an upload's batch is done just after it). */
    private static boolean logged(LocalHost host, int httpCode) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("stats_requests", Context.MODE_PRIVATE).getAll()
                .entrySet().stream().anyMatch(url -> url.getKey().startsWith(host.base) && Integer.valueOf(httpCode).equals(url.getValue()));
    }

    /** The urls of the request events that the stats server got. */
    private static List<String> requestEvents(LocalHost host) {
        List<String> urls = new ArrayList<>();
        for (JSONObject event : events(host)) {
            if (event.optString("module").isEmpty() && event.optInt("id") == 2) {
                urls.add(event.optJSONObject("params").optString("url"));
            }
        }
        return urls;
    }

    /** The event of that module and id that the server got. */
    private static JSONObject event(LocalHost host, String module, int id) {
        for (JSONObject event : events(host)) {
            if (module.equals(event.optString("module")) && event.optInt("id") == id) return event;
        }
        return null;
    }

    /** Every event that the server got: each body is deflated and masked (XOR 0x7f). */
    private static List<JSONObject> events(LocalHost host) {
        List<JSONObject> all = new ArrayList<>();
        for (byte[] sent : host.bodies) {
            byte[] body = sent.clone();
            for (int i = 0; i < body.length; i++) body[i] ^= 0x7f;
            Inflater inflater = new Inflater(true);
            inflater.setInput(body);
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            try {
                for (int read; (read = inflater.inflate(chunk)) > 0; ) text.write(chunk, 0, read);
                JSONArray events = new JSONObject(text.toString()).getJSONArray("");
                for (int i = 0; i < events.length(); i++) all.add(events.getJSONObject(i));
            } catch (java.util.zip.DataFormatException | org.json.JSONException e) {
                throw new AssertionError(e);
            }
        }
        return all;
    }
}
