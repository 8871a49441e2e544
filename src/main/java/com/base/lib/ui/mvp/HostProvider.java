package com.base.lib.ui.mvp;

import android.content.Context;

/** The page a presenter works for, as far as the presenter needs it: its context. */
public interface HostProvider {
    Context getContext();
}
