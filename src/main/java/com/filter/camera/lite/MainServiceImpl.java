/*
 * Builds the main fragment by creating a TabBarConfig and attaching the caller's Bundle to it as
 * arguments.
 */
package com.filter.camera.lite;

import android.os.Bundle;

import app.main.base.common.TabBarConfig;

import base.fragment.MainFragment;

public final class MainServiceImpl implements MainService {
    @Override
    public MainFragment createMainFragment(Bundle arg) {
        TabBarConfig mainFragment = new TabBarConfig();
        mainFragment.setArguments(arg);
        return mainFragment;
    }
}
