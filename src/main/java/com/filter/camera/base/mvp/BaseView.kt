package com.filter.camera.base.mvp

/** The view a presenter attaches to is the loading-overlay host. */
typealias BaseView = com.common.library.ui.loading.Host
