package com.filter.camera.lite.ad.config

import app.main.module.ads.nativead.placement.PlacementConfig

/** The ad unit of a numbered ad placement, from the remote config; empty when it has none. */
fun getAdUnitId(index: Int): String = PlacementConfig.getInstance().getAdUnitId(index.toString())
