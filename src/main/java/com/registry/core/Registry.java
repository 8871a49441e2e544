package com.registry.core;

import java.util.ArrayList;
import java.util.List;

/** Holds the objects a screen registers for its lifetime (an edit session, the screen itself). */
public final class Registry {
    public static final List<Object> registered = new ArrayList<>();

    private Registry() {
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
