/*
 * Binds the full-width share card of a staggered grid: a preview of the edited image, a row of
 * share targets, an optional ad or recommend title, and watermark controls. The constructor sets
 * up the controls and reads the saved watermark size. bindShareItem then sizes the preview once
 * (tracked by imageSized), loads the image with Glide, fills the share list and chooses the ad or
 * recommend section from the presenter's page type. Each watermark control click goes to
 * presenter.onRemoveWatermark, with true only for the remove row. hideWatermarkViews and
 * showWatermarkViews let callers toggle all three controls together.
 */
package app.photo.editor.feature.launch.holder;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.main.base.common.BannerAdapter2.Analytics;
import app.common.core.util.ForegroundInfo;
import app.main.core.ui.edit.watermark.list.FontNameHelper;
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;
import soldenor.oflfjased.deassof.mimerel.launch.ViewMode;
import com.filter.camera.lite.launch.presenter.impl.CompletePagePresenter;
import app.client.core.ads.manager.NativeAdController;
import app.main.module.ads.nativead.config.PlacementIds;
import app.client.core.feature.share.adapter.ShareAppAdapter;
import app.common.base.ui.BaseRecyclerAdapter;
import app.common.base.display.DisplayUtils;
import com.filter.camera.image.ImageUtils;

import java.io.File;

public final class ShareItemViewHolder extends BaseRecyclerAdapter.ViewHolder {
    /**
     * Used to load the ad when set; while null, bindShareItem creates a new large-format
     * controller instead.
     */
    public NativeAdController adController;
    /**
     * Set by the first bindShareItem that sizes the preview, so later binds keep those sizes and
     * only reload the image.
     */
    public boolean imageSized;
    public final CompletePagePresenter presenter;
    /**
     * The watermark logo size in pixels. It defaults to 64x30dp and is replaced with
     * watermark.png's real size when that file can be read. It is the reference used to scale the
     * logo view.
     */
    public int watermarkWidth;
    public int watermarkHeight;

