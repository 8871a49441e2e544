package almebex.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import config.matcher.ResourceMatcherFactory;

/** The app's uncaught-exception handlers: each hands a crash it doesn't stop to the handler it wraps. */
@RunWith(RobolectricTestRunner.class)
public class UncaughtHandlersTest {

    @Test
    public void tracksTheCrashThenHandsItOn() {
        AtomicReference<Throwable> handed = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = (thread, error) -> handed.set(error);
        RuntimeException crash = new RuntimeException("boom");

        new ReportingCrashHandler(previous).uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handed.get());
        assertSame(crash, ShadowLog.getLogsForTag("ErrorTracker").get(0).throwable);
    }

    @Test
    public void policyHandsOnACrashItsMatcherDoesNotTake() {
        AtomicReference<Throwable> handed = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = (thread, error) -> handed.set(error);
        IllegalStateException crash = new IllegalStateException("outer", new NullPointerException("inner"));

        new PolicyCrashHandler(previous, ResourceMatcherFactory.create()).uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handed.get());
        // The matcher sees the crash's cause chain as its tags, outermost first.
        assertEquals(Arrays.asList("java.lang.IllegalStateException", "java.lang.NullPointerException"),
                PolicyCrashHandler.createCrashInfo(Thread.currentThread(), crash, true).getTags());
    }
}
