package com.filter.camera.lite.feed.paging;

/** A page of the home feed; the feed presenter makes one and keeps no reference (it holds nothing). */
public final class FeedPage {
}
