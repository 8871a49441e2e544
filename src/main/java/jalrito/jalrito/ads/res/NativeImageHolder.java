package jalrito.jalrito.ads.res;

import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

public final class NativeImageHolder extends AdMedia {
    @Nullable
    public ImageView imageView;

    public NativeImageHolder() {
        super(null);
    }

    @Nullable
    public final ImageView getImageView() {
        return this.imageView;
    }

    public final void setImageView(@Nullable ImageView imageView) {
        this.imageView = imageView;
    }
}
