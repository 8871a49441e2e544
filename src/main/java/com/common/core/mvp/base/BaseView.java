package com.common.core.mvp.base;

import com.common.library.ui.loading.Host;

/**
 * A page a presenter of com.common.core shows its results on: a loading host.
 */
public interface BaseView extends Host, app.client.core.base.view.BaseView {
}
