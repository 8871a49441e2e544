/*
 * Binds one PromotionBanner to a feed row. It sets a background colour that depends on the
 * agreement setting, sizes the banner container from the banner's aspect ratio and loads the image
 * with Glide. The title goes into exactly one of two tag views. Clicks on the description, either
 * tag or the container all go to onClick, which reports tracking events and then passes the
 * adapter position to the optional callback. A shared Glide listener switches the image's scale
 * type once the load succeeds or fails.
 */
package app.home.feed.list.promotion.banner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.base.ui.BaseRecyclerAdapter
import app.common.base.R
import app.common.base.core.image.RoundCornerTransformation
import app.common.core.util.prefs.AppSettings
import app.home.feed.activity.promotion.data.PromotionBanner
import app.main.base.common.BannerAdapter2
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target

class PromotionBannerViewHolder(v: View, private val clickListener: ((Int)-> Unit)?) : BaseRecyclerAdapter.ViewHolder(v),
    View.OnClickListener {

    private var promotionInfo: PromotionBanner? = null
    /**
     * Every view lookup is nullable and every use goes through ?., so a layout without one of
     * these ids still binds.
     */
    private val banner: ImageView? = itemView.findViewById(R.id.material_banner_view)
    private val descText: TextView? = itemView.findViewById(R.id.tv_desc)
    private val normalTag: TextView? = itemView.findViewById(R.id.normal_tag)
    private val missionTag: TextView? = itemView.findViewById(R.id.mission_tag)
    private val bannerContainer: ViewGroup? = itemView.findViewById(R.id.material_banner_container_view)

    init {
        // These four views share one listener. The banner ImageView itself is not registered.
        descText?.setOnClickListener(this)
        missionTag?.setOnClickListener(this)
        normalTag?.setOnClickListener(this)
        bannerContainer?.setOnClickListener(this)
    }

    fun bind(promotionInfo: PromotionBanner) {
        if (AppSettings.isAgreementAccepted()) {
            banner?.setBackgroundColor(Color.parseColor("#D1BEFF"))
        } else {
            banner?.setBackgroundColor(Color.parseColor("#292537"))
        }

        this.promotionInfo = promotionInfo
        // A missing ratio falls back to 1f, which gives a square container.
        loadImage(promotionInfo.bannerUrl, promotionInfo.ratio ?: 1f)

        descText?.text = promotionInfo.description

        // 允许任务banner UGC
        if (promotionInfo.isSupportUgc) {
            // Only one tag is visible at a time, and the title is written into the visible one.
            missionTag?.visibility = View.VISIBLE
            normalTag?.visibility = View.GONE
            missionTag?.text = promotionInfo.title
        } else {
            missionTag?.visibility = View.GONE
            normalTag?.visibility = View.VISIBLE
            normalTag?.text = promotionInfo.title
        }
    }

    override fun onClick(v: View?) {
        // Tracking happens only after bind has run. The callback below fires even when
        // promotionInfo is still null.
        promotionInfo?.apply {
            trackClick(itemView.context, "home_page")

            // MARK: 广告点击统计
            BannerAdapter2.trackEvent(
                operator = "operation_entrance",
                deviceName = title,
                ext = "feed",
                roomName = "home_page"
            )
        }
        // adapterPosition can be RecyclerView.NO_POSITION if the holder is no longer attached to a
        // position.
        clickListener?.invoke(adapterPosition)
    }


    private fun loadImage(bannerUrl: String?, ratio:Float) {
        // The "h," prefix tells ConstraintLayout to derive the height from the width. For example,
        // ratio 1.5 gives "h,1.5:1", and 0.3 or exactly 0.5 gives "h,1:2". A ratio of zero or
        // below gives "h,1:1".
        if (ratio > 0f) {
            val threshold = 0.5f
            if (ratio > threshold) {
                val dimens = "h,${ratio}:1"
                setDimensionRatio(dimens)
            } else {
                val dimens = "h,1:2"
                setDimensionRatio(dimens)
            }
        } else {
            val dimensionRatio = "h,1:1"
            setDimensionRatio(dimensionRatio)
        }

        // CENTER_INSIDE keeps the placeholder uncropped while loading. bannerListener switches to
        // CENTER_CROP when the image arrives.
        banner?.scaleType = ImageView.ScaleType.CENTER_INSIDE

        val transformation = RoundCornerTransformation(itemView.context, 4)
        // A null or blank URL starts no request, so only the ratio and scale type change.
        if (banner != null && !bannerUrl.isNullOrBlank()) {
            // 处理gif asset表情
            if (bannerUrl.endsWith(".gif?format=webp", true) || bannerUrl.endsWith(
                    ".webp",
                    true
                )
            ) {
                Glide.with(itemView.context)
                    .load(bannerUrl)
                    .listener(bannerListener)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(transformation)
                    )
                    .placeholder(R.drawable.a_logo_app_placeholder_icon)
                    .error(R.drawable.a_logo_app_placeholder_icon)
                    .into(banner)
            } else {
                Glide.with(itemView.context)
                    .load(bannerUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(bannerListener)
                    .placeholder(R.drawable.a_logo_app_placeholder_icon)
                    .error(R.drawable.a_logo_app_placeholder_icon)
                    .into(banner)
            }
        }
    }

    /**
     * Both callbacks return false, so Glide still puts the loaded image or the error drawable into
     * the target itself.
     */
    private val bannerListener = object : com.bumptech.glide.request.RequestListener<Drawable> {
        override fun onLoadFailed(
            e: com.bumptech.glide.load.engine.GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            banner?.scaleType = ImageView.ScaleType.CENTER_INSIDE
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The current drawable is cleared and the scale type is changed before Glide sets the
            // new resource on the banner.
            banner?.setImageDrawable(null)
            banner?.scaleType = ImageView.ScaleType.CENTER_CROP
            return false
        }
    }

    private fun setDimensionRatio(dimensionRatio: String?) {
        if (!dimensionRatio.isNullOrBlank()) {
            // If this cast succeeds, bannerContainer is known to be non-null, which is why the
            // next lines use it without ?. . The cast requires the container's parent to give it
            // ConstraintLayout params.
            val lp: ConstraintLayout.LayoutParams =
                bannerContainer?.layoutParams as ConstraintLayout.LayoutParams
            lp.dimensionRatio = dimensionRatio
            // Assigning the params again requests a new layout, so the new ratio takes effect.
            bannerContainer.layoutParams = lp
        }
    }

}
