/*
 * Shows one native ad as a card. The constructor inflates one of two layouts, chosen by the static
 * verticalStyle flag, and caches the child views in fields. render later fills those views from
 * the inherited banner and hands them to the ad SDK, which then handles clicks. The delete button
 * reports the stored clickPosition to a listener. Because the layout is picked only at
 * construction, the companion's updateVerticalStyle or setVerticalStyle must run before a card is
 * created for the new style to apply.
 */
package renriria;

import ad.view.BaseAdView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ads.sdk.core.api.NativeAdBinder;
import ads.sdk.core.api.Banner2;

import app.client.core.ads.manager.AdConstants;
import app.client.core.ads.manager.AdDrawableRes;
import app.client.core.ads.manager.AdIdRes;
import core.common.base.module.ad.AdLayoutRes;
import app.main.base.module.ads.click.ClickConfig;
import app.main.base.module.ads.click.NativeClickConfig;
import core.common.base.feature.ad.listener.OnDeleteClickListener;
import app.core.common.util.display.DensityUtils;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.lorvaria.mediation.openapi.NativeMediaView;

public final class NativeAdCardView extends BaseAdView {
    /**
     * Holds the size helpers and a setter for the shared layout flag.
     */
    public static final Companion companion = new Companion(null);
    
    public ImageView deleteButton;
    public TextView titleView;
    public TextView contentView;
    public android.view.View topLayout;
    public android.view.View frameContainer;
    public ViewGroup adRootLayout;
    public android.view.View trueContainer;
    public android.view.View placeholderView;
    public NativeMediaView mediaView;
    public TextView actionButton;
    public android.view.View adChoiceContainer;
    public FrameLayout bannerAdContainer;
    public ImageView iconView;
    public ViewGroup popAdRoot;
    /**
     * Stays at -1 until setClickPosition is called, and onDeleteClick ignores clicks while it is
     * negative.
     */
    public int clickPosition = -1;
    public OnDeleteClickListener deleteListener;

    /**
     * This is the two-argument form Android uses when inflating a view from XML, so the child
     * views are built and cached before any render call.
     */
    public NativeAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void setClickPosition(int position) {
        this.clickPosition = position;
    }

    public final void setOnClickDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public final void initView() {
        // Reads the static flag once, so later changes to verticalStyle do not re-layout existing
        // cards. The inflated layout is attached directly under this view.
        android.view.View.inflate(getContext(), verticalStyle ? AdLayoutRes.ad_big_ad_item_vertical : AdLayoutRes.ad_big_ad_item, this);
        deleteButton = findViewById(AdIdRes.iv_delete);
        // The delete icon is looked up without a null check, so both layouts work whether or not
        // they contain it. render may hide it again later.
        if (deleteButton != null) {
            deleteButton.setVisibility(View.VISIBLE);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(v -> onDeleteClick(this, v));
        }

        View findViewById = findViewById(AdIdRes.card_title);
        // Each lookup below fails fast with an exception if the inflated layout lacks the id. Both
        // layout variants must therefore define every one of these ids.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.card_title)");
        titleView = (TextView) findViewById;
        
        View findViewById2 = findViewById(AdIdRes.card_content);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.card_content)");
        contentView = (TextView) findViewById2;
        
        View findViewById3 = findViewById(AdIdRes.top_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.top_layout)");
        topLayout = findViewById3;
        
