/*
 * An ad view that inflates its layout, looks up the text, media, call-to-action, banner container
 * and optional close views, and binds them to the native ad held in the inherited banner field.
 * render fills the description and button text, builds a Banner2 that maps those view ids, gets
 * the clickable views from the shared ClickConfig and binds them. A tap on the close button runs
 * the onCloseAd callback, if one is set.
 */
package renriria;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ad.view.BaseAdView;

import ads.sdk.core.api.NativeAdBinder;
import ads.sdk.core.api.Banner2;

import app.client.core.ads.manager.AdConstants;
import app.client.core.ads.manager.AdIdRes;
import core.common.base.module.ad.AdLayoutRes;
import app.main.base.module.ads.click.ClickConfig;
import app.main.base.module.ads.click.NativeClickConfig;

import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

public final class PopAdView extends BaseAdView {
    public ViewGroup mAdRootLayout;
    public TextView tvContent;
    public NativeMediaView mMediaView;
    public TextView mButton;
    public FrameLayout bannerContainer;
    /**
     * Set by the owner; while it is null, tapping close does nothing.
     */
    public Function0<Unit> onCloseAd;
    public ImageView closeButton;

    public PopAdView(Context context, AttributeSet adView) {
        super(context, adView);
        // Runs in the constructor so the view fields are filled before render reads them.
        initViews();
    }

    public final Function0<Unit> getOnCloseAd() {
        return this.onCloseAd;
    }

    public final void setOnCloseAd(Function0<Unit> function0) {
        this.onCloseAd = function0;
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated children directly to this view.
        inflate(getContext(), AdLayoutRes.ad_banner_ad_item, this);
        View findViewById = findViewById(AdIdRes.pop_ad_root);
        // Fails fast with an exception if the layout lacks this id, instead of casting null.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.pop_ad_root)");
        this.mAdRootLayout = (ViewGroup) findViewById;
        View findViewById2 = findViewById(AdIdRes.card_content);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.card_content)");
        this.tvContent = (TextView) findViewById2;
        View findViewById3 = findViewById(AdIdRes.card_content_bg);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.card_content_bg)");
        this.mMediaView = (NativeMediaView) findViewById3;
        View findViewById4 = findViewById(AdIdRes.card_footer_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.card_footer_btn)");
        this.mButton = (TextView) findViewById4;
        View findViewById5 = findViewById(AdIdRes.banner_ad_container);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById<FrameLayout>(R.id.banner_ad_container)");
        this.bannerContainer = (FrameLayout) findViewById5;
        // Looked up without a check, because the layout may not contain it; a null result skips
        // the whole setup.
        this.closeButton = (ImageView) findViewById(AdIdRes.iv_delete);
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            NativeClickConfig.Companion holder = NativeClickConfig.companion;
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The close button is shown only when native
            // ad click is enabled for this context.
            imageView.setVisibility(holder.obtain(context).isNativeAdClickEnabled() ? View.VISIBLE : View.GONE);
            imageView.setOnClickListener(imageView1 -> onCloseClicked(PopAdView.this, imageView1));
        }
    }

    /**
     * Static form of the click handler; popAdView is the view whose callback runs, and the
     * returned Unit is ignored.
     */
    public static final void onCloseClicked(PopAdView popAdView, View view) {
        Intrinsics.checkNotNullParameter(popAdView, "this$0");
        Function0<Unit> onCloseAd2 = popAdView.getOnCloseAd();
        if (onCloseAd2 != null) {
            Unit invoke = onCloseAd2.invoke();
        }
    }

    @Override
    public void render(int position) {
        NativeAdBinder adData = this.banner;
        // Without a banner or its native ad, render does nothing and leaves the current visibility
        // unchanged.
        if (!(adData == null || adData.getNativeAd() == null)) {
            setVisibility(View.VISIBLE);
            String description = this.banner.getDescription();
            // TextUtils.isEmpty treats null as empty, so a missing description hides the text
            // view.
            if (!TextUtils.isEmpty(description)) {
                TextView tvContent2 = this.tvContent;
                if (tvContent2 != null) {
                    tvContent2.setText(description);
                    TextView tvContent3 = this.tvContent;
                    if (tvContent3 != null) {
                        tvContent3.setVisibility(View.VISIBLE);
                    } else {
                        // Reached only if a field filled in initViews has since been set to null;
                        // it throws instead of continuing.
                        Intrinsics.throwUninitializedPropertyAccessException("tvContent");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvContent");
                    throw null;
                }
            } else {
                TextView tvContent4 = this.tvContent;
                if (tvContent4 != null) {
                    tvContent4.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvContent");
                    throw null;
                }
            }
            String ctaText = this.banner.getCallToAction();
            // With no call-to-action text, the button shows AdConstants.ad_more.
            if (!TextUtils.isEmpty(ctaText)) {
                TextView textView = this.mButton;
                if (textView != null) {
                    textView.setText(ctaText);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mButton");
                    throw null;
                }
            } else {
                TextView textView2 = this.mButton;
                if (textView2 != null) {
                    textView2.setText(AdConstants.ad_more);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mButton");
                    throw null;
                }
            }
            ViewGroup viewGroup = this.mAdRootLayout;
            if (viewGroup != null) {
                // Maps the ids inside mAdRootLayout to the text, media, call-to-action and
                // ad-choice slots of the native ad.
                Banner2 banner2 = new Banner2.Builder(viewGroup).textId(AdIdRes.card_content).mediaViewId(AdIdRes.card_content_bg).callToActionId(AdIdRes.card_footer_btn).adChoiceViewGroupId(AdIdRes.ad_choice).build();
                Intrinsics.checkNotNullExpressionValue(banner2, "Builder(mAdRootLayout)\n//                .titleId(R.id.ad_title) //广告的标题\n                .textId(R.id.card_content) //描述\n//                .iconImageId(R.id.ad_icon) //广告源icon\n                .mediaViewId(R.id.card_content_bg) //展示原生广告的资源\n                .callToActionId(R.id.card_footer_btn) //点击详情按钮\n                .adChoiceViewGroupId(R.id.ad_choice) //关闭按钮\n                .build()");
                // Records the position on the shared ClickConfig instance before asking it for the
                // clickable views.
                ClickConfig.getInstance().setPosition(position);
                ClickConfig instance = ClickConfig.getInstance();
                NativeMediaView nativeMediaView = this.mMediaView;
                if (nativeMediaView != null) {
                    TextView textView3 = this.tvContent;
                    if (textView3 != null) {
                        TextView textView4 = this.mButton;
                        if (textView4 != null) {
                            // Passes the media view, description and button, with null in the
                            // other two slots, as the view list to bind.
                            this.banner.bindViewWithList(banner2, instance.getClickableViews(nativeMediaView, null, null, textView3, textView4));
                            setEnabled(true);
                            // Clears any click listener previously set on this view, leaving
                            // clicks to the bound ad views.
                            setOnClickListener(null);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mButton");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvContent");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mMediaView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAdRootLayout");
            throw null;
        }
    }
}
