package app.ui.main.home.card;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.solvidor.xprojects.R;

import app.common.core.util.StringCipher;
import app.common.core.util.UrlHelper;
import app.common.core.util.gameplay.ClickGuard;
import app.camera.core.main.router.DeepLinkNavigator;
import app.common.core.util.report.EventReporter;
import app.home.feed.activity.promotion.data.PromotionBanner;
import jalrito.wslo.deassof.Api;
import stdlib.text.TextFunctions;

import java.util.List;

public final class CardPairView extends FrameLayout implements View.OnClickListener {

    public PromotionBanner firstCard;
    public PromotionBanner secondCard;

    public CardPairView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.a98, this);
        ((ImageView) findViewById(com.filter.camera.lite.R.id.card_first)).setOnClickListener(this);
        ((ImageView) findViewById(com.filter.camera.lite.R.id.card_second)).setOnClickListener(this);
    }

    public final PromotionBanner getFirstCardBean() {
        return this.firstCard;
    }

    public final void setFirstCardBean(PromotionBanner promotionBanner) {
        this.firstCard = promotionBanner;
    }

    public final PromotionBanner getSecondCardBean() {
        return this.secondCard;
    }

    public final void setSecondCardBean(PromotionBanner promotionBanner) {
        this.secondCard = promotionBanner;
    }

    public final void setCards(List<PromotionBanner> list) {
        if (list.size() >= 2) {
            ((LinearLayout) findViewById(com.filter.camera.lite.R.id.ll_card_layout)).setVisibility(View.VISIBLE);
            this.firstCard = list.get(0);
            this.secondCard = list.get(1);
            ImageView imageView = (ImageView) findViewById(com.filter.camera.lite.R.id.card_first);
            PromotionBanner promotionBanner = this.firstCard;
            loadCard(imageView, promotionBanner);
            ImageView imageView2 = (ImageView) findViewById(com.filter.camera.lite.R.id.card_second);
            PromotionBanner promotionBanner2 = this.secondCard;
            loadCard(imageView2, promotionBanner2);
            return;
        }
        ((LinearLayout) findViewById(com.filter.camera.lite.R.id.ll_card_layout)).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isClickAllowed(1000L)) {
            Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
            if (valueOf == null || valueOf.intValue() != com.filter.camera.lite.R.id.card_first) {
                if (valueOf != null && valueOf.intValue() == com.filter.camera.lite.R.id.card_second) {
                    onSecondCardClick();
                }
            } else {
                onFirstCardClick();
            }
        }
    }

    public final void onFirstCardClick() {
        String reportedLink;
        PromotionBanner promotionBanner = this.firstCard;
        if (promotionBanner != null) {
            Context context = Api.getContext();
            promotionBanner.jump(context, StringCipher.decode(""));
        }
        EventReporter.reportClick(StringCipher.decode(""), null, null, null,
                StringCipher.decode(""), null, StringCipher.decode(""), null, null, null, null, null,
                null, null, null, null, null, 130990, null);
        PromotionBanner promotionBanner2 = this.firstCard;
        if (promotionBanner2 != null) {
            String linkType = promotionBanner2.isTutorial() ? StringCipher.decode("") : StringCipher.decode("");
            if (promotionBanner2.isDeeplink()) {
                String link = promotionBanner2.getLink();
                // Deep links with a non-blank target are reported in their resolved form
                if (link != null && !TextFunctions.isBlank(link)) {
                    reportedLink = DeepLinkNavigator.companion.toPathWithQuery(promotionBanner2.getLink());
                } else {
                    reportedLink = promotionBanner2.getLink();
                }
            } else {
                reportedLink = promotionBanner2.getLink();
            }
            EventReporter.reportClick(StringCipher.decode(""), null, null, StringCipher.decode(""), reportedLink,
                    null, linkType, null, null, null, StringCipher.decode(""), null, null, null, null, null, null, 129958,
                    null);
        }
    }

    public final void onSecondCardClick() {
        String reportedLink;
        PromotionBanner promotionBanner = this.secondCard;
        if (promotionBanner != null) {
            Context context = Api.getContext();
            promotionBanner.jump(context, StringCipher.decode(""));
        }
        EventReporter.reportClick(StringCipher.decode(""), null, null, null,
                StringCipher.decode(""), null, StringCipher.decode(""), null, null, null, null, null,
                null, null, null, null, null, 130990, null);
        PromotionBanner promotionBanner2 = this.secondCard;
        if (promotionBanner2 != null) {
            String linkType = promotionBanner2.isTutorial() ? StringCipher.decode("") : StringCipher.decode("");
            if (promotionBanner2.isDeeplink()) {
                String link = promotionBanner2.getLink();
                // Deep links with a non-blank target are reported in their resolved form
                if (link != null && !TextFunctions.isBlank(link)) {
                    reportedLink = DeepLinkNavigator.companion.toPathWithQuery(promotionBanner2.getLink());
                } else {
                    reportedLink = promotionBanner2.getLink();
                }
            } else {
                reportedLink = promotionBanner2.getLink();
            }
            EventReporter.reportClick(StringCipher.decode(""), null, null, StringCipher.decode(""), reportedLink,
                    null, linkType, null, null, null, StringCipher.decode(""), null, null, null, null, null, null, 129958,
                    null);
        }
    }

    public final void loadCard(ImageView imageView, PromotionBanner promotionBanner) {
        String title = promotionBanner == null ? null : promotionBanner.getTitle();
        EventReporter.reportShow(StringCipher.decode(""), null, null, title, null,
                StringCipher.decode(""), null, null, null, null, null, 2006, null);
        String bannerUrl = promotionBanner.getBannerUrl();
        if (bannerUrl == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(UrlHelper.toImageUrl(bannerUrl)).diskCacheStrategy(DiskCacheStrategy.DATA).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())).placeholder(R.drawable.ib).error(R.drawable.ib).into(new CardImageTarget(imageView));
    }
}
