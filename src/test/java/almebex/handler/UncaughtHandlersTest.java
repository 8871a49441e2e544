package almebex.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.app.BaseAppConfig;
import config.matcher.ResourceMatcherFactory;
import plugins.crash.api.CrashPlugin;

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

    /** An app config as the app would give one: its debug switch and crash plug-ins, no crash page. */
    public static final class TestConfig extends BaseAppConfig {
        final boolean debug;
        public final List<CrashPlugin> plugins = new ArrayList<>();

        public TestConfig(boolean debug) {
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
        @Override public List<CrashPlugin> getExtraModules() { return plugins; }
        @Override public String getBuildId() { return "b1"; }
        @Override public String getReportId() { return "r1"; }
        @Override public boolean useCrashActivity() { return false; }
        @Override public boolean isEventLogEnabled() { return false; }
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
