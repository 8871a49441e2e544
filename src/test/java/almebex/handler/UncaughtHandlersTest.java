package almebex.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.app.BaseAppConfig;
import config.matcher.ResourceMatcherFactory;
import core.module.api.Module;

/** The app's uncaught-exception handlers: each hands a crash it doesn't stop to the handler it wraps (the error tracker's: CrashReporterTest). */
@RunWith(RobolectricTestRunner.class)
public class UncaughtHandlersTest {

    @Test
    public void wrappingForTheConfigAddsThePolicyOnlyInDebugAndOnce() {
        Thread.UncaughtExceptionHandler system = (thread, error) -> { };
        Thread.UncaughtExceptionHandler release = CrashHandlers.wrapForConfig(system, new TestConfig(false));
        assertSame(system, ((ReportingCrashHandler) release).defaultHandler);
        Thread.UncaughtExceptionHandler debug = CrashHandlers.wrapForConfig(system, new TestConfig(true));
        ReportingCrashHandler reporter = (ReportingCrashHandler) ((PolicyCrashHandler) debug).defaultHandler;
        assertSame(system, reporter.defaultHandler);
        assertSame(debug, CrashHandlers.wrapForConfig(debug, new TestConfig(true)));
    }

    /** An app config as the app would give one: only its debug switch matters here. */
    static final class TestConfig extends BaseAppConfig {
        final boolean debug;

        TestConfig(boolean debug) {
            this.debug = debug;
        }

        @Override public boolean isDebug() { return debug; }
        @Override public String getAppPackageName() { return "app"; }
        @Override public int getVersionCode() { return 1; }
        @Override public String getAppName() { return "app"; }
        @Override public String getChannel() { return "test"; }
        @Override public boolean isLogEnabled() { return false; }
        @Override public Application getApplication() { return RuntimeEnvironment.getApplication(); }
        @Override public String getServerUrl() { return null; }
        @Override public List<Module> getExtraModules() { return Collections.emptyList(); }
        @Override public boolean isTestServer() { return false; }
        @Override public String getSessionId() { return "s"; }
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