    public ShareItemViewHolder(View view, CompletePagePresenter presenter) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        this.watermarkWidth = (int) DisplayUtils.dpToPx(context, 64.0f);
        context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        this.watermarkHeight = (int) DisplayUtils.dpToPx(context, 30.0f);
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams layoutParams2 = layoutParams instanceof StaggeredGridLayoutManager.LayoutParams
                ? (StaggeredGridLayoutManager.LayoutParams) layoutParams : null;
        if (layoutParams2 != null) {
            // Full span makes the item occupy a whole row of the staggered grid.
            layoutParams2.setFullSpan(true);
        }
        LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_remove_water_mark);
        // Both controls show only when
        // containsPackage(PICKU) is false. Either may be absent from the layout, hence the null
        // checks.
        int i = 8;
        if (linearLayout != null) {
            linearLayout.setVisibility(!ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.PICKU) ? View.VISIBLE : View.GONE);
            // A tap on the row asks the presenter to remove the watermark, passing true.
            linearLayout.setOnClickListener(it -> onRemoveWatermarkClick(this, it));
        }
        ImageView imageView = (ImageView) this.itemView.findViewById(R.id.iv_remove_dash_close);
        if (imageView != null) {
            if (!ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.PICKU)) {
                i = 0;
            }
            imageView.setVisibility(i);
            imageView.setOnClickListener(it -> onRemoveWatermarkCloseClick(this, it));
        }
        ((ImageView) this.itemView.findViewById(R.id.iv_watermark_logo_dash)).setOnClickListener(it -> onWatermarkLogoClick(this, it));
        // Looks for watermark.png in the app data directory; if getImageSize returns null, the dp
        // defaults stay in place.
        File file = new File(StorageUtils.getAppDataDir(this.itemView.getContext()), "watermark.png");
        context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        Size size = ImageUtils.getImageSize(context, file.getAbsolutePath());
        if (size != null) {
            this.watermarkWidth = size.getWidth();
            this.watermarkHeight = size.getHeight();
        }
    }

    /**
     * Forwards only when the PICKU check is false, matching the visibility rule applied in the
     * constructor; like the close icon, it passes false.
     */
    public static final void onWatermarkLogoClick(ShareItemViewHolder this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.PICKU)) {
            this$0.presenter.onRemoveWatermark(false, "PickU2_ResSave_Rewarded");
        }
    }

    /**
     * The only handler that passes true to onRemoveWatermark.
     */
    public static final void onRemoveWatermarkClick(ShareItemViewHolder this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.presenter.onRemoveWatermark(true, "PickU2_ResSave_Rewarded");
    }

    public static final void onRemoveWatermarkCloseClick(ShareItemViewHolder this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.presenter.onRemoveWatermark(false, "PickU2_ResSave_Rewarded");
    }

    /**
     * Assumes all three views exist, unlike the null-checked lookups in the constructor.
     */
    public final void hideWatermarkViews() {
        ((LinearLayout) this.itemView.findViewById(R.id.ll_remove_water_mark)).setVisibility(View.GONE);
        ((ImageView) this.itemView.findViewById(R.id.iv_watermark_logo_dash)).setVisibility(View.GONE);
        ((ImageView) this.itemView.findViewById(R.id.iv_remove_dash_close)).setVisibility(View.GONE);
    }

    /** Shows the three controls again, unless the PICKU brand runs. */
    public final void showWatermarkViews() {
        int visibility = ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.PICKU) ? View.GONE : View.VISIBLE;
        this.itemView.findViewById(R.id.ll_remove_water_mark).setVisibility(visibility);
        this.itemView.findViewById(R.id.iv_watermark_logo_dash).setVisibility(visibility);
        this.itemView.findViewById(R.id.iv_remove_dash_close).setVisibility(visibility);
    }

    /**
     * Swaps the row background and puts a 24x24dp icon at the start of the tip text;
     * setCompoundDrawables draws using the drawable's bounds, so setBounds must come first.
     */
    public final void bindRemoveWatermarkTip() {
        ((LinearLayout) this.itemView.findViewById(R.id.ll_remove_water_mark)).setBackgroundResource(R.drawable.fg);
        Drawable drawable = ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.alt);
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        int iconWidth = (int) DisplayUtils.dpToPx(context, 24.0f);
        Context context2 = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
        int iconHeight = (int) DisplayUtils.dpToPx(context2, 24.0f);
        if (drawable != null) {
            drawable.setBounds(0, 0, iconWidth, iconHeight);
        }
        ((TextView) this.itemView.findViewById(R.id.tv_remove_water_mark_tip)).setCompoundDrawables(drawable, null, null, null);
    }

    public final void bindShareItem(boolean fullSpan) {
                int visibility = View.VISIBLE;
        // Image path from the presenter, requested with false as its flag; it is used for both
        // sizing and loading.
        String imagePath = this.presenter.resolveImagePath(false);
        if (!this.imageSized) {
            // Preview takes 2/3 of the screen width, capped by the presenter's max height;
            // the watermark logo is scaled by the same factor.
            int imageHeight = -2;
            int imageWidth = (this.itemView.getContext().getResources().getDisplayMetrics().widthPixels * 240) / 360;
            int watermarkIvWidth = this.watermarkWidth;
            int watermarkHeight = this.watermarkHeight;
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            Size size = ImageUtils.getImageSize(context, imagePath);
            if (size != null) {
                // Example: a 1080px screen gives a width of 720, and a 1000x2000 image gives a
                // height of 1440. If the max height is 1200, the height becomes 1200 and the width
                // 1000*1200/2000 = 600.
                imageHeight = (size.getHeight() * imageWidth) / size.getWidth();
                if (imageHeight > this.presenter.getMaxImageHeight()) {
                    imageHeight = (int) this.presenter.getMaxImageHeight();
                    imageWidth = (size.getWidth() * imageHeight) / size.getHeight();
                }
                // The logo scales by preview width over image width: a 200x100 logo on the 600px
                // preview of a 1000px image becomes 120 wide and 100*120/200 = 60 high.
                watermarkIvWidth = (this.watermarkWidth * imageWidth) / size.getWidth();
                watermarkHeight = (this.watermarkHeight * watermarkIvWidth) / this.watermarkWidth;
            }
            ViewGroup.LayoutParams imageLayoutParams = ((ImageView) this.itemView.findViewById(R.id.iv_image)).getLayoutParams();
            imageLayoutParams.width = imageWidth;
            imageLayoutParams.height = imageHeight;
            ViewGroup.LayoutParams watermarkIvLayoutParams = ((ImageView) this.itemView.findViewById(R.id.iv_watermark_logo_dash)).getLayoutParams();
            Context context2 = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
            // 5dp is added to each dimension of the scaled logo.
            watermarkIvLayoutParams.width = (int) (((float) watermarkIvWidth) + DisplayUtils.dpToPx(context2, 5.0f));
            context2 = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
            watermarkIvLayoutParams.height = (int) (((float) watermarkHeight) + DisplayUtils.dpToPx(context2, 5.0f));
            this.imageSized = true;
        }
        ((RequestBuilder) Glide.with(this.itemView.getContext()).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE)).into((ImageView) this.itemView.findViewById(R.id.iv_image));
        int stringResource;
        // The title text depends on whether the presenter reports a native ad.
        if (this.presenter.hasNativeAd()) {
            stringResource = R.string.aml;
        } else {
            stringResource = R.string.nu;
        }
        ((TextView) this.itemView.findViewById(R.id.tv_title_share)).setText(this.itemView.getContext().getString(stringResource));
        ShareAppAdapter shareAppAdapter = new ShareAppAdapter(this.itemView.getContext(), this.presenter.buildTargets(), this.presenter);
        // The share list is capped at 8 targets.
        shareAppAdapter.setMaxItems(8);
        ((RecyclerView) this.itemView.findViewById(R.id.rv_share)).setAdapter(shareAppAdapter);
        ViewMode pageType = this.presenter.getPageType();
        // AD shows a large native ad in place of the recommend title. FEED hides the ad and shows
        // the title only when fullSpan is true. NONE hides both, and any other value leaves their
        // visibility unchanged.
        switch (pageType) {
            case AD:
                ((FrameLayout) this.itemView.findViewById(R.id.shot_ad_view)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) this.itemView.findViewById(R.id.layout_recommend_title)).setVisibility(View.GONE);
                NativeAdController adHelper = this.adController;
                if (adHelper == null) {
                    // Index 62 is passed both directly and to PlacementIds.forIndex, and the ad
                    // renders in the large format.
                    adHelper = new NativeAdController(this.itemView.getContext(), 62, PlacementIds.forIndex(62), NativeAdController.AdViewType.SHOT_LARGE, (FrameLayout) this.itemView.findViewById(R.id.shot_ad_view));
                }
                adHelper.load();
                Analytics.logOperation$default("operation_native_ad", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32766, null);
                break;
            case FEED:
                ((FrameLayout) this.itemView.findViewById(R.id.shot_ad_view)).setVisibility(View.GONE);
                ((ConstraintLayout) this.itemView.findViewById(R.id.layout_recommend_title)).setVisibility(!fullSpan ? View.GONE : visibility);
                break;
            case NONE:
                ((FrameLayout) this.itemView.findViewById(R.id.shot_ad_view)).setVisibility(View.GONE);
                ((ConstraintLayout) this.itemView.findViewById(R.id.layout_recommend_title)).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Premium hides the logo and its close icon, but leaves the remove-watermark row as the
        // constructor set it.
        if (FontNameHelper.Companion.isPremium()) {
            ((ImageView) this.itemView.findViewById(R.id.iv_watermark_logo_dash)).setVisibility(View.GONE);
            ((ImageView) this.itemView.findViewById(R.id.iv_remove_dash_close)).setVisibility(View.GONE);
        }
        // A removed watermark hides all three controls, overriding the visibility chosen earlier.
        if (this.presenter.isWatermarkRemoved()) {
            hideWatermarkViews();
        }
    }
}
