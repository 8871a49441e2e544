package app.core.ads.res;

import android.widget.ImageView;

public final class TextureSet extends AdViewSet {
    public ImageView adImageView;
    public ImageView bottomImageView;
    public ImageView logoView2;

    public TextureSet() {
        super(null);
    }

    public final void setAdImageView(ImageView imageView) {
        this.adImageView = imageView;
    }

    public final ImageView getLogoView2() {
        return this.logoView2;
    }

    public final ImageView getAdImageView() {
        return this.adImageView;
    }

    public final ImageView getBottomImageView() {
        return this.bottomImageView;
    }

    public final void setBottomImageView(ImageView imageView) {
        this.bottomImageView = imageView;
    }

    public final void setLogoView2(ImageView imageView) {
        this.logoView2 = imageView;
    }
}
