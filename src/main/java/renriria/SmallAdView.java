/*
 * Small native ad card: initLayout inflates the layout and caches its child views, and render
 * fills them from the inherited banner and hands them to the ad SDK for binding. render shows the
 * real content container, hides the placeholder, sets the rounded background and the title,
 * description and call-to-action text, then builds a Banner2 binder over the same ids. The delete
 * button reports the stored clickPosition to the listener set through setOnClickDeleteListener.
 */
package renriria;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ad.view.BaseAdView;

import ads.sdk.core.api.Banner2;

import app.client.core.ads.manager.AdConstants;
import app.client.core.ads.manager.AdDrawableRes;
import app.client.core.ads.manager.AdIdRes;
import core.common.base.module.ad.AdLayoutRes;
import app.main.base.module.ads.click.NativeClickConfig;
import app.main.base.module.ads.click.ClickConfig;
import core.common.base.feature.ad.listener.OnDeleteClickListener;

import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

/**
 * @description trueContainer 是展示广告出来容器，frameContainer 设置背景
 */
public final class SmallAdView extends BaseAdView {

    @Deprecated
    public static final String TAG = null;

    public ImageView adIcon;
    public TextView titleText;
    public ImageView deleteButton;
    public TextView contentText;
    public NativeMediaView mediaView;

    public TextView callToActionButton;//展示详情按钮
    public View trueContainer; //真正内容容器
    public View placeholderView; //占位容器

    public View topLayout;
    public View adChoiceContainer;
    public ViewGroup adRootLayout;
    public View frameContainer;

    /**
     * Negative, as in the default -1, marks an unset position.
     */
    public int clickPosition = -1;
    public OnDeleteClickListener deleteListener;

    public SmallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout();
    }

    public final void setClickPosition(int position) {
        this.clickPosition = position;
    }

    public final void setOnClickDeleteListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    /**
     * A negative position or a missing listener makes the click do nothing.
     */
    public static final void onDeleteClick(SmallAdView adView, View it) {
        if (adView.clickPosition < 0) {
            return;
        } else {
            OnDeleteClickListener listener = adView.deleteListener;
            if (listener != null) {
                listener.onDelete(adView.clickPosition);
            }

        }
    }

    public final void initLayout() {
        // Inflates into this view, so the lookups below search the inflated children. Only the
        // delete button is null-checked; render uses the other views directly, so the layout must
        // contain each id.
        inflate(this.getContext(), AdLayoutRes.ad_flow_small_ad_item_cn, (ViewGroup) this);
        View view = this.findViewById(AdIdRes.iv_delete);
        this.deleteButton = (ImageView) view;
        Log.d(TAG, "initLayout mAdDelete = " + this.deleteButton + "  ");
        if (view != null)
            view.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    SmallAdView.onDeleteClick(SmallAdView.this, it);
                }
            }));


        view = this.findViewById(AdIdRes.card_title);
        this.titleText = (TextView) view;
        view = this.findViewById(AdIdRes.card_content);
        this.contentText = (TextView) view;
        view = this.findViewById(AdIdRes.top_layout);
        this.topLayout = view;
        view = this.findViewById(AdIdRes.pop_ad_root);
        this.adRootLayout = (ViewGroup) view;
        view = this.findViewById(AdIdRes.card_footer_btn);
        this.callToActionButton = (TextView) view;
        view = this.findViewById(AdIdRes.constraintLayout_true);
        this.trueContainer = view;
        view = this.findViewById(AdIdRes.constraintLayout_placeholder);
        this.placeholderView = view;
        view = this.findViewById(AdIdRes.card_content_bg);
        this.mediaView = (NativeMediaView) view;
        view = this.findViewById(AdIdRes.ad_choice_container);
        this.adChoiceContainer = view;
        view = this.findViewById(AdIdRes.rl_ad_icon);
        this.adIcon = (ImageView) view;
        view = this.findViewById(AdIdRes.frame_container);
        this.frameContainer = view;
    }

    @Override
    public void render(int position) {
        String content = null;
        // Without a banner or native ad the card is left untouched, including its visibility.
        if (this.banner == null || this.banner.getNativeAd() == null) {
            return;
        }

        this.setVisibility(View.VISIBLE);
        if (this.deleteButton != null) {
            // The close button shows only when native ad clicks are enabled for this context.
            this.deleteButton.setVisibility(NativeClickConfig.companion.obtain(getContext()).isNativeAdClickEnabled() ? View.VISIBLE : View.GONE);
        }



        this.callToActionButton.setVisibility(View.VISIBLE);
        this.placeholderView.setVisibility(View.GONE);
        this.trueContainer.setVisibility(View.VISIBLE);
        this.adChoiceContainer.setVisibility(View.VISIBLE);
        this.adRootLayout.setVisibility(View.VISIBLE);
        //顶层容器
        this.frameContainer.setBackground(ContextCompat.getDrawable(this.getContext(), AdDrawableRes.rectangle_f2f2f2_8dp));


        String title = this.banner.getTitle();
        // An empty title leaves the previous text in place, whereas an empty description hides its
        // view.
        if (!TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }

        content = this.banner.getDescription();
        if (!TextUtils.isEmpty(content)) {
            this.contentText.setText(content);
            this.contentText.setVisibility(View.VISIBLE);
        } else {
            this.contentText.setVisibility(View.GONE);
        }

        this.topLayout.setVisibility(View.VISIBLE);
        String calltoInstall = banner.getCallToAction();
        // Falls back to AdConstants.ad_more when the ad gives no call-to-action text.
        if (!TextUtils.isEmpty(calltoInstall)) {
            this.callToActionButton.setText(calltoInstall);
        } else {
            this.callToActionButton.setText(AdConstants.ad_more);
        }


        // Clears any listener left on the root before the SDK binding.
        this.adRootLayout.setOnClickListener((View.OnClickListener) null);

        // Each id given here is one of those cached in initLayout, so the SDK is pointed at the
        // same views the fields hold.
        Banner2 binder = (new Banner2.Builder(this.adRootLayout))
                .titleId(AdIdRes.card_title) //广告的标题
                .textId(AdIdRes.card_content) //描述
                .iconImageId(AdIdRes.rl_ad_icon) //广告源icon
                .mediaViewId(AdIdRes.card_content_bg) //展示原生广告的资源
                .callToActionId(AdIdRes.card_footer_btn) //点击详情按钮
                .adChoiceViewGroupId(AdIdRes.ad_choice_container) //关闭按钮
                .build();

        //创建你的广告点击view adclose按钮
        ClickConfig.getInstance().setPosition(position);
        // The position goes into the shared ClickConfig just before the clickable list is built
        // from the media view, icon, title, description and button.
        List<View> clickViews = ClickConfig.getInstance().getClickableViews(this.mediaView, this.adIcon, this.titleText, this.contentText, this.callToActionButton);

        this.banner.bindViewWithList(binder, clickViews);
        this.setEnabled(true);
        // The card ends enabled with its own click listener cleared.
        this.setOnClickListener((View.OnClickListener) null);
    }
}
