package jalrito.jalrito.ads.res;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import text.codec.core.util.StringDecoder;

public final class FrameHolder {

    public final FrameLayout frame;

    public FrameHolder(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout,
                StringDecoder.decode(""));
        this.frame = frameLayout;
    }

    public final FrameLayout getFrame() {
        return this.frame;
    }


}
