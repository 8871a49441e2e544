package soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.wsjsd;

import static org.junit.Assert.assertEquals;
import static testing.LocalHost.waitFor;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.client.common.core.ie.sa.error.ErrorCode;
import app.client.common.core.ie.sa.resource.callback.ResultCallback;
import app.module.main.ui.store.data.remote.material.MaterialEntry;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.CategoryInfo;
import testing.LocalHost;

/**
 * The sticker store's loader against the sticker host played here: the request each scene sends and
 * how its answers end. Parsed categories and stickers go through the store database, whose name and
 * tables are hidden strings (blank here): Room can't open it, so such an answer ends as CODE_UN_KNOW.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLoaderTest {
    static final String EMPTY = "{\"code\":1,\"message\":\"ok\",\"data\":{\"totalCount\":0,\"dataList\":[]}}";

    static final class Answer<T> implements ResultCallback<T> {
        T result;
        ErrorCode error;

        @Override public void onResult(T result, boolean end) { this.result = result; }
        @Override public void onError(ErrorCode error) { this.error = error; }
        boolean done() { return result != null || error != null; }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private LocalHost host;
    private String tree = "{\"code\":1,\"message\":\"ok\",\"data\":[]}";

    @Before
    public void playTheStickerHost() throws Exception {
        host = new LocalHost("sticker.host").answer("/cut/v3/classify/list", () -> tree.getBytes())
                .answer("/cut/v3/topic/list", EMPTY).answer("/cut/v3/sticker/list", EMPTY);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void eachSceneAsksForItsPartOfTheCategoryTree() throws Exception {
        assertEquals(ErrorCode.CODE_DATA_NULL, categories(2));
        assertEquals(ErrorCode.CODE_DATA_NULL, categories(0));
        assertEquals("[/cut/v3/classify/list {\"classifyId\":800000,\"subClassifyId\":8020}, /cut/v3/classify/list {\"type\":0}]",
                host.requests.toString());
        // A category answer is stored as the tree of the store database.
        tree = "{\"code\":1,\"message\":\"ok\",\"data\":[{\"classifyId\":900000,\"classifyName\":\"Stickers\",\"list\":[]}]}";
        assertEquals(ErrorCode.CODE_UN_KNOW, categories(5));
        tree = "{\"code\":44005,\"message\":\"bad request\"}";
        assertEquals(ErrorCode.CODE_REQUEST_ERROR, categories(5));
        host.stop();
        assertEquals(ErrorCode.CODE_REQUEST_ERROR, categories(5));
        // Scenes 4 and 6 ask what scene 0 asked within the hour: the answer comes from the cache.
        assertEquals(ErrorCode.CODE_DATA_NULL, categories(4));
        assertEquals(ErrorCode.CODE_DATA_NULL, categories(6));
        assertEquals(4, host.requests.size());
    }

    @Test
    public void topicAndStickerPagesAreAskedFromOne() throws Exception {
        Answer<List<MaterialEntry>> topics = new Answer<>();
        SceneLoader.INSTANCE.loadTopics(context, 4, 31, 12, 0, topics);
        waitFor(topics::done);
        Answer<List<Sticker>> cutouts = new Answer<>();
        SceneLoader.INSTANCE.loadMoreTopics(context, 31, 1, 10, 5, cutouts);
        waitFor(cutouts::done);
        // Scenes other than 2 and 5 have no more sticker pages: nothing is asked.
        SceneLoader.INSTANCE.loadMoreTopics(context, 31, 1, 10, 4, new Answer<>());
        assertEquals(ErrorCode.CODE_DATA_NULL + " " + ErrorCode.CODE_DATA_NULL, topics.error + " " + cutouts.error);
        assertEquals("[/cut/v3/topic/list {\"classifyId\":900000,\"materialClassifyId\":31,\"pageIndex\":1,\"pageSize\":12,\"topicId\":-1,\"firstPage\":true}, "
                + "/cut/v3/sticker/list {\"classifyId\":900000,\"subClassifyId\":9007,\"materialClassifyId\":31,\"pageIndex\":2,\"pageSize\":10,"
                + "\"onlyEffects\":true,\"firstPage\":false}]", host.requests.toString());
    }

    private ErrorCode categories(int scene) throws InterruptedException {
        Answer<List<CategoryInfo>> answer = new Answer<>();
        SceneLoader.INSTANCE.loadStickers(context, scene, answer);
        waitFor(answer::done);
        return answer.error;
    }
}
