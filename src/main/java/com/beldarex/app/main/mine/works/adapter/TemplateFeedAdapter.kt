/*
 * Binds a template feed list on top of LoadMoreAdapter<FeedItem>, where each FeedItem's type picks
 * a view holder and its data is cast to what that holder binds. The title and position click
 * callbacks are read when a holder is created, so their setters only reach holders created
 * afterwards. rangeStart and rangeEnd are shared between refreshBifacialRange and binding, which
 * decides which bifacial cards show their arrow. The row cache size and stop act on the attached
 * RecyclerView and do nothing while it is absent.
 */
package com.beldarex.app.main.mine.works.adapter

import android.util.Log
import android.view.ViewGroup
import com.solvidor.xprojects.R
import app.studio.main.feature.template.list.holder.BifacialViewHolder
import app.studio.main.feature.template.list.holder.DeletableTagViewHolder
import app.studio.main.feature.template.list.holder.FeedCardViewHolder
import app.studio.main.feature.template.list.holder.PromotionListViewHolder
import app.studio.main.feature.template.list.holder.TextViewHolder
import app.studio.main.feature.template.list.holder.BannerViewHolder
import app.module.core.home.model.BannerItem
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import com.filter.camera.lite.feed.view.FeedItemView
import com.filter.camera.lite.feed.data.FeedItem
import app.client.base.feature.ad.model.AdInfo
import app.main.base.module.ads.bean.NativeAdBean
import ads.sdk.core.api.NativeAdBinder
import app.core.lib.common.listener.item.OnRemoveListener as AdListener
import app.common.base.ui.LoadMoreAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.feed.activity.promotion.data.PromotionBanner
import com.l.camera.lite.business.promotion.PromotionBannerViewHolder
import com.bramerel.edit.materialugc.bean.MaterialBean

/**
 * adListener is handed only to the ad row holders (view type 768).
 */
class TemplateFeedAdapter(private val adListener: AdListener) : LoadMoreAdapter<FeedItem>() {

    var notifiedCount = 0
    var debugEnabled = false
    private var onTitleClick: ((String) -> Unit)? = null
    private var onPositionClick: ((Int) -> Unit)? = null
    private val logTag = "TemplateFeedAdapter"

    /**
     * Both start at -1, so no position falls inside the range and no arrow is shown until
     * refreshBifacialRange stores a real range.
     */
    var rangeStart = -1
    var rangeEnd = -1

    // Refreshes at most two bifacial items (view type 5) inside the given range.
    fun refreshBifacialRange(rangeStart: Int, rangeEnd: Int) {
        noop()
        // The counter is reset on each call, so the cap of two applies per call; for range 3..10
        // with bifacial rows at 4, 6 and 9, only 4 and 6 are notified, though 9 still falls inside
        // the stored range whenever it is bound again.
        notifiedCount = 0
        this.rangeStart = rangeStart
        this.rangeEnd = rangeEnd
        // A negative start stores the range but notifies nothing.
        if (this.rangeStart < 0) {
            return
        }
        // If start is greater than end, the range is still stored but no row is notified.
        if (this.rangeStart in 0..this.rangeEnd) {
            for (i in this.rangeStart..this.rangeEnd) {
                if (getItemViewType(i) == 5) {
                    if (notifiedCount < 2) {
                        notifyItemChanged(i, i)
                        notifiedCount++
                    }
                }
            }
        }
    }

    fun setOnPositionClick(listener: ((Int) -> Unit)?) {
        onPositionClick = listener
    }

    fun setOnTitleClick(listener: ((String) -> Unit)?) {
        onTitleClick = listener
    }

