package com.common.lib.ui.mvp;

import com.common.library.ui.loading.Host;

/** The screen a VIP presenter reports to: the loading-overlay host. */
public interface BaseView extends Host {
}
