package sdk.mobile.core.kit.feature.solidcase.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category request carries the ids given, the app's base info and the protocol version. */
@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {

    @Test
    public void rootRequestSkipsMissingIdsAndCarriesBaseInfo() throws Exception {
        JSONObject request = new JSONObject(RequestBuilder.INSTANCE.buildRootRequest(7, null, 3));
        assertEquals(7, request.getInt("rootId"));
        assertFalse(request.has("oneClassifyId"));
        assertEquals(3, request.getInt("twoClassifyId"));
        assertEquals(3, request.getInt("protoVersion"));
        assertTrue(request.getJSONObject("base_info").has("app_version"));
    }
}
