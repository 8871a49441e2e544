/*
 * Base frame layout for ad views: bind stores a native ad binder and then has the subclass render
 * it for a position, while the close listener field is there for subclasses to report dismissal.
 */
package ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.sdk.core.api.NativeAdBinder;

/**
 * 自定义广告视图的公共基类
 */
public abstract class BaseAdView extends FrameLayout {

    public NativeAdBinder banner;
    public CloseListener closeListener;

    public BaseAdView(@NonNull Context context) {
        super(context);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null banner keeps the previously stored binder, yet render still runs with the new
     * position.
     */
    public void bind(NativeAdBinder banner, int position) {
        if (banner != null) {
            this.banner = banner;
        }
        render(position);
    }

    public abstract void render(int position);

    public void setOnAdCloseCallback(CloseListener listener) {
        this.closeListener = listener;
    }

    public interface CloseListener {
        void onClose();
    }
}
