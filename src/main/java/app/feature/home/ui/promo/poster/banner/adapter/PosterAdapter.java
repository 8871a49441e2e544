package app.feature.home.ui.promo.poster.banner.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.framework.core.util.display.ScreenUtils;
import app.base.common.state.AppState;
import app.common.core.view.ImageLoader;
import app.base.common.util.StringDecoder;
import app.base.common.util.analytics.EventTracker;
import app.core.common.util.config.AppConfig;
import app.main.core.feature.reward.PeopleRewardDialog;
import app.camera.core.main.router.DeepLinkNavigator;
import app.common.base.ui.BaseRecyclerAdapter;
import app.common.base.display.DisplayUtils;
import app.home.feed.activity.promotion.data.PromotionBanner;
import app.feature.main.home.ui.widget.banner.BannerUtils2;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;

public final class PosterAdapter extends BaseRecyclerAdapter<PromotionBanner> {
    public final boolean isVip;

    public final int spanCount;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;

    public PosterAdapter(boolean isVip, int spanCount, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        this.isVip = isVip;
        this.spanCount = spanCount;
        this.onClick = onClick;
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder baseViewHolder, final int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, StringDecoder.decode(""));
        PosterHolder posterHolder;
        final PromotionBanner data = getData(i);
        if (data == null) {
            return;
        }
        if (baseViewHolder instanceof PosterHolder) {
            posterHolder = (PosterHolder) baseViewHolder;
        } else {
            posterHolder = null;
        }
        PosterHolder posterHolder3 = posterHolder;
        if (posterHolder != null) {
            ImageView badgeImage = posterHolder3.getBadgeImage();
            if (badgeImage != null) {
                badgeImage.setVisibility(View.VISIBLE);
            }
            // Pick the badge icon by title; any other title hides the badge.
            String title = data.getTitle();
            boolean badgeMatched = false;
            if (title != null) {
                switch (title.hashCode()) {
                    case 1020427849:
                        if (title.equals(StringDecoder.decode(""))) {
                            badgeMatched = true;
                            ImageView badgeImage2 = posterHolder3.getBadgeImage();
                            if (badgeImage2 != null) {
                                badgeImage2.setImageResource(R.drawable.ic_poster_badge_primary);
                            }
                        }
                        break;
                    case 35037362:
                        if (title.equals(StringDecoder.decode(""))) {
                            badgeMatched = true;
                            ImageView badgeImage3 = posterHolder3.getBadgeImage();
                            if (badgeImage3 != null) {
                                badgeImage3.setImageResource(R.drawable.ic_poster_badge_secondary);
                            }
                        }
                        break;
                    case 970830:
                        if (title.equals(StringDecoder.decode(""))) {
                            badgeMatched = true;
                            ImageView badgeImage4 = posterHolder3.getBadgeImage();
                            if (badgeImage4 != null) {
                                badgeImage4.setImageResource(R.drawable.ic_poster_badge_primary);
                            }
                        }
                        break;
                    case 699592009:
                        if (title.equals(StringDecoder.decode(""))) {
                            badgeMatched = true;
                            ImageView badgeImage5 = posterHolder3.getBadgeImage();
                            if (badgeImage5 != null) {
                                badgeImage5.setImageResource(R.drawable.ic_poster_badge_secondary);
                            }
                        }
                        break;
                }
            }
            if (!badgeMatched) {
                ImageView badgeImage6 = posterHolder3.getBadgeImage();
                if (badgeImage6 != null) {
                    badgeImage6.setVisibility(View.GONE);
                }
            }
            if (AppConfig.isDarkMode()) {
                View backgroundView = posterHolder3.getBackgroundView();
                if (backgroundView != null) {
                    backgroundView.setBackgroundResource(R.drawable.bg_poster_dark);
                }
                TextView titleText = posterHolder3.getTitleText();
                if (titleText != null) {
                    titleText.setTextColor(-1);
                }
            } else {
                View backgroundView2 = posterHolder3.getBackgroundView();
                if (backgroundView2 != null) {
                    backgroundView2.setBackgroundResource(R.drawable.bg_poster_light);
                }
                TextView titleText2 = posterHolder3.getTitleText();
                if (titleText2 != null) {
                    titleText2.setTextColor(Color.parseColor(StringDecoder.decode("")));
                }
            }
            TextView titleText3 = posterHolder3.getTitleText();
            if (titleText3 != null) {
                titleText3.setText(data.getTitle());
            }
            ImageView coverImage = posterHolder3.getCoverImage();
            if (coverImage != null) {
                String bannerUrl = data.getBannerUrl();
                DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
                Intrinsics.checkNotNullExpressionValue(diskCacheStrategy, StringDecoder.decode(""));
                ImageLoader.loadIntoView(coverImage, bannerUrl, R.drawable.ic_poster_placeholder, R.drawable.ic_poster_placeholder, diskCacheStrategy, false, false, 96, null);
            }
            final PosterHolder posterHolder4 = posterHolder3;
            posterHolder3.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final PromotionBanner promotionBanner = data;
                    PosterHolder posterHolder5 = posterHolder4;
                    final PosterAdapter posterAdapter = PosterAdapter.this;
                    final int i2 = i;
                    kotlin.jvm.functions.Function0<kotlin.Unit> clickCallback = posterAdapter.onClick;
                    if (clickCallback != null) {
                        clickCallback.invoke();
                    }
                    if (AppState.needsConfirmation() && Intrinsics.areEqual(StringDecoder.decode(""), promotionBanner.getTitle())) {
                        final Context context = posterHolder5.itemView.getContext();
                        if (!(context instanceof FragmentActivity)) {
                            return;
                        }
                        PeopleRewardDialog dialog = PeopleRewardDialog.COMPANION.newInstance();
                        dialog.setFromInterface(true);
                        // Opens the banner once the dialog is confirmed.
                        final class ConfirmAction extends Lambda implements kotlin.jvm.functions.Function0 {
                            ConfirmAction() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                openBanner();
                                return Unit.INSTANCE;
                            }

                            public final void openBanner() {
                                posterAdapter.trackAndOpen(context, promotionBanner, i2);
                            }
                        }
                        dialog.setDismissCallback(new ConfirmAction());
                        FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, StringDecoder.decode(""));
                        dialog.show(supportFragmentManager, StringDecoder.decode(""));
                    } else if (!AppState.isVip() && AppConfig.isBetaChannel() && ((5 <= i2 && i2 < 8) || i2 == 4)) {
                        Context context2 = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, StringDecoder.decode(""));
                        VipBuyLauncher.launch(context2, null, 2, null);
                    } else {
                        Context context3 = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context3, StringDecoder.decode(""));
                        PosterAdapter.this.trackAndOpen(context3, data, i);
                    }
                }
            });
        }
    }

    public final void trackAndOpen(Context context, PromotionBanner banner, int position) {
        String link = banner.getLink();
        if (link == null) {
            return;
        }
        String typeName = banner.getTypeName();
        String url = banner.isDeeplink() ? DeepLinkNavigator.companion.toPathWithQuery(link) : link;
        if (this.isVip) {
            EventTracker.track(StringDecoder.decode(""), null, null, StringDecoder.decode(""), null, null, url, null, null, null, null, null, null, null, null, null, null, 130998, null);
        } else {
            String valueOf = String.valueOf(position);
            String valueOf2 = String.valueOf((position / (this.spanCount * 2)) + 1);
            String title = banner.getTitle();
            EventTracker.track(StringDecoder.decode(""), null, null, StringDecoder.decode(""), url, null, typeName, title, null, valueOf2, valueOf, null, null, null, null, null, null, 129318, null);
        }
        banner.jump(context, link);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, StringDecoder.decode(""));
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
        View inflate = getLayoutInflater(context).inflate(this.isVip ? R.layout.item_poster_vip : R.layout.item_poster, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        float screenWidth = ScreenUtils.getScreenWidth(viewGroup.getContext());
        Context context2 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, StringDecoder.decode(""));
        layoutParams.width = (int) (screenWidth - DisplayUtils.dpToPx(context2, this.isVip ? 56.0f : 24.0f)) / this.spanCount;
        View coverView = inflate.findViewById(R.id.iv_poster_cover);
        ViewGroup.LayoutParams layoutParams2 = coverView == null ? null : coverView.getLayoutParams();
        if (layoutParams2 != null) {
            Context context3 = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, StringDecoder.decode(""));
            layoutParams2.width = (int) DisplayUtils.dpToPx(context3, BannerUtils2.getCoverWidth());
        }
        Intrinsics.checkNotNullExpressionValue(inflate, StringDecoder.decode(""));
        return new PosterHolder(inflate);
    }
}
