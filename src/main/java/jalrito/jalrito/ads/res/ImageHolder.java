package jalrito.jalrito.ads.res;

import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

public final class ImageHolder extends AdMedia {
    @Nullable
    public ImageView imageView;

    public ImageHolder() {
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