    /**
     * Items whose data is null fall back to the base adapter's view type.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getData(position)
        return data?.type ?: super.getItemViewType(position)
    }

    /**
     * Bifacial holders are released before reuse, so a recycled view does not keep running the
     * previous card's work.
     */
    public override fun onViewRecycled(holder: ViewHolder) {
        if (holder is BifacialViewHolder) {
            holder.release()
        }
        super.onViewRecycled(holder)
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val context = parent.context
        val inflater = getLayoutInflater(context)
        if (debugEnabled) {
            Log.i(logTag, "onViewHolderCreate $viewType")
        }
        // Any type not listed here, including 0, gets the plain text holder.
        return when (viewType) {
            5 -> {
                if (debugEnabled) {
                    Log.d(logTag, "onViewHolderCreate:create a bifacial view")
                }
                BifacialViewHolder(
                    inflater.inflate(
                        R.layout.item_template_bifacial_item,
                        parent,
                        false
                    ), onTitleClick, onPositionClick
                )
            }

            2048 -> PromotionListViewHolder(
                inflater.inflate(
                    R.layout.item_template_feed_tag,
                    parent,
                    false
                ), onPositionClick
            )
            2304 -> BannerViewHolder(
                inflater.inflate(
                    R.layout.item_top_banner,
                    parent,
                    false
                ), onPositionClick
            )
            1536 -> PromotionBannerViewHolder(
                inflater.inflate(R.layout.feed_promotion_card_view, parent, false), onPositionClick
            )
            768 -> {
                DeletableTagViewHolder(
                    inflater.inflate(R.layout.feed_item_ad_view, parent, false),
                    adListener
                )

            }
            // The card view is built in code rather than inflated, and its source and container
            // names are set once per holder.
            1 -> {
                FeedCardViewHolder(
                    FeedItemView(parent.context).apply {
                        setFromSource("template_feeds_page")
                        setContainer("home_page")
                        // The clicked view's tag is read as the position; a tag that is not an Int
                        // makes the click do nothing.
                        this.setPositionClickListener {
                            (tag as? Int)?.let { this@TemplateFeedAdapter.onPositionClick?.invoke(it) }
                        }
                    })
            }
            else -> TextViewHolder(
                inflater.inflate(R.layout.item_template_feed_item, parent, false),
                onTitleClick, onPositionClick
            )
        }
    }

    override fun onBindItemViewHolder(viewHolder: ViewHolder, position: Int) {
        // Rows without data are left unbound.
        val data = getData(position) ?: return
        if (debugEnabled) {
            Log.i(logTag, "bindView $position ${viewHolder.javaClass.simpleName}")
        }
        when (viewHolder) {
            is BannerViewHolder -> {
                // These casts trust that each row's type matches its data; a mismatch throws
                // ClassCastException here.
                viewHolder.bindData(data.data as ArrayList<BannerItem>)
            }
            is PromotionListViewHolder -> {
                viewHolder.bindData(data.data as List<PromotionBanner>)
            }
            is PromotionBannerViewHolder -> {
                viewHolder.bind(data.data as PromotionBanner)
            }
            is BifacialViewHolder -> {
                viewHolder.bind(data.data as Sticker)
                // The arrow is shown only for positions inside the stored range; this branch never
                // hides it.
                if (position in rangeStart..rangeEnd) {
                    viewHolder.showArrow()
                }
            }
            is TextViewHolder -> {
                viewHolder.bind(data.data as Sticker)
            }
            is DeletableTagViewHolder -> {
                // The feed presenter puts the loader's NativeAdBean in the ad row; the small card takes it as an AdInfo.
                val bean = data.data as NativeAdBean
                // The ad is wrapped in a NativeAdBinder built with the row's context, and it is
                // paired with the bean's own index.
                viewHolder.bindData(AdInfo(NativeAdBinder(viewHolder.itemView.context, bean.nativeAd), bean.index), position)

            }
            is FeedCardViewHolder -> {
                viewHolder.bindData(data.data as MaterialBean, position)
            }
        }
    }

    fun noop() {}

    /** The camera home feed's names for the row cache and the footer's listeners. */
    fun setLoadMoreEnabled(enabled: Boolean) { enableCache = enabled }
    /**
     * Both delegate to the footer listeners of LoadMoreAdapter.
     */
    fun setOnLoadMore(listener: () -> Unit) = setOnLoadMoreListener(listener)
    fun setOnRetry(listener: () -> Unit) = setOnRetryListener(listener)

    /** The page stopped: the shown bifacial cards stop their animation. */
    fun stop() {
        // While the adapter is detached from any list, nothing is released.
        val list = recyclerView ?: return
        // Only holders currently attached as children are released; cached or recycled ones are
        // not visited.
        for (i in 0 until list.childCount) (list.getChildViewHolder(list.getChildAt(i)) as? BifacialViewHolder)?.release()
    }

    /** With the cache on, the list keeps more rows' views off screen (fewer rebinds while scrolling back). */
    var enableCache = false
        set(value) {
            field = value
            // Twenty views are kept with the cache on and two, RecyclerView's default, with it
            // off.
            recyclerView?.setItemViewCacheSize(if (value) 20 else 2)
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The setter may run before attachment, when recyclerView is null, so the larger cache is
        // applied again here.
        if (enableCache) {
            recyclerView.setItemViewCacheSize(20)
        }
    }
}
