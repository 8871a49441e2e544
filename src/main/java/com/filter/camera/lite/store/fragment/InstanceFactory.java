/*
 * Supplies the lazy initializer for ResourceDisplayManager's singleton: each invoke builds a new
 * manager, and the lazy holder calls it once to create the shared instance.
 */
package com.filter.camera.lite.store.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InstanceFactory extends Lambda<ResourceDisplayManager> implements Function0<ResourceDisplayManager> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    @Override
    public final ResourceDisplayManager invoke() {
        return new ResourceDisplayManager((DefaultConstructorMarker) null);
    }

    public InstanceFactory() {
        super(0);
    }
}
