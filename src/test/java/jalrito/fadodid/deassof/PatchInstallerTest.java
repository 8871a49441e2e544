package jalrito.fadodid.deassof;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.core.common.provider.ProviderRegistry;

/** The patch load: asked for before the app's runtime is ready, it is still started once the runtime is. */
@RunWith(RobolectricTestRunner.class)
public class PatchInstallerTest {

    @Test
    public void loadAskedBeforeTheRuntimeIsReadyStartsOnceItIs() {
        ProviderRegistry.Provider ready = ProviderRegistry.getProvider();
        ProviderRegistry.Provider notReady = (ProviderRegistry.Provider) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ProviderRegistry.Provider.class},
                (proxy, method, args) -> method.getName().equals("isInitialized") ? false : method.invoke(ready, args));
        PatchInstaller.loadStarted.set(false);
        ProviderRegistry.setProvider(notReady);
        try {
            PatchInstaller.loadPatch();
        } finally {
            ProviderRegistry.setProvider(ready);
        }
        assertFalse(PatchInstaller.isLoadStarted());

        PatchInstaller.loadPatch();
        assertTrue(PatchInstaller.isLoadStarted());
    }
}