        View findViewById4 = findViewById(AdIdRes.pop_ad_root);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.pop_ad_root)");
        adRootLayout = (ViewGroup) findViewById4;
        
        View findViewById5 = findViewById(AdIdRes.constraintLayout_true);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.constraintLayout_true)");
        trueContainer = findViewById5;
        
        View findViewById6 = findViewById(AdIdRes.constraintLayout_placeholder);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.constraintLayout_placeholder)");
        placeholderView = findViewById6;
        
        View findViewById7 = findViewById(AdIdRes.card_content_bg);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.card_content_bg)");
        mediaView = (NativeMediaView) findViewById7;
        
        View findViewById8 = findViewById(AdIdRes.card_footer_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.card_footer_btn)");
        actionButton = (TextView) findViewById8;
        
        View findViewById9 = findViewById(AdIdRes.ad_choice_container);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById<View>(R.id.ad_choice_container)");
        adChoiceContainer = findViewById9;
        
        View findViewById10 = findViewById(AdIdRes.banner_ad_container);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById<FrameLayout>(R.id.banner_ad_container)");
        bannerAdContainer = (FrameLayout) findViewById10;
        
        View findViewById11 = findViewById(AdIdRes.rl_ad_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.rl_ad_icon)");
        iconView = (ImageView) findViewById11;
        
        // This is the same id as adRootLayout, so popAdRoot and adRootLayout refer to one view.
        View findViewById12 = findViewById(AdIdRes.pop_ad_root);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById<ViewGroup>(R.id.pop_ad_root)");
        popAdRoot = (ViewGroup) findViewById12;
        
        View findViewById13 = findViewById(AdIdRes.frame_container);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.frame_container)");
        frameContainer = findViewById13;
    }

    @Override
    public void render(int position) {
        NativeAdBinder adData = this.banner;
        // With no binder nothing changes. If the binder has no native ad, the card also keeps its
        // current visibility and contents.
        if (adData == null) return;
        if (adData.getNativeAd() != null) {
            setVisibility(android.view.View.VISIBLE);
            if (deleteButton != null) {
                NativeClickConfig.Companion clickSettingsCompanion = NativeClickConfig.companion;
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // This overrides the VISIBLE set in initView, so a shared config decides per
                // render whether the delete icon shows.
                deleteButton.setVisibility(clickSettingsCompanion.obtain(context).isNativeAdClickEnabled() ? android.view.View.VISIBLE : android.view.View.GONE);
            }

            // Swaps the placeholder for the real content and restores the containers and
            // background.
            placeholderView.setVisibility(android.view.View.GONE);
            trueContainer.setVisibility(android.view.View.VISIBLE);
            adChoiceContainer.setVisibility(android.view.View.VISIBLE);

            adRootLayout.setVisibility(android.view.View.VISIBLE);
            frameContainer.setBackground(ContextCompat.getDrawable(getContext(), AdDrawableRes.rectangle_f2f2f2_8dp));
            topLayout.setVisibility(android.view.View.VISIBLE);
            
            String title = adData.getTitle();
            // An empty title leaves the previous text in place, unlike the description, which is
            // hidden when empty.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            String description = adData.getDescription();
            if (!TextUtils.isEmpty(description)) {
                contentView.setText(description);
                contentView.setVisibility(android.view.View.VISIBLE);
            } else {
                contentView.setVisibility(android.view.View.GONE);
            }

            String callToAction = adData.getCallToAction();
            if (!TextUtils.isEmpty(callToAction)) {
                actionButton.setText(callToAction);
            } else {
                // This is the fallback label when the ad supplies no call-to-action text.
                actionButton.setText(AdConstants.ad_more);
            }
            
            // Clears any listener on the root so it cannot intercept clicks meant for the views
            // registered with the SDK below.
            adRootLayout.setOnClickListener(null);

            // Maps each cached view's id to its ad asset role. The SDK looks these ids up inside
            // adRootLayout, so they must match the layout.
            Banner2 view = new Banner2.Builder(adRootLayout).titleId(AdIdRes.card_title).textId(AdIdRes.card_content).iconImageId(AdIdRes.rl_ad_icon).mediaViewId(AdIdRes.card_content_bg).callToActionId(AdIdRes.card_footer_btn).adChoiceViewGroupId(AdIdRes.ad_choice_container).build();
            Intrinsics.checkNotNullExpressionValue(view, "Builder(mAdRootLayout)\n                .titleId(R.id.card_title) //广告的标题\n                .textId(R.id.card_content) //描述\n                .iconImageId(R.id.rl_ad_icon) //广告源icon\n                .mediaViewId(R.id.card_content_bg) //展示原生广告的资源\n                .callToActionId(R.id.card_footer_btn) //点击详情按钮\n                .adChoiceViewGroupId(R.id.ad_choice_container) //关闭按钮\n                .build()");

            // The position is stored on the shared ClickConfig before the clickable list is
            // requested, so the list is computed for this position.
            ClickConfig.getInstance().setPosition(position);
            ClickConfig config = ClickConfig.getInstance();
            List<android.view.View> clickableViews = config.getClickableViews(mediaView, iconView, titleView, contentView, actionButton);

            // Binds only the returned views as click targets. Clearing this card's own listener
            // afterwards leaves click handling to the SDK.
            adData.bindViewWithList(view, clickableViews);
            setEnabled(true);
            setOnClickListener(null);
        }
    }

    /**
     * Called from the delete icon's lambda. It does nothing until a non-negative position is set
     * or when no listener is registered.
     */
    public static final void onDeleteClick(NativeAdCardView this$0, android.view.View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.clickPosition < 0) {
            return;
        }
        OnDeleteClickListener deleteListener = this$0.deleteListener;
        if (deleteListener != null) {
            deleteListener.onDeleteClick(this$0.clickPosition);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Adds a fixed 132 dp, converted to pixels, to f scaled by 100/178. For example, with
         * density 2 and f = 178, the result is 264 + 100 = 364.
         */
        public final float getOffset(Context context, float f) {
            Intrinsics.checkNotNullParameter(context, "context");
            return DensityUtils.dpToPx(context, 132.0f) + ((f * 100) / 178);
        }

        public final void setVerticalStyle(boolean value) {
            NativeAdCardView.setVerticalStyle(value);
        }

        public final void updateVerticalStyle(Context context, float f, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Turns the vertical style on when i reaches 188 dp in pixels plus f*100/178. For
            // example, with density 2 and f = 178, the threshold is 376 + 100 = 476. Then i = 500
            // selects vertical and i = 400 does not.
            setVerticalStyle(((float) i) >= DensityUtils.dpToPx(context, 188.0f) + ((f * 100) / 178));
        }
    }
    
    /**
     * This flag is static, so it is shared by every card and read only in initView.
     */
    public static boolean verticalStyle = false;
    
    public static final void setVerticalStyle(boolean value) {
        verticalStyle = value;
    }
}
