/*
 * Renders a native ad into a large short card and switches between a banner slot and a full native
 * layout, depending on the ad type. init inflates the layout and caches its views. render runs
 * once the inherited banner is set: it picks the visible layer, fills title, description and
 * call-to-action, then binds the ad by view ids inside adContainer, with a clickable list from
 * ClickConfig. setPlaceHolderVisible toggles the outer frame, but the next render makes it visible
 * again. The close button destroys the ad, empties the parent and notifies closeListener.
 */
package soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ad.view.BaseAdView;

import app.client.core.ads.manager.AdIdRes;
import core.common.base.module.ad.AdColorRes;
import app.client.core.ads.manager.AdConstants;
import app.main.base.module.ads.click.ClickConfig;
import app.main.base.module.ads.click.NativeClickConfig;
import core.common.base.module.ad.AdLayoutRes;

import ads.sdk.core.api.Banner2;

import java.util.List;

import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.NativeMediaView;

public class AdShortCardLarge extends BaseAdView {

    public TextView titleView;
    public TextView descriptionView;
    public TextView ctaButton;
    public NativeMediaView mediaView;

    public ImageView closeButton;
    public View contentContainer;//id:ll_container
    public View placeholderView;//id:ll_placeholder_default
    public View frameContainer;//id:frame_container
    public FrameLayout bannerAdContainer;//id:banner_ad_container
    /**
     * Root of the full native layout; the ad binder in render is built on it.
     */
    public NativeAdContainer adContainer;


    public AdShortCardLarge(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Assigns every field that render and setPlaceHolderVisible read, so it must finish before
     * either is called.
     */
    public final void init(Context context) {
        inflate(context, AdLayoutRes.ad_short_view_card_large, this);
        titleView = findViewById(AdIdRes.card_title);
        descriptionView = findViewById(AdIdRes.card_content);
        ctaButton = findViewById(AdIdRes.card_footer_btn);
        mediaView = findViewById(AdIdRes.rl_ad_icon);
        adContainer = findViewById(AdIdRes.pop_ad_root);
        bannerAdContainer = findViewById(AdIdRes.banner_ad_container);
        placeholderView = findViewById(AdIdRes.ll_placeholder_default);
        contentContainer = findViewById(AdIdRes.ll_container);
        frameContainer = findViewById(AdIdRes.frame_container);

        closeButton = findViewById(AdIdRes.iv_delete);
        // Destroys the ad first, then removes all of the parent's children (not just this card),
        // then notifies the listener if one is set.
        closeButton.setOnClickListener(v -> {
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
     * Toggles the whole frame_container, not just the placeholder view; the next render sets the
     * frame VISIBLE whatever was passed here.
     */
    public void setPlaceHolderVisible(boolean visible){
        if(frameContainer !=null){
            frameContainer.setVisibility(visible?VISIBLE:GONE);
        }
    }

    @Override
    public void render(int adLabel) {
        // Without an ad and its native ad there is nothing to fill or bind, so the card is left
        // untouched.
        if (banner == null || banner.getNativeAd() == null) {
            return;
        }

        // The close button shows only when NativeClickConfig reports native-ad clicks as enabled.
        if (closeButton != null) {
            int visibility = NativeClickConfig.companion.obtain(getContext()).isNativeAdClickEnabled() ? View.VISIBLE : View.GONE;
            closeButton.setVisibility(visibility);
        }
        setVisibility(VISIBLE);

        // Only one layer is shown. If isBanner() is true, bannerAdContainer is VISIBLE and
        // adContainer is GONE; for a native ad it is the reverse. The text views are filled in
        // both cases.
        int bannerVisibility = banner.isBanner() ? VISIBLE : GONE;
        int adRootVisibility = banner.isBanner() ? GONE : VISIBLE;
        //banner ad type
        bannerAdContainer.setVisibility(bannerVisibility);
        //full ad type
        adContainer.setVisibility(adRootVisibility);

        frameContainer.setVisibility(VISIBLE);
        // The frame is forced visible with a transparent background, so only the chosen ad layer
        // is drawn.
        frameContainer.setBackground(ContextCompat.getDrawable(getContext(), AdColorRes.transparent));
        contentContainer.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);

        String title = banner.getTitle();
        // Only null is skipped here, so an empty title still overwrites existing text; description
        // and call-to-action use TextUtils.isEmpty instead.
        if (title != null) {
            titleView.setText(title);
        }
        String description = banner.getDescription();
        // An empty or null description hides its view rather than leaving stale or blank text.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(GONE);
        }
        String ctaText = banner.getCallToAction();
        // Falls back to AdConstants.ad_more when the ad gives no call-to-action text.
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
        } else {
            ctaButton.setText(AdConstants.ad_more);
        }
        // Bind data to views with ViewBinders
        Banner2.Builder viewBinderBuilder = new Banner2.Builder(adContainer);
        viewBinderBuilder.titleId(AdIdRes.card_title);
        viewBinderBuilder.textId(AdIdRes.card_content);
        viewBinderBuilder.iconImageId(AdIdRes.rl_ad_icon);
        viewBinderBuilder.mediaViewId(AdIdRes.card_content_bg);
        viewBinderBuilder.callToActionId(AdIdRes.card_footer_btn);
        viewBinderBuilder.adChoiceViewGroupId(AdIdRes.ad_choice_container);
        Banner2 viewBinder = viewBinderBuilder.build();

        final ClickConfig clickConfig = ClickConfig.getInstance();
        clickConfig.setClickType(adLabel);

        // This card keeps no icon view, so null goes in the icon argument position; the click type
        // is set on the ClickConfig instance first.
        List<View> clickableList = clickConfig.getClickableViews(mediaView, null, titleView, descriptionView, ctaButton);
        banner.bindViewWithList(viewBinder, clickableList);
    }
}
