package app.camera.core.data.changeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
public class ChangeFaceApiTest {
    private LocalHost server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The baby prediction request goes to the tricks host of the app's host setting and its reply becomes the pictures. */
    @Test
    public void changeBabyPostsToTheConfiguredHostAndParsesThePictures() throws Exception {
        server = new LocalHost("tricks.host").answer("/", "{\"code\":1,\"data\":{\"id\":\"r1\",\"changeImages\":"
                + "[{\"url\":\"http://img/a.jpg\",\"coeff\":-1},{\"url\":\"http://img/b.jpg\",\"coeff\":1}]}}");
        List<String> requests = server.requests;

        List<CoeffItem> items = ChangeFaceApi.INSTANCE.changeBaby("-1,1", "3", "sum1", new JSONArray("[10,20]"), 7).getItems();

        assertEquals(1, requests.size());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("/v1/camera/changeface/baby "));
        assertTrue(request, request.contains("name=\"checksum\"") && request.contains("sum1"));
        assertTrue(request, request.contains("name=\"signature\""));
        assertEquals(2, items.size());
        assertEquals("http://img/a.jpg", items.get(0).getImageUrl());
        assertEquals(-1, items.get(0).getIndex());
        assertEquals(1, items.get(1).getIndex());
        assertEquals("r1", items.get(1).getResultId());
    }
}
