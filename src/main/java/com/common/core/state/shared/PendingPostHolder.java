package com.common.core.state.shared;

import com.beldarex.core.feature.resource.model.post.PostListener;

/** Keeps the post a screen hands to the cutout editor when it starts it without an extra. */
public final class PendingPostHolder {
    public static PostListener listener;

    private PendingPostHolder() {
    }

    public static PostListener getListener() {
        return listener;
    }

    public static void setListener(PostListener listener) {
        PendingPostHolder.listener = listener;
    }
}
