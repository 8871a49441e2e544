package app.feature.main.ui.sticker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.studio.core.base.deeplink.DeepLinks;
import app.common.core.util.ImageLoader;
import app.common.core.util.StringDecoder;
import app.common.core.util.click.ClickGuard;
import app.camera.core.main.router.DeepLinkNavigator;
import app.common.core.util.stats.EventLogger;
import app.home.feed.activity.promotion.data.PromotionBanner;

/**
 * PromotionBannerAdapter - Promotion Banner RecyclerView Adapter
 * 
 * Supports two view types:
 * - Header view, used when the banner URL equals the lookup key
 * - Image view, used for all other items
 * 
 * Clicking an image opens its link and logs the click.
 */
public final class PromotionBannerAdapter extends BaseRecyclerAdapter<PromotionBanner> {
    public static final Companion Companion = new Companion(null);
    public final int headerViewType = 1;
    public int defaultViewType = 0;
    public static final String lookupKey = StringDecoder.decode("");

    public PromotionBannerAdapter() {
        super();
    }

    public static final String accessLookupKey() {
        return lookupKey;
    }

    @Override
    public int getItemViewType(int position) {
        PromotionBanner item = getData(position);
        return Intrinsics.areEqual(lookupKey, item == null ? null : item.getBannerUrl())
                ? headerViewType
                : defaultViewType;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        ViewHolder result;
        if (itemViewType == headerViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zs, parent, false);
            result = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zr, parent, false);
            result = new ImageViewHolder(view);
        }
        return result;
    }

    @Override
    public void onBindItemViewHolder(ViewHolder baseHolder, int position) {
        if (baseHolder instanceof ImageViewHolder) {
            ImageViewHolder holder = (ImageViewHolder) baseHolder;
            holder.bindItem(getData(position), position);
        }
    }

    /**
     * ImageViewHolder - View Holder for Promotion Banner Images
     * 
     * Displays promotion banner with image loading and click handling.
     * 
     */
    public static final class ImageViewHolder extends ViewHolder {
        public int position;
        public PromotionBanner item;
        public final ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.a1b);
            imageView.setOnClickListener(v -> handleClick(this, v));
        }

        public static final void handleClick(ImageViewHolder holder, View view) {
            if (ClickGuard.isClickAllowed(1000L)) {
                String link = holder.item == null ? null : holder.item.getLink();
                if (link == null) {
                    return;
                }
                if (kotlin.text.StringsKt.startsWith(link, StringDecoder.decode(""), false)) {
                    DeepLinks.Companion.open(view.getContext(),
                            holder.item == null ? null : holder.item.getTargetPackage(),
                            holder.item == null ? null : holder.item.getLink());
                    EventLogger.logClick(
                            StringDecoder.decode(""), null, null,
                            StringDecoder.decode(""), link, null, null, null, null, null, null, null, null,
                            null, String.valueOf(holder.position), null, null, 114662, null
                    );
                } else if (DeepLinkNavigator.Companion.canHandle(link)) {
                    DeepLinkNavigator.Companion.navigate(link, view.getContext(), "");
                    EventLogger.logClick(
                            StringDecoder.decode(""), null, null,
                            StringDecoder.decode(""), DeepLinkNavigator.Companion.toUri(link), null, null,
                            null, null, null, null, null, null, null, String.valueOf(holder.position), null, null, 114662, null
                    );
                }
            }
        }

        public final void bindItem(PromotionBanner item, int position) {
            this.item = item;
            this.position = position;
            String bannerUrl = item == null ? null : item.getBannerUrl();
            if (bannerUrl == null) {
                return;
            }
            if (kotlin.text.StringsKt.endsWith(bannerUrl, StringDecoder.decode(""), true) ||
                    kotlin.text.StringsKt.endsWith(bannerUrl, StringDecoder.decode(""), true)) {
                // loaded with Glide directly so WebP drawables get the center crop as well
                Glide.with(imageView.getContext())
                        .load(bannerUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                        .placeholder(R.drawable.ib)
                        .error(R.drawable.ib)
                        .into(imageView);
            } else {
                ImageLoader.loadIntoView(imageView, bannerUrl, R.drawable.ib, R.drawable.ib, DiskCacheStrategy.ALL, false, false, 96, null);
            }
        }
    }

    /**
     * HeaderViewHolder - View Holder for Header Promotion Banner
     * 
     * Displays header promotion banner view.
     */
    public static final class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getLookupKey() {
            return PromotionBannerAdapter.accessLookupKey();
        }
    }
}
