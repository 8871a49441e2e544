package app.base.core.feature.template.data.repository;

import static org.junit.Assert.assertEquals;

import com.bramerel.editor.app.data.source.template.TemplateRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import testing.LocalHost;

/**
 * The feed's first-page cache, through the feed repository that the presenters' TemplateRepo hands on to: a full
 * downward page replaces the cache file; a short one gets the cached items appended (and is cached so).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRepositoryTest {

    private static String page(int from, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            items.append(i == from ? "" : ",").append("{\"dt\":3,\"id\":\"s").append(i).append("\",\"classify\":{\"id\":5,\"name\":\"Cats\"}}");
        }
        return "{\"code\":1,\"data\":{\"ie\":1,\"batchId\":42,\"session_id\":\"9\",\"items\":[" + items + "]}}";
    }

    @Test
    public void fullPageIsCachedAndAShortPageGetsTheCachedItemsAppended() throws Exception {
        List<String> answers = new ArrayList<>(List.of(page(0, 20), page(100, 1)));
        LocalHost feed = new LocalHost("feed.host").answer("/feed/v1/getPage",
                () -> answers.remove(0).getBytes(StandardCharsets.UTF_8));
        try {
            TemplateRepo repo = new TemplateRepo(FeedType.DISCOVER);
            assertEquals(null, repo.readCache());
            assertEquals(20, repo.fetch(0L, false).getItems().size());
            assertEquals(20, repo.readCache().getItems().size());

            TemplateRepo.Page more = repo.fetch(42L, true);
            assertEquals(21, more.getItems().size());
            assertEquals(42L, more.getCursor());
            assertEquals(21, repo.readCache().getItems().size());
        } finally {
            feed.stop();
        }
    }
}
