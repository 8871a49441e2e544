package core.action.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects a screen registers while it is open (register in onCreate, unregister in onDestroy).
 */
public final class ActionRegistry {
    private static final List<Object> registered = new ArrayList<>();

    private ActionRegistry() {
    }

    public static synchronized void register(Object target) {
        if (target != null && !registered.contains(target)) {
            registered.add(target);
        }
    }

    public static synchronized void unregister(Object target) {
        registered.remove(target);
    }
}
