/*
 * Holds a static set of ControllerProvider instances; the ProviderResult constructor walks this
 * set for children. HashSet order is unspecified, so when several providers answer the same id,
 * which one is used is not fixed.
 */
package soldenor.solsaro.wsjsd;

import java.util.HashSet;
import java.util.Set;

/** Registry of controller providers. */
public class ControllerProviders {
    
    public static Set<ControllerProvider> providers = new HashSet<>();
    
    public static void register(ControllerProvider provider) {
        // Null is ignored, and registering the same provider twice keeps one entry.
        if (provider != null) {
            ControllerProviders.providers.add(provider);
        }
    }
    
    public static void unregister(ControllerProvider provider) {
        ControllerProviders.providers.remove(provider);
    }
    
    /**
     * Returns the live set, not a copy.
     */
    public static Set<ControllerProvider> getListeners() {
        return providers;
    }
    
}
