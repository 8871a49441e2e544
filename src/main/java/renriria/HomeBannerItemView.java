/*
 * Shows one promotion banner as a title, an optional icon and a banner image, inside a transparent
 * FrameLayout. initView inflates the layout, caches the three views and picks the banner image's
 * background color from the agreement setting. bindData then fills the views from a
 * PromotionBanner. It picks the image loader by whether the banner image has already been
 * measured: a measured view gets a sized load whose listener logs a success or failure stats
 * event, and an unmeasured one gets a plain load that caches everything on disk.
 */
package renriria;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvidor.xprojects.R;

import core.common.base.feature.stats.StatsLogger;
import app.common.core.util.prefs.AppSettings;
import app.common.core.view.ImageLoader;
import app.home.feed.activity.promotion.data.PromotionBanner;

import kotlin.text.StringsKt;

public final class HomeBannerItemView extends FrameLayout {
    public final String TAG = "HomeBannerItemView";
    /**
     * Defaults to false; when true, bindData logs the banner url and description before loading.
     */
    public boolean debugLogging;

    public ImageView bannerImage;
    public TextView titleView;
    public ImageView iconImage;

    /**
     * initView runs before the background is set, so the inflated children exist when the view is
     * first drawn.
     */
    public HomeBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * A null item makes this a no-op, and each view step is skipped if its view was not found in
     * the layout.
     */
    public final void bindData(PromotionBanner item) {
        if (item == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(item.getDescription());
        }
        if (iconImage != null) {
            String iconUrl = item.getIcon();
            // A null, empty or whitespace-only icon url hides the icon; for example "  " counts as
            // blank and gives GONE.
            boolean iconIsEmpty = iconUrl == null || StringsKt.isBlank(iconUrl);
            if (!iconIsEmpty) {
                Glide.with(getContext()).load(ImageLoader.resolveUrl(item.getIcon())).into(iconImage);
                iconImage.setVisibility(VISIBLE);
            } else {
                iconImage.setVisibility(GONE);
            }
        }
        if (bannerImage != null) {
            if (debugLogging) {
                Log.d(TAG, "bindData url=" + item.getBannerUrl());
                Log.d(TAG, "bindData des=" + item.getDescription());
            }
            // Width and height are non-zero only after layout, so a bind before the first layout
            // pass takes the else branch below.
            if (bannerImage.getWidth() != 0 && bannerImage.getHeight() != 0) {
                final String bannerUrl = item.getBannerUrl();
                // The measured size is passed along, with banner_placeholder in both drawable
                // slots.
                app.studio.main.feature.ImageLoader.loadIntoView(bannerImage,
                        bannerImage.getWidth(),
                        bannerImage.getHeight(),
                        bannerUrl, 0f,
                        com.solvidor.xprojects.R.drawable.banner_placeholder,
                        com.solvidor.xprojects.R.drawable.banner_placeholder,
                        null,
                        new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Both callbacks return false, so Glide still applies the result
                                // to the target itself; they only log a glide_load event with the
                                // url and its outcome.
                                StatsLogger.logEvent("glide_load", null, null, null, null, item.getBannerUrl(), null, null, "failed", null, null, null, null, null, null, 32478, null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                StatsLogger.logEvent("glide_load", null, null, null, null, item.getBannerUrl(), null, null, "success", null, null, null, null, null, null, 32478, null);
                                return false;
                            }
                        },
                        72, null);
            } else {
                String bannerUrl = item.getBannerUrl();
                // DiskCacheStrategy.ALL keeps both the source data and the decoded result in
                // Glide's disk cache.
                DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
                ImageLoader.loadIntoView(bannerImage, bannerUrl, com.solvidor.xprojects.R.drawable.banner_placeholder, com.solvidor.xprojects.R.drawable.banner_placeholder, diskCacheStrategy, false, false, 96, null);
            }
        }
    }

    /**
     * Views are looked up once here; bindData null-checks them because the layout may not contain
     * every id.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_banner_item, this);
        bannerImage = findViewById(R.id.banner_image);
        titleView = findViewById(R.id.banner_title);
        iconImage = findViewById(R.id.banner_icon);
        // The agreement setting is read once at construction, so accepting it later does not
        // recolor a banner that already exists.
        boolean isAccepted = AppSettings.isAgreementAccepted();
        if (isAccepted){
            if (bannerImage != null) {
                bannerImage.setBackgroundColor(Color.parseColor("#D1BEFF"));
            }
        }else{
            if (bannerImage != null) {
                bannerImage.setBackgroundColor(Color.parseColor("#292537"));
            }
        }
    }
}
