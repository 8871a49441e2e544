package com.beldarex.core.feature.resource.model.post;

import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.PostInfo;

/** A post waiting to be opened by the cutout editor. */
public class PostListener {
    public PostInfo post;

    public PostListener(PostInfo post) {
        this.post = post;
    }
}
