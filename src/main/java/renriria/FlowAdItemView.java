/*
 * Inflates a feed ad card, caches its child views, and in render fills them from the inherited
 * banner object before handing the native views to that object for binding. A banner-type ad shows
 * only bannerAdContainer, while any other ad shows the popRoot layout with title, icon, media and
 * call-to-action. The close button reports the stored clickPosition to deleteListener, so
 * setClickPosition and setOnClickDeleteListener should be called before the user can tap it.
 * interceptTouch lets the card take every touch away from its children, and render clears it for a
 * loaded ad.
 */
package renriria;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ad.view.BaseAdView;

import ads.sdk.core.api.Banner2;

import app.client.core.ads.manager.AdIdRes;
import app.client.core.ads.manager.AdConstants;
import app.main.base.module.ads.click.NativeClickConfig;
import app.main.base.module.ads.click.ClickConfig;
import core.common.base.feature.ad.listener.OnDeleteClickListener;
import core.common.base.module.ad.AdColorRes;
import core.common.base.module.ad.AdLayoutRes;
import app.client.core.ads.manager.AdDrawableRes;

import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

/**
 * 信息流广告样式
 */
public class FlowAdItemView extends BaseAdView {

    public ImageView closeButton;
    public ViewGroup popRoot;
    public View frameContainer;
    public ImageView iconView;
    public TextView titleView;
    public TextView footerButton;
    public View topLayout;
    public FrameLayout contentLayout;
    public View adChoiceContainer;
    public FrameLayout bannerAdContainer;
    public NativeMediaView mediaView;

    public ConstraintLayout truthContainer;
    public ConstraintLayout placeholderContainer;

    /**
     * When true, onInterceptTouchEvent claims every touch for this view so children never receive
     * it; render sets it back to false whenever it binds an ad.
     */
    public boolean interceptTouch = false;

    /**
     * initView runs right after super, so all view fields are looked up before any render call.
     */
    public FlowAdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The layout is inflated with this view as its parent, so the ids below are found in this
     * card's own subtree.
     */
    public final void initView() {
        FlowAdItemView.inflate(this.getContext(), AdLayoutRes.ad_flow_ad_item, this);

        closeButton = findViewById(AdIdRes.iv_delete);
        titleView = findViewById(AdIdRes.card_title);
        footerButton = findViewById(AdIdRes.card_footer_btn);
        topLayout = findViewById(AdIdRes.top_layout);
        popRoot = findViewById(AdIdRes.pop_ad_root);
        contentLayout = findViewById(AdIdRes.content_layout);
        iconView = findViewById(AdIdRes.rl_ad_icon);
        mediaView = (NativeMediaView) findViewById(AdIdRes.card_content_bg);
        truthContainer = findViewById(AdIdRes.container_truth);
        placeholderContainer = findViewById(AdIdRes.container_placeholder);
        adChoiceContainer = findViewById(AdIdRes.ad_choice_container);
        bannerAdContainer = findViewById(AdIdRes.banner_ad_container);
        frameContainer = findViewById(AdIdRes.frame_container);

        // The listener reads deleteListener and clickPosition only when tapped, so both setters
        // may be called after construction.
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(clickPosition);
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptTouch) {
            return true;
        }
        // An exception from the parent's interception is swallowed and reported as no
        // interception, so the touch falls through to the children.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stays -1 until setClickPosition is called, and is passed to the delete listener unchanged.
     */
    public int clickPosition = -1;

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * While null, taps on the close button do nothing.
     */
    public OnDeleteClickListener deleteListener;

    public void setOnClickDeleteListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }


    /**
     * Binding happens only when both banner and its native ad exist; otherwise the views keep
     * their previous state and only the click listeners at the end are reset.
     */
    @Override
    public void render(int position) {
        if (banner != null && banner.getNativeAd() != null) {
            this.setVisibility(VISIBLE);
            // The close button is shown only when the native-ad click config for this context
            // enables clicks.
            closeButton.setVisibility(NativeClickConfig.companion.obtain(getContext()).isNativeAdClickEnabled() ? VISIBLE : GONE);

            interceptTouch = false;
            adChoiceContainer.setVisibility(VISIBLE);
            truthContainer.setVisibility(VISIBLE);
            placeholderContainer.setVisibility(GONE);

            // The two values are always opposite: a banner-type ad shows bannerAdContainer and
            // hides popRoot, and any other ad does the reverse.
            int aVisibility = banner.isBanner() ? VISIBLE : GONE;
            int bVisibility = banner.isBanner() ? GONE : VISIBLE;

            bannerAdContainer.setVisibility(aVisibility);
            popRoot.setVisibility(bVisibility);

            frameContainer.setBackground(ContextCompat.getDrawable(getContext(), AdDrawableRes.rectangle_e3e3e3_8dp));

            contentLayout.setBackground(ContextCompat.getDrawable(getContext(), AdColorRes.transparent));
            iconView.setBackground(ContextCompat.getDrawable(getContext(), AdColorRes.transparent));
            footerButton.setBackground(ContextCompat.getDrawable(getContext(), AdDrawableRes.ad_banner_view_button_background));

            // An empty or null title leaves whatever text the view already held, for example from
            // an earlier render of a reused card.
            String title = banner.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            topLayout.setVisibility(VISIBLE);

            // With no call-to-action text the button falls back to AdConstants.ad_more.
            String buttonStr = banner.getCallToAction();
            if (!TextUtils.isEmpty(buttonStr)) {
                footerButton.setText(buttonStr);
            } else {
                footerButton.setText(AdConstants.ad_more);
            }

            // disable the root container click
            popRoot.setOnClickListener(null);

            // The builder maps layout ids inside popRoot to the ad's fields, so these ids must
            // match the views looked up in initView.
            Banner2.Builder builder = new Banner2.Builder(popRoot);
            builder.titleId(AdIdRes.card_title);
            builder.textId(AdIdRes.card_content);
            builder.iconImageId(AdIdRes.rl_ad_icon);
            builder.mediaViewId(AdIdRes.card_content_bg);
            builder.callToActionId(AdIdRes.card_footer_btn);
            builder.adChoiceViewGroupId(AdIdRes.ad_choice_container);
            Banner2 nativeViewBinder2 = builder.build();
            // The position goes into the shared ClickConfig singleton before the clickable list is
            // requested, and a later render of another item overwrites it; the null argument
            // leaves that slot empty in the list request.
            ClickConfig.getInstance().setPosition(position);
            List<View> clickableViews = ClickConfig.getInstance().getClickableViews(mediaView, iconView, titleView, null, footerButton);
            banner.bindViewWithList(nativeViewBinder2, clickableViews);
        }

        // Runs whether or not an ad was bound. The no-op listener makes the placeholder clickable,
        // so its taps are consumed instead of reaching views behind it.
        this.setOnClickListener(null);
        placeholderContainer.setOnClickListener(v -> {
            // swallow clicks on the placeholder
        });
    }

}
