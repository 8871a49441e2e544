package jalrito.jalrito.ads.res;

import android.widget.FrameLayout;

public final class FrameAdHolder extends AdViewHolder {

    public FrameLayout container;

    public final FrameLayout getContainer() {
        return this.container;
    }

    public final void setContainer(FrameLayout frameLayout) {
        this.container = frameLayout;
    }

    public FrameAdHolder() {
        super(null);
    }
}
