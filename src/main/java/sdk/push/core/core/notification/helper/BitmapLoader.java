package sdk.push.core.core.notification.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapLoader {

    public static void loadBitmap(Context context, final Bitmap bitmap, String url, final Callback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap imgBitmap, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmap(bitmap, imgBitmap);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                callback.onBitmap(bitmap, null);
            }
        });
    }

    public static void loadBitmapForward(final Context context, String iconUrl, final String imgUrl, final Callback callback) {
        Glide.with(context).asBitmap().load(iconUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if(TextUtils.isEmpty(imgUrl)){
                    callback.onBitmap(bitmap, null);
                }else{
                    loadBitmap(context, bitmap, imgUrl, callback);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                loadBitmap(context, null, imgUrl, callback);
            }
        });
    }

    public interface Callback {
        void onBitmap(Bitmap iconBitmap, Bitmap imgBitmap);
    }
}
