/*
 * Shows a native ad as a card view. Construction inflates the layout and caches its child views.
 * render(clickType) checks the inherited banner, fills the title, description and call-to-action
 * text, and toggles which parts of the card are visible. It then hands the SDK a builder that maps
 * each layout id to an ad role, plus the list of views to treat as clickable. The delete icon
 * destroys the ad, empties the parent and notifies the inherited close listener, and closeGone
 * keeps that icon hidden on later renders.
 */
package photo.editor.app.core.ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ad.view.BaseAdView;

import ads.sdk.core.api.Banner2;

import app.client.core.ads.manager.AdConstants;
import app.client.core.ads.manager.AdIdRes;
import app.client.core.ads.manager.AdDrawableRes;
import core.common.base.module.ad.AdLayoutRes;
import app.main.base.module.ads.click.ClickConfig;
import app.main.base.module.ads.click.NativeClickConfig;

import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

/**
 * Banner-style native ad view. render() fills the inflated card from banner and hands its child
 * views to the SDK for binding.
 */
public class BannerView2 extends BaseAdView {

    public ViewGroup rootView;
    public NativeMediaView mediaView;
    public TextView descView;
    public TextView footerButton;
    public TextView titleView;
    public ImageView iconView;
    public View containerView;
    public View placeHolderView;
    public View frameContainer;
    public ImageView deleteView;
    public View adChoiceContainer;
    public FrameLayout bannerAdContainer;

    /**
     * When true, render() keeps the delete icon hidden whatever the native click config says.
     */
    public boolean closeGone = false;

    public BannerView2(Context context) {
        this(context, null);
    }

    public BannerView2(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr, and every constructor ends in the three-argument one, so
        // initView runs once per instance.
        this(context, attrs, -1);
    }

    public BannerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Inflates into this view itself, so each findViewById below searches the fresh layout; these
     * ids must match the ones later given to the Banner2 builder.
     */
    public final void initView(Context context) {
        inflate(context, AdLayoutRes.ad_banner2_view_cn, this);

        mediaView = findViewById(AdIdRes.card_content_bg);
        descView = findViewById(AdIdRes.card_content);
        titleView = findViewById(AdIdRes.card_title);
        footerButton = findViewById(AdIdRes.card_footer_btn);
        iconView = findViewById(AdIdRes.rl_ad_icon);
        containerView = findViewById(AdIdRes.rl_container);
        placeHolderView = findViewById(AdIdRes.rl_place_holder);
        frameContainer = findViewById(AdIdRes.frame_container);
        adChoiceContainer = findViewById(AdIdRes.ad_choice_container);
        rootView = findViewById(AdIdRes.pop_ad_root);
        bannerAdContainer = findViewById(AdIdRes.banner_ad_container);
        deleteView = findViewById(AdIdRes.iv_delete);

        // Close order: the ad is destroyed first, then removeAllViews clears the whole parent,
        // including any siblings of this view, and only then is the listener told.
        deleteView.setOnClickListener(v -> {
            if (banner != null) {
                banner.destroy();
            }
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeAllViews();
            }
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    /**
     * Stores the flag for render() and hides the icon at once, since the card may already be on
     * screen.
     */
    public void setCloseGone(boolean closeGone) {
        this.closeGone = closeGone;
        if (deleteView != null) {
            deleteView.setVisibility(GONE);
        }
    }

    @Override
    public void render(int clickType) {
        // Nothing is drawn without a loaded native ad.
        if (banner == null || banner.getNativeAd() == null) {
            return;
        }

        // An ad whose impression is already recorded is not filled or bound again, so repeated
        // render calls leave the card as it is.
        if (banner.isRecordedImpression()) {
            return;
        }

        if (deleteView != null) {
            // Both conditions must hold: closeGone false with native click enabled shows the icon,
            // and if either fails the icon is hidden.
            boolean isVisible = !closeGone && NativeClickConfig.companion.obtain(getContext()).isNativeAdClickEnabled();
            deleteView.setVisibility(isVisible ? VISIBLE : GONE);
        }

        adChoiceContainer.setVisibility(VISIBLE);
        containerView.setVisibility(VISIBLE);
        placeHolderView.setVisibility(GONE);
        setVisibility(VISIBLE);
        frameContainer.setBackground(ContextCompat.getDrawable(getContext(), AdDrawableRes.rectangle_f2f2f2_8dp));
        rootView.setVisibility(VISIBLE);
        bannerAdContainer.setVisibility(GONE);
        descView.setVisibility(VISIBLE);

        String adTitle = banner.getTitle();
        // An empty title or description leaves whatever text the view already holds; only the call
        // to action has a fallback.
        if (!TextUtils.isEmpty(adTitle)) {
            titleView.setText(adTitle);
        }

        String adText = banner.getDescription();
        if (!TextUtils.isEmpty(adText)) {
            descView.setText(adText);
        }

        String adAction = banner.getCallToAction();
        if (!TextUtils.isEmpty(adAction)) {
            footerButton.setText(adAction);
        } else {
            footerButton.setText(AdConstants.ad_more);
        }

        // Maps layout ids to SDK roles; the views are looked up under rootView, so that container
        // must hold all of them.
        Banner2.Builder builder = new Banner2.Builder(rootView);
        builder.titleId(AdIdRes.card_title);
        builder.textId(AdIdRes.card_content);
        builder.iconImageId(AdIdRes.rl_ad_icon);
        builder.mediaViewId(AdIdRes.card_content_bg);
        builder.callToActionId(AdIdRes.card_footer_btn);
        builder.adChoiceViewGroupId(AdIdRes.ad_choice_container);
        Banner2 banner2 = builder.build();

        // The click type is stored on the shared ClickConfig before it is asked which of the five
        // views are clickable; that list is what the SDK binds.
        ClickConfig.getInstance().setClickType(clickType);
        List<View> ctaView = ClickConfig.getInstance().getClickableViews(mediaView, iconView, titleView, descView, footerButton);
        banner.bindViewWithList(banner2, ctaView);
    }
}
