/*
 * Renders one native ad as a card. init inflates the layout and caches its child views. render
 * runs after the inherited banner has been set: it fills the text views from the ad, shows the ad
 * layers, hides the placeholder, then gives the ad object the view ids and a clickable-view list
 * to bind. The close button destroys the ad and detaches the card from its parent before telling
 * closeListener. render does nothing when there is no ad or the ad's impression is already
 * recorded.
 */
package soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ad.view.BaseAdView;

import app.client.core.ads.manager.AdIdRes;
import app.client.core.ads.manager.AdConstants;
import app.main.base.module.ads.click.ClickConfig;
import app.main.base.module.ads.click.NativeClickConfig;
import core.common.base.module.ad.AdLayoutRes;
import app.client.core.ads.manager.AdDrawableRes;

import ads.sdk.core.api.Banner2;

import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

public class AdBannerCardView extends BaseAdView {

    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView ctaButton;
    public NativeMediaView mediaView;

    public ImageView closeButton;

    public ViewGroup adRoot;//id:pop_ad_root
    public View containerView;//id:rl_container
    public View placeholderView;//id:rl_place_holder
    public View frameContainer;//id:frame_container
    /**
     * render always hides this slot, because this card shows only the native layout under adRoot.
     */
    public FrameLayout bannerAdContainer;

    public View choiceContainer;

    public AdBannerCardView(@NonNull Context context) {
        this(context, null);
    }

    public AdBannerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdBannerCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run before render, which dereferences every view cached here; a layout lacking one of
     * these ids leaves a null field that fails at first use.
     */
    public final void init(Context context) {
        inflate(context, AdLayoutRes.ad_banner_view_cn, this);
        mediaView = findViewById(AdIdRes.card_content_bg);
        descriptionView = findViewById(AdIdRes.card_content);
        titleView = findViewById(AdIdRes.card_title);
        ctaButton = findViewById(AdIdRes.card_footer_btn);
        iconView = findViewById(AdIdRes.rl_ad_icon);
        containerView = findViewById(AdIdRes.rl_container);
        placeholderView = findViewById(AdIdRes.rl_place_holder);
        frameContainer = findViewById(AdIdRes.frame_container);
        choiceContainer = findViewById(AdIdRes.ad_choice_container);
        adRoot = findViewById(AdIdRes.pop_ad_root);
        bannerAdContainer = findViewById(AdIdRes.banner_ad_container);

        closeButton = findViewById(AdIdRes.iv_delete);
        // The ad is destroyed before detaching, so it is released even when no closeListener is
        // set; removeAllViews clears every child of the parent, not only this card.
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

    @Override
    public void render(int adLabel) {
        // Both the banner and its native ad are required, since every getter below and the final
        // bind read from them.
        if (banner == null || banner.getNativeAd() == null) {
            return;
        }
        // Once an impression is recorded the card is left as it is, so calling render again does
        // not re-bind the same views.
        if (banner.isRecordedImpression()) {
            return;
        }

        if (closeButton != null) {
            // The close button shows only when NativeClickConfig reports native-ad clicks as
            // enabled; otherwise it is GONE and takes no space.
            int visibility = NativeClickConfig.companion.obtain(getContext()).isNativeAdClickEnabled() ? View.VISIBLE : View.GONE;
            closeButton.setVisibility(visibility);
        }
        choiceContainer.setVisibility(VISIBLE);
        containerView.setVisibility(VISIBLE);
        placeholderView.setVisibility(GONE);
        setVisibility(VISIBLE);
        frameContainer.setBackground(ContextCompat.getDrawable(getContext(), AdDrawableRes.rectangle_f2f2f2_8dp));
        adRoot.setVisibility(VISIBLE);
        // The banner slot stays hidden and the content container replaces the placeholder.
        bannerAdContainer.setVisibility(GONE);
        descriptionView.setVisibility(VISIBLE);

        String title = banner.getTitle();
        // A null or empty title keeps whatever text the view already had instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String description = banner.getDescription();
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }
        String ctaText = banner.getCallToAction();
        // With no call-to-action text the button falls back to AdConstants.ad_more, so it still
        // gets a label.
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
        } else {
            ctaButton.setText(AdConstants.ad_more);
        }


        // Bind data to views with ViewBinders
        Banner2.Builder viewBinderBuilder = new Banner2.Builder(adRoot);
        // The binder is built on adRoot and finds the views by these ids, so they must match the
        // ids looked up in init and lie under adRoot.
        viewBinderBuilder.titleId(AdIdRes.card_title);
        viewBinderBuilder.textId(AdIdRes.card_content);
        viewBinderBuilder.iconImageId(AdIdRes.rl_ad_icon);
        viewBinderBuilder.mediaViewId(AdIdRes.card_content_bg);
        viewBinderBuilder.callToActionId(AdIdRes.card_footer_btn);
        viewBinderBuilder.adChoiceViewGroupId(AdIdRes.ad_choice_container);
        Banner2 viewBinder = viewBinderBuilder.build();

        final ClickConfig clickConfig = ClickConfig.getInstance();
        // adLabel is stored as the click type on the ClickConfig instance before the clickable
        // list is requested from it, so the list is built for this label.
        clickConfig.setClickType(adLabel);

        List<View> clickableList = clickConfig.getClickableViews(mediaView, iconView, titleView, descriptionView, ctaButton);
        // The id map and the chosen clickable views go to the ad in a single call.
        banner.bindViewWithList(viewBinder, clickableList);
    }

}
