/*
 * Card ad view that inflates one layout holding both a banner container and a native ad container.
 * render reads the inherited banner, shows one of the two containers and fills the title, text and
 * call-to-action views. It then hands a Banner2 view-id map and the ClickConfig click list to the
 * ad for binding. The close button destroys the ad, empties the parent and notifies closeListener.
 */
package soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import ad.view.BaseAdView

import ads.sdk.core.api.Banner2

import com.solvidor.xprojects.R
import app.main.base.module.ads.click.NativeClickConfig
import app.main.base.module.ads.click.ClickConfig

import org.lorvaria.mediation.openapi.NativeAdContainer
import org.lorvaria.mediation.openapi.NativeMediaView

/**
 * Card ad view that shows either a banner or a native layout. render() does nothing until banner
 * and its data are set.
 */
class NativeCardAdView : BaseAdView {
    /**
     * All view fields are looked up once in the constructor and used through safe calls, so an id
     * missing from the layout leaves that field null and its updates are skipped.
     */
    private var adContainer: NativeAdContainer? = null
    private var contentView: TextView? = null
    private var titleView: TextView? = null
    private var callToActionView: TextView? = null
    private var mediaView: NativeMediaView? = null
    private var bannerAdContainer: FrameLayout? = null
    private var placeholderView: View? = null
    private var contentContainer: View? = null
    private var closeButton: ImageView? = null
    private var frameContainer: View? = null


    /**
     * Passes null attributes and style 0 to the full constructor, so the layout is inflated and
     * the views are looked up here as well.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.ad_view_card_type_a, this)
        titleView = findViewById<TextView>(R.id.card_title)
        contentView = findViewById<TextView>(R.id.card_content)
        callToActionView = findViewById<TextView>(R.id.card_footer_btn)
        mediaView = findViewById<NativeMediaView>(R.id.rl_ad_icon)
        adContainer = findViewById<NativeAdContainer>(R.id.pop_ad_root)
        bannerAdContainer = findViewById<FrameLayout>(R.id.banner_ad_container)
        placeholderView = findViewById<View>(R.id.ll_placeholder_default)
        contentContainer = findViewById<View>(R.id.ll_container)
        frameContainer = findViewById<View>(R.id.frame_container)
        closeButton = findViewById<ImageView>(R.id.iv_delete)
        closeButton?.setOnClickListener { close() }
    }

    override fun render(position: Int) {
        val adItemLocal = banner
        // A missing banner or native ad returns before any visibility change, so the view keeps
        // its earlier state.
        if (adItemLocal == null || adItemLocal.nativeAd == null) return

        // The close button appears only when NativeClickConfig enables native ad clicks for this
        // context.
        closeButton?.visibility =
            if (NativeClickConfig.companion.obtain(context).isNativeAdClickEnabled()
            ) View.VISIBLE else View.GONE

        visibility = View.VISIBLE
        // isBanner true shows the banner container and hides the native container, and false does
        // the reverse. The text views are filled in both cases.
        val bannerVisibility = if (adItemLocal.isBanner) View.VISIBLE else View.GONE
        val nativeVisibility = if (adItemLocal.isBanner) View.GONE else View.VISIBLE
        bannerAdContainer?.visibility = bannerVisibility
        adContainer?.visibility = nativeVisibility
        frameContainer?.background =
            ContextCompat.getDrawable(context, R.drawable.rectangle_8dp_fff2ed_ff6a2e)
        contentContainer?.visibility = View.VISIBLE
        placeholderView?.visibility = View.GONE

        val title = adItemLocal.title
        titleView?.text = title

        val description = adItemLocal.description
        // A null or empty description hides the content view instead of setting blank text.
        if (!TextUtils.isEmpty(description)) {
            contentView?.text = description
        } else {
            contentView?.visibility = View.GONE
        }

        val callToAction = adItemLocal.callToAction
        if (!TextUtils.isEmpty(callToAction)) {
            callToActionView?.text = callToAction
        } else {
            // A null or empty call-to-action falls back to the ad_more string resource.
            callToActionView?.setText(R.string.ad_more)
        }

        // Tells the ad SDK, rooted at adContainer, which child ids hold the title, text, media,
        // button and ad-choice views.
        val clickExtra = Banner2.Builder(adContainer).let {
            it.titleId(R.id.card_title)
            it.textId(R.id.card_content)
            it.mediaViewId(R.id.rl_ad_icon)
            it.callToActionId(R.id.card_footer_btn)
            it.adChoiceViewGroupId(R.id.ad_choice_container)
            it.build()
        }

        // The shared ClickConfig gets this position as its click type before it builds the
        // clickable-view list. The null argument fills the slot between the media and title views.
        ClickConfig.getInstance().setClickType(position)
        val clickViews = ClickConfig.getInstance().getClickableViews(
            mediaView, null, titleView, contentView,
            callToActionView
        )
        // Binds the ad to the id map and the chosen clickable views.
        adItemLocal.bindViewWithList(clickExtra, clickViews)
    }

    private fun close() {
        banner?.destroy()
        // Removes every child of the parent, not only this view.
        if (parent != null) {
            (parent as ViewGroup).removeAllViews()
        }
        // Listeners are told only after the ad is destroyed and the views are removed.
        closeListener?.onClose()
    }
}
