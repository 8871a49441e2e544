/*
 * Turns a getPage response into a PagedResult of FeedBean by delegating to
 * FeedRepository.parsePage, and one stateless INSTANCE serves every fetchPage call; invoke rejects
 * a null response before parsing.
 */
package app.client.common.module.launch.feed;

import app.ui.home.main.feed.bean.FeedBean;
import sdk.core.common.network.api.PagedResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 解析 getPage 的响应数据。
 */
final class FeedPageFetcher extends Lambda<PagedResult<FeedBean>>
        implements Function1<Object, PagedResult<FeedBean>> {

    public static final FeedPageFetcher INSTANCE = new FeedPageFetcher();

    @Override
    public final PagedResult<FeedBean> invoke(final Object data) {
        Intrinsics.checkNotNullParameter(data, "it");
        return FeedRepository.parsePageEntry(FeedRepository.INSTANCE, data);
    }

    private FeedPageFetcher() {
        super(1);
    }
}
