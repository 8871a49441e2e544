package jalrito.jalrito.ads.res;

import android.widget.ImageView;

public final class ImageAdHolder extends AdViewHolder {

    public ImageView imageView;

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageAdHolder() {
        super(null);
    }
}
