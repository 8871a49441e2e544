package app.wallpaper.base.ui.feature.widget;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.base.ui.view.util.screen.ScreenUtils;
import app.common.base.ui.BaseRecyclerAdapter;
import app.ui.home.base.util.DensityUtils;
import app.feature.home.tabs.wallpaper.DrawableIds;
import app.wallpaper.base.ui.feature.ViewIds;

/**
 * 壁纸列表项，支持三列和两列两种尺寸
 */
public final class WallpaperViewHolder extends BaseRecyclerAdapter .ViewHolder {

    public View parent;
    public TextView nameText;
    public ImageView coverThumb;
    public ImageView playIcon;
    public ImageView shadow;
    public boolean threeColumn;

    public float itemWidth;
    public float itemHeight;

    public WallpaperViewHolder(@NonNull View itemView, boolean threeColumn) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, app.common.base.util.StringDecoder.decode(""));
        parent = itemView.findViewById(ViewIds.parent);
        nameText = itemView.findViewById(ViewIds.tv_template_name);
        coverThumb = itemView.findViewById(ViewIds.iv_wallpaper_cover_thumb);
        playIcon = itemView.findViewById(ViewIds.ivPlay);
        shadow =  itemView.findViewById(ViewIds.iv_shadow);
        this.threeColumn = threeColumn;
        if (threeColumn){
            float wh = ScreenUtils.getScreenWidth( itemView.getContext());
            Intrinsics.checkNotNullExpressionValue(itemView.getContext(), app.common.base.util.StringDecoder.decode(""));
            itemWidth =(wh - DensityUtils.dp2px(itemView.getContext(),48.0F)) /3;
            itemHeight =(itemWidth * 16 / 9);
        }else {
            float wwh = ScreenUtils.getScreenWidth( itemView.getContext())/2;
            Intrinsics.checkNotNullExpressionValue(itemView.getContext(), app.common.base.util.StringDecoder.decode(""));
            itemWidth = wwh - DensityUtils.dp2px(itemView.getContext(),23f);
            itemHeight = (float) (ScreenUtils.getScreenHeight(itemView.getContext()) * 0.43);
        }
    }

    public final void bind( app.feature.content.library.data.remote.model.ResourceItem item,
                            kotlin.jvm.functions.Function2<? super Integer, ? super String, kotlin.Unit> callback) {
        Intrinsics.checkNotNullParameter(item, app.common.base.util.StringDecoder.decode(""));

        if (threeColumn){
            if (shadow != null){
                shadow.setVisibility(View.GONE);
            }
            if (playIcon != null){
                playIcon.setVisibility(View.GONE);
            }
        }else {

            if (shadow != null){
                shadow.setVisibility(View.VISIBLE);
            }
            if (playIcon != null){
                playIcon.setVisibility(View.VISIBLE);
            }
        }

        ViewGroup.LayoutParams itemParams = parent == null ? null : parent.getLayoutParams();
        if (itemParams != null){
            itemParams.height = (int) itemHeight;
        }
        if (parent != null) {
            parent.setLayoutParams(itemParams);
        }

        if (coverThumb != null) {
            Glide.with(coverThumb).load(fixUrl(item.getPrevUrl())).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(DrawableIds.ic_default_placeholder_16_9)
                    .error(DrawableIds.ic_default_placeholder_16_9).into(coverThumb);
        }

        if (nameText != null) {
            nameText.setText(item.getName());
        }

        itemView.setOnClickListener(v -> onItemClick(callback, this, item, v));
    }

    public final String fixUrl(String img) {
        String coverImg = img;
        boolean fullUrl = Intrinsics.areEqual(img == null ? null
                : Boolean.valueOf(StringsKt.endsWith(img, app.common.base.util.StringDecoder.decode(""), false)), Boolean.TRUE);
        if (!fullUrl && !Intrinsics.areEqual(img == null ? null
                : Boolean.valueOf(StringsKt.startsWith(img, app.common.base.util.StringDecoder.decode(""), false)), Boolean.FALSE)) {
            boolean contained = Intrinsics.areEqual(coverImg == null ? null
                    : Boolean.valueOf(kotlin.text.StringsKt.contains(coverImg, app.common.base.util.StringDecoder.decode( ""), false)), Boolean.TRUE);
            String flag = contained  ? app.common.base.util.StringDecoder.decode("") : app.common.base.util.StringDecoder.decode( "");
            coverImg =   coverImg +flag+ app.common.base.util.StringDecoder.decode("");
        } else if (coverImg== null){
            coverImg = "";
        }
        return coverImg;
    }

    public static final void onItemClick(kotlin.jvm.functions.Function2 listener, WallpaperViewHolder holder, final app.feature.content.library.data.remote.model.ResourceItem item, View it) {
        Intrinsics.checkNotNullParameter(holder, app.common.base.util.StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(item, app.common.base.util.StringDecoder.decode(""));
        if (listener != null) {
            listener.invoke(holder.getPosition(), String.valueOf(item.getId()));
        }
    }

}
