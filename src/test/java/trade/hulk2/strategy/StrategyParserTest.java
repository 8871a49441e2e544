package trade.hulk2.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class StrategyParserTest {

    /** Without the native strategy library a parse fails, and the next call loads again from a failed state. */
    @Test
    public void parseWithoutTheNativeLibraryFailsAndRetries() throws Exception {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            Throwable[] failure = {null};
            StrategyParser.parseStrategyUntilSoLoaded(RuntimeEnvironment.getApplication(), "{}", "pos-1",
                    strategy -> Unit.INSTANCE,
                    error -> {
                        failure[0] = error;
                        done.countDown();
                        return Unit.INSTANCE;
                    });
            assertTrue(done.await(30, TimeUnit.SECONDS));
            assertNotNull(failure[0]);
            assertEquals(StrategyParser.StrategyLoader.SoLoadState.FAILURE, StrategyParser.Companion.getSoLoadState());
        }
    }
}
