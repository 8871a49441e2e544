/*
 * Keeps one shared drawer state and a set of listeners. The companion's getInstance creates the
 * manager on first use through InstanceFactory and returns that same object afterwards. setState
 * stores the value and then calls every registered listener with it, in the set's unordered
 * iteration.
 */
package com.filter.camera.lite.store.fragment;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

public final class ResourceDisplayManager {
    public int defaultState;
    /**
     * A HashSet, so adding the same listener twice keeps one entry and it is notified once.
     */
    public HashSet<DrawerStateChangeListener> listeners;
    /**
     * Starts at 0, not defaultState, until setState is called.
     */
    public int state;

    // 懒加载的单例
    public static final kotlin.Lazy<ResourceDisplayManager> instance$delegate = kotlin.LazyKt.lazy(InstanceFactory.INSTANCE);
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

    public interface DrawerStateChangeListener {
        void onDrawerStateChanged(int state);
    }

    public ResourceDisplayManager() {
        this.listeners = new HashSet<>();
        this.defaultState = 1;
    }

    public static final kotlin.Lazy access$getInstance$cp() {
        return instance$delegate;
    }

    public final int getDefaultState() {
        return this.defaultState;
    }

    public final void addDrawerStateChangeListener(DrawerStateChangeListener drawerStateChangeListener) {
        Intrinsics.checkNotNullParameter(drawerStateChangeListener, "drawerStateChangeListener");
        this.listeners.add(drawerStateChangeListener);
    }

    public final void removeDrawerStateChangeListener(DrawerStateChangeListener drawerStateChangeListener) {
        Intrinsics.checkNotNullParameter(drawerStateChangeListener, "drawerStateChangeListener");
        this.listeners.remove(drawerStateChangeListener);
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int value) {
        this.state = value;
        // Listeners are notified even when value equals the old state; a listener that adds or
        // removes listeners here would make the HashSet iterator throw
        // ConcurrentModificationException.
        for (DrawerStateChangeListener listener : this.listeners) {
            listener.onDrawerStateChanged(value);
        }

    }

    public final void clearListeners() {
        this.listeners.clear();
    }

    public ResourceDisplayManager(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        // 注册 instance 属性引用
        static {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResourceDisplayManager.Companion.class), "instance", "getInstance()Lcom/filter/camera/lite/store/fragment/ResourceDisplayManager;"));
        }

        public Companion() {
        }

        public final ResourceDisplayManager getInstance() {
            // The cast is needed because the raw Lazy returned by the accessor yields Object.
            return (ResourceDisplayManager) ResourceDisplayManager.access$getInstance$cp().getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
