package sdk.ads.mediation.node.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.base.Optional;

public class ImageLoader {

    /**
     * 按 Context 获取 Glide RequestManager，Activity 已销毁时返回 absent
     */
    @NonNull
    public static Optional<RequestManager> getRequestManager(@Nullable final Context context) {
        if (context == null) {
            return Optional.absent();
        }

        if (context instanceof Application) {
            return Optional.of(Glide.with(context));
        }

        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (fragmentActivity.isDestroyed()) {
                return Optional.absent();
            }
            return Optional.of(Glide.with(fragmentActivity));
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return Optional.absent();
            }
            return Optional.of(Glide.with(activity));
        } else if (context instanceof ContextWrapper) {
            return getRequestManager(((ContextWrapper) context).getBaseContext());
        }

        return Optional.of(Glide.with(context.getApplicationContext()));
    }

    /**
     * 通过 Glide 将图片加载到 ImageView，并在本地缓存原始数据
     */
    public static void load2(@Nullable final String url, @NonNull final ImageView imageView) {
        try {
            final Optional<RequestManager> requestManagerOptional = getRequestManager(imageView.getContext());
            if (requestManagerOptional.isPresent()) {
                requestManagerOptional.get()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(imageView);
            }
        } catch (Throwable ignored) {
            // ignored
        }
    }
}
