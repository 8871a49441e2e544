package soldenor.idaeo.deassof.wsjsd.fif.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.common.base.text.StringDecoder;
import app.base.core.util.sid.ScreenUtil;
import app.feature.home.tabs.wallpaper.DrawableIds;
import app.ui.main.module.live.LayoutIds;
import app.ui.main.module.live.ViewIds;
import app.feature.content.library.data.remote.model.ResourceItem;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder> {

    public final Context context;
    public List<ResourceItem> items;

    public WallpaperAdapter(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Point screenSize = new Point();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(WallpaperHolder holder, int position) {
        ResourceItem item = items.get(position);

        String thumb = item.getPrevUrl();
        ImageView img = holder.getThumb();
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                loadImage(holder, thumb, img);
            }
        }
    }

    @Override
    public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.view_wall_paper_holder, parent, false);
        Point screenSize = ScreenUtil.getScreenSize(parent.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = screenSize.x;
        params.height = screenSize.y;
        view.setLayoutParams(params);
        return new WallpaperHolder(view);
    }

    public final void loadImage(final WallpaperHolder holder, String url, final ImageView imageView) {
        // The hidden colour is blank here: the view keeps its own background.
        if (!StringDecoder.decode("").isEmpty()) {
            WallpaperHolder.rootOf(holder).setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
        }
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap()
                .error(DrawableIds.ic_default_placeholder_330_600)
                .placeholder(DrawableIds.ic_default_placeholder_330_600);
        requestBuilder.addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                           boolean isFirstResource) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return false;
            }
        }).load(url).into(imageView);
    }

    public void setItems(List<ResourceItem> images) {
        this.items = images;
    }

    public static class WallpaperHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public FrameLayout playerRoot;
        public ViewGroup rootView;

        public WallpaperHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(ViewIds.img_thumb);
            playerRoot = itemView.findViewById(ViewIds.list_player_root);
            rootView = itemView.findViewById(ViewIds.root_view);
        }

        public ImageView getThumb() {
            return thumb;
        }

        /** The wallpaper's picture, shown until its video plays. */
        public ImageView getCoverView() {
            return thumb;
        }

        public ViewGroup getRootView() {
            return rootView;
        }

        public static ViewGroup rootOf(WallpaperHolder holder) {
            return holder.rootView;
        }
    }
}
