package com.shared.core.module.ads;

import app.client.core.ads.manager.NativeAdController;

/**
 * The native ad listener's default click handling (what a listener that adds nothing of its own
 * hands its click to): the controller has already reported the click, so nothing more happens.
 */
public final class AdClickHandler {
    private AdClickHandler() {
    }

    public static void handleClick(NativeAdController.AdListener listener) {
    }
}
