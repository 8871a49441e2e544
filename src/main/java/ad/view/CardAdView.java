/*
 * Inflates a card-style ad layout and fills it from the bound native ad binder. render shows
 * either the banner container or the native container, fills title, description and button text,
 * then builds a Banner2 id map and binds it with click views chosen by ClickConfig for the
 * position. The close button destroys the ad, empties the parent view group, then notifies the
 * close listener.
 */
package ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ads.sdk.core.api.Banner2;
import ads.sdk.core.api.NativeAdBinder;

import app.client.core.ads.manager.AdIdRes;
import app.client.core.ads.manager.AdConstants;
import app.main.base.module.ads.click.NativeClickConfig;
import app.main.base.module.ads.click.ClickConfig;
import core.common.base.module.ad.AdLayoutRes;
import app.client.core.ads.manager.AdDrawableRes;

import java.util.List;

import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.NativeMediaView;

/**
 * 自定义卡片样式
 */
public class CardAdView extends BaseAdView {
    public TextView titleText;
    public TextView contentText;
    public TextView actionButton;
    public NativeMediaView iconView;
    public NativeAdContainer adContainer;
    public FrameLayout bannerContainer;
    public View placeholderView;
    public View contentContainer;
    public ImageView closeButton;
    public View frameContainer;

    public CardAdView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * render dereferences the views looked up here, so this must run first; being final,
     * subclasses cannot override it while the constructor calls it.
     */
    public final void init(Context context) {
        inflate(context, AdLayoutRes.ad_short_view_card_normal, this);
        titleText = findViewById(AdIdRes.card_title);
        contentText = findViewById(AdIdRes.card_content);
        actionButton = findViewById(AdIdRes.card_footer_btn);
        iconView = findViewById(AdIdRes.rl_ad_icon);
        adContainer = findViewById(AdIdRes.pop_ad_root);
        bannerContainer = findViewById(AdIdRes.banner_ad_container);
        placeholderView = findViewById(AdIdRes.ll_placeholder_default);
        contentContainer = findViewById(AdIdRes.ll_container);
        frameContainer = findViewById(AdIdRes.frame_container);
        closeButton = findViewById(AdIdRes.iv_delete);
        closeButton.setOnClickListener(v -> {
            NativeAdBinder banner = this.banner;
            if (banner != null) {
                banner.destroy();
            }
            // Removes every child of the parent, not only this view.
            if (getParent() != null) {
                ViewGroup parent = (ViewGroup) getParent();
                parent.removeAllViews();
            }
            CloseListener closeListener = this.closeListener;
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }


    @Override
    public void render(int position) {
        // With no binder or no native ad nothing changes, so the view keeps its previous contents
        // and visibility.
        if (banner == null || banner.getNativeAd() == null) {
            return;
        }
        if (closeButton != null) {
            closeButton.setVisibility(NativeClickConfig.companion.obtain(getContext()).isNativeAdClickEnabled() ? VISIBLE : GONE);
        }
        setVisibility(View.VISIBLE);
        // A banner ad shows bannerContainer and hides adContainer, otherwise the reverse, so
        // exactly one is visible.
        int targetVisibility = banner.isBanner() ? View.VISIBLE : View.GONE;
        int targetAdContainerVisibility = banner.isBanner() ? View.GONE : View.VISIBLE;
        bannerContainer.setVisibility(targetVisibility);
        adContainer.setVisibility(targetAdContainerVisibility);
        frameContainer.setBackground(ContextCompat.getDrawable(getContext(), AdDrawableRes.rectangle_8dp_fff2ed_ff6a2e));
        contentContainer.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
        String title = banner.getTitle();
        // A null title leaves the earlier text, while an empty description hides its view.
        if (title != null) {
            titleText.setText(title);
        }
        String content = banner.getDescription();
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
        String btn = banner.getCallToAction();
        if (!TextUtils.isEmpty(btn)) {
            actionButton.setText(btn);
        } else {
            actionButton.setText(AdConstants.ad_more);
        }
        // Banner2 tells the SDK which view inside adContainer plays each role, using the same ids
        // init looked up.
        Banner2.Builder builder = new Banner2.Builder(adContainer);
        builder.titleId(AdIdRes.card_title);
        builder.textId(AdIdRes.card_content);
        builder.iconImageId(AdIdRes.rl_ad_icon);
        builder.callToActionId(AdIdRes.card_footer_btn);
        builder.adChoiceViewGroupId(AdIdRes.ad_choice_container);
        Banner2 data = builder.build();

        // The click type is set on the shared singleton before getClickableViews reads it, so the
        // position decides which of the icon, title, content and button views become clickable.
        ClickConfig.getInstance().setClickType(position);
        List<View> clickViews = ClickConfig.getInstance().getClickableViews(
                iconView, null, titleText, contentText, actionButton);
        banner.bindViewWithList(data, clickViews);
    }
}
