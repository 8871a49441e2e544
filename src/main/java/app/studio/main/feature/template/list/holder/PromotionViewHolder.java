/*
 * Draws one promotion banner as an image and a name, with the row width set to a fixed fraction of
 * the screen. WebP URLs go straight to Glide, with the banner's background colour used as both the
 * placeholder and the error drawable. Other URLs go through ImageLoader, with the colour set as
 * the ImageView background instead.
 */
package app.studio.main.feature.template.list.holder;

import kotlin.text.StringsKt;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.common.core.view.ImageLoader;
import shared.common.core.util.DisplayUtils;
import app.home.feed.activity.promotion.data.PromotionBanner;

public final class PromotionViewHolder extends BaseRecyclerAdapter.ViewHolder {

    public final ImageView imageView;

    public final TextView nameView;

    /**
     * Field initialisers run after super(view), so itemView is already set here; the value is the
     * screen width minus 46dp, in pixels.
     */
    public final float contentWidth = (DisplayUtils.getScreenWidth(this.itemView.getContext()) - DisplayUtils.dpToPx(this.itemView.getContext(), 46.0f));

    public PromotionViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) this.itemView.findViewById(R.id.a2r);
        this.nameView = (TextView) this.itemView.findViewById(R.id.ay6);
        // Example: a 1080px screen at density 3 gives 1080 − 138 = 942, and 942 / 2.7 truncates to
        // a row width of 348px.
        this.itemView.getLayoutParams().width = (int) (this.contentWidth / 2.7);
    }

    public final void bindData(PromotionBanner promotionInfo) {
        this.nameView.setText(promotionInfo.getName());
        String bannerUrl = promotionInfo.getBannerUrl();
        // A null banner URL leaves both the image and its background untouched.
        if (bannerUrl != null) {
            Drawable drawable;
            // WebP banners are loaded through Glide directly so the WebP drawable gets its own centre crop
            if (StringsKt.endsWith(bannerUrl, ".gif?format=webp", true) || StringsKt.endsWith(bannerUrl, ".webp", true)) {
                try {
                    // A colour string that Color.parseColor rejects falls back to the shared
                    // drawable resource, used for both the placeholder and the error image.
                    drawable = new ColorDrawable(Color.parseColor(promotionInfo.getBgColor()));
                } catch (Exception ignored) {
                    drawable = ContextCompat.getDrawable(this.nameView.getContext(), R.drawable.a4n);
                }
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.imageView.getContext()).load(bannerUrl).diskCacheStrategy(DiskCacheStrategy.DATA)).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))).placeholder(drawable)).error(drawable)).into(this.imageView);
                // Returning here keeps the ImageLoader path below from loading the same URL a
                // second time.
                return;
            }
            int i = R.drawable.a4n;
            try {
                // A colour that fails to parse is ignored here, leaving the current background
                // unchanged.
                this.imageView.setBackgroundColor(Color.parseColor(promotionInfo.getBgColor()));
            } catch (Exception ignored) {
            }
            ImageView imageView = this.imageView;
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DATA;
            // The same drawable resource serves as both the placeholder and the error image, with
            // the same DATA disk caching as the WebP path.
            ImageLoader.loadIntoView(imageView, bannerUrl, i, i, diskCacheStrategy, false, false, 96, null);
        }
    }
}
