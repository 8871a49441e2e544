package core.action.registry;

import java.util.ArrayList;
import java.util.List;

import soldenor.solsaro.wsjsd.ControllerProvider;
import soldenor.solsaro.wsjsd.ControllerProviders;

/**
 * The objects a screen registers while it is open (register in onCreate, unregister in onDestroy).
 * A ControllerProvider (the editor's MenuPresenter) is also handed to ControllerProviders, where a
 * new ProviderResult looks up its sub-entries.
 */
public final class ActionRegistry {
    private static final List<Object> registered = new ArrayList<>();

    private ActionRegistry() {
    }

    public static synchronized void register(Object target) {
        if (target != null && !registered.contains(target)) {
            registered.add(target);
        }
        if (target instanceof ControllerProvider) {
            ControllerProviders.register((ControllerProvider) target);
        }
    }

    public static synchronized void unregister(Object target) {
        registered.remove(target);
        if (target instanceof ControllerProvider) {
            ControllerProviders.unregister((ControllerProvider) target);
        }
    }
}
