package com.filter.camera.lite.feed.preload;

import android.content.Context;
import android.text.TextUtils;

import com.bramerel.edit.free.CameraApp;
import com.bumptech.glide.Glide;
import com.filter.camera.lite.feed.data.FeedItem;

import java.util.List;

import app.home.feed.activity.promotion.data.PromotionBanner;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * Warms the image cache for the home feed: the cached promotions' banner pictures and the
 * templates' thumbnails of a loaded page, so the rows show them without waiting.
 */
public final class FeedPreloader {
    /** Rows of a page whose thumbnails are fetched ahead. */
    private static final int PRELOAD_COUNT = 6;

    private FeedPreloader() {
    }

    /** The promotions' banner pictures. */
    public static void loadItems(Context context, List<PromotionBanner> promotions) {
        if (context == null || promotions == null) {
            return;
        }
        for (PromotionBanner promotion : promotions) {
            fetch(context, promotion == null ? null : promotion.getBannerUrl());
        }
    }

    /** The first rows of a first page. */
    public static void preload(List<FeedItem> items) {
        preloadRows(items);
    }

    /** The first rows of a next page. */
    public static void preloadMore(List<FeedItem> items) {
        preloadRows(items);
    }

    private static void preloadRows(List<FeedItem> items) {
        Context context = CameraApp.getAppContext();
        if (context == null || items == null) {
            return;
        }
        int count = 0;
        for (FeedItem item : items) {
            if (count >= PRELOAD_COUNT) {
                break;
            }
            if (item != null && item.getData() instanceof Sticker) {
                fetch(context, ((Sticker) item.getData()).getThumbnailUrl());
                count++;
            }
        }
    }

    private static void fetch(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context.getApplicationContext()).load(url).preload();
        }
    }
}
