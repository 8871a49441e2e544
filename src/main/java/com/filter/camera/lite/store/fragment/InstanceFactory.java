package com.filter.camera.lite.store.fragment;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.sssiswod.lesfeijdf_2;
import adffjo.lsaof.sssiswod.lfwoliwl_2;

public final class InstanceFactory extends lesfeijdf_2<ResourceDisplayManager> implements deassof<ResourceDisplayManager> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    @Override
    public final ResourceDisplayManager invoke() {
        // Called by the lazy delegate to create the shared ResourceDisplayManager; the null marker
        // is ignored.
        return new ResourceDisplayManager((lfwoliwl_2) null);
    }

    public InstanceFactory() {
        super(0);
    }
}
