package app.client.common.module.launch.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.ui.home.main.feed.bean.FeedBean;
import com.bramerel.edit.materialugc.bean.MaterialBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import sdk.core.common.network.api.PagedResult;
import sdk.core.common.network.api.PayloadWriter;
import testing.LocalHost;

/**
 * The mine page's feed pager (feed/v1/getPage): the first page asks from batch 0, later ones from the batch of the
 * last answer; materials of category 1100000 and rows other than materials (1) and categories (3) are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRepositoryTest {

    private static JSONObject body(long page, String dataType) {
        JSONObject body = new JSONObject();
        new FeedPageBodyBuilder(page, dataType).invoke(body);
        return body;
    }

    @Test
    public void pagesAskFromTheLastBatchAndKeepMaterialsAndCategories() throws Exception {
        String items = "{\"dt\":1,\"id\":\"m1\",\"classify\":{\"id\":5}},{\"dt\":1,\"id\":\"m2\",\"classify\":{\"id\":1100000}},"
                + "{\"dt\":3,\"id\":\"s1\",\"classify\":{\"id\":7,\"name\":\"Cats\"}},{\"dt\":3,\"id\":\"s2\"},{\"dt\":2,\"id\":\"x\"}";
        LocalHost feed = new LocalHost("feed.host").answer("/feed/v1/getPage", () -> new PayloadWriter(
                ("{\"code\":1,\"logId\":\"42\",\"data\":{\"ie\":1,\"batchId\":7,\"items\":[" + items + "]}}")
                        .getBytes(StandardCharsets.UTF_8)).deflate().prefixShortLength().toBytes());
        try {
            assertEquals("{\"downOrUp\":1,\"currentPage\":0,\"pageSize\":20,\"batchId\":0,\"dataType\":[1]}", body(0, null).toString());
            PagedResult<FeedBean> first = FeedRepository.INSTANCE.fetchPage(0, null);
            assertEquals(1, feed.requests.size());
            assertTrue(first.hasMore());
            List<FeedBean> rows = first.getItems();
            assertEquals(2, rows.size());
            assertEquals("m1", ((MaterialBean) rows.get(0).getData()).id);
            assertEquals(3, rows.get(1).getType());
            assertEquals("Cats", ((Sticker) rows.get(1).getData()).getTopicName());
            assertEquals("42", ((Sticker) rows.get(1).getData()).getLocalPath());
            assertEquals("{\"downOrUp\":0,\"currentPage\":1,\"pageSize\":20,\"batchId\":7,\"dataType\":[3]}", body(1, "[3]").toString());
        } finally {
            feed.stop();
        }
    }
}
