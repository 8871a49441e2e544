package sdk.stats.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.stats.report.ReportUtils;

/** The stats counters: counts are kept in the counter file a few seconds after they change, and a flush sends and clears them. */
@RunWith(RobolectricTestRunner.class)
public class CounterStoreTest {

    @Test
    public void countsAreWrittenThenSentOnFlush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportUtils.EventReporter before = ReportUtils.getReporter();
        List<Integer> sent = new ArrayList<>();
        ReportUtils.setReporter(new ReportUtils.EventReporter() {
            @Override
            public void logEvent(int eventId, android.os.Bundle data) {
            }

            @Override
            public void logNamedEvent(String eventName, int eventId, android.os.Bundle data) {
                sent.add(eventId);
            }
        });
        try {
            // The start's store counts on the stats thread (its counts aside); this one on the main looper.
            // A flush that an earlier start left pending on the stats thread would report these counts too.
            if (CounterStore.handler != null) {
                CounterStore.handler.removeCallbacksAndMessages(null);
            }
            CounterStore.initialized = false;
            CounterStore.init(app, Looper.getMainLooper());
            CounterStore.counters.clear();
            CounterStore.recordKey("share");
            CounterStore.recordKey("share");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("2", read(app).getProperty("share"));

            CounterStore.scheduleFlush();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(List.of(67297397), sent);
            assertTrue(read(app).isEmpty());
        } finally {
            ReportUtils.reporter = before;
        }
    }

    private static Properties read(Application app) throws Exception {
        Properties counters = new Properties();
        try (InputStream in = app.openFileInput(CounterStore.FILE_NAME)) {
            counters.load(in);
        }
        return counters;
    }
}
