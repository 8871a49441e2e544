package sdk.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载器
 *
 */
public abstract class ImageLoader {

    public interface Listener {
        void onSuccess(Bitmap bitmap);
        void onFail(String msg);
    }

    public abstract void load(Context context, String url);
    public abstract void load(Context context, String url, int width, int height);
    public abstract void load(Context context, String url, Listener listener);
    public abstract void load(Context context, String url, Listener listener, int width, int height);
    public abstract void loadTo(Context context, String url, ImageView imageView);
    public abstract void loadTo(Context context, String url, ImageView imageView, int width, int height);
    public abstract void clear(Context context);
}
