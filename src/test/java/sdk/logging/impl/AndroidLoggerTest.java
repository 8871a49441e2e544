package sdk.logging.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sdk.logging.Logger;
import sdk.logging.event.EventRecordingLogger;
import sdk.logging.event.RecordedEvent;
import sdk.logging.helpers.LogSource;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoggerTest {

    /** The binder's factory gives one logger per tag, and it writes formatted messages to the Android log. */
    @Test
    public void binderLoggerWritesFormattedMessagesUnderItsTag() {
        Logger logger = LoggerBinder.getInstance().getLoggerFactory().getLogger("org.example.app.MyLogger");
        assertSame(logger, LoggerBinder.getInstance().getLoggerFactory().getLogger("org.example.app.MyLogger"));
        logger.warn("saved {} of {}", 3, 5);
        logger.error("failed", new IllegalStateException("disk"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("o*.e*.a*.MyLogger");
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("saved 3 of 5", logs.get(0).msg);
        assertTrue(logs.get(1).msg.startsWith("failed\njava.lang.IllegalStateException: disk"));
    }

    @Test
    public void tagsLongerThanAndroidAllowsAreShortened() {
        assertEquals("app.Short", AndroidLoggerFactory.shortenTag("app.Short"));
        assertEquals("o*.e*.a*.MyLogger", AndroidLoggerFactory.shortenTag("org.example.app.MyLogger"));
        assertEquals("AndroidLoggerNameX", AndroidLoggerFactory.shortenTag("com.example.logging.impl.AndroidLoggerNameX"));
        assertEquals("*ngClassNameOfTheLogger", AndroidLoggerFactory.shortenTag("a.AVeryLongClassNameOfTheLogger"));
        assertEquals("null", AndroidLoggerFactory.shortenTag(null));
    }

    @Test
    public void recordingLoggerQueuesEventsWithTheirArguments() {
        Queue<RecordedEvent> queue = new ArrayDeque<>();
        LogSource source = new LogSource("app.Source", new ArrayDeque<>());
        EventRecordingLogger logger = new EventRecordingLogger(source, queue);
        logger.warn("a {} b {}", 1, 2);
        logger.info("plain");
        assertEquals(2, queue.size());
        RecordedEvent first = queue.peek();
        assertSame(source, first.getSource());
        assertEquals(2, first.args.length);
    }
}
