package adsdk.core.ads.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adsdk.core.ads.adloader.source.FileResponse;
import com.app.core.common.ads.RewardedAdManagerTest;
import mediation.sdk.core.model.common.ErrorCode;
import sdk.ads.core.server.callback.ResultCallback;
import sdk.ads.core.server.request.ParseResult;
import sdk.ads.core.server.request.ResponseParser;
import testing.LocalHost;

/** The ad server request's error paths: a refused request, and answers that are no frame, empty, or failing. */
@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {

    @Test
    public void aRefusedRequestAnswersNotFound() throws Exception {
        LocalHost server = new LocalHost("ads.host");
        server.stop();
        List<ErrorCode> errors = new ArrayList<>();
        RequestDispatcher.request(new PreloadRequest("unit-a", true), new ResultCallback() {
            @Override
            public void onSuccess(Map<String, FileResponse> result) {
                throw new AssertionError("nothing answered");
            }

            @Override
            public void onError(ErrorCode error) {
                errors.add(error);
            }
        });
        LocalHost.waitFor(() -> !errors.isEmpty());
        assertEquals(List.of(ErrorCode.NOT_FOUND), errors);
    }

    @Test
    public void answersThatAreNoFrameOrFailReadAsNoResult() {
        ResponseParser parser = new ResponseParser("unit-a");
        assertNull(parser.parseBody(List.of("unit-a"), new byte[0], "").data);
        assertNull(parser.parseBody(List.of("unit-a"), "{\"\":1}".getBytes(), "").data);

        ParseResult failed = parser.parseBody(List.of("unit-a"), RewardedAdManagerTest.serverAnswer("{\"\":7}"), "").data;
        assertTrue(failed.isFailed());
        assertEquals(7, failed.getCode());
    }
}
