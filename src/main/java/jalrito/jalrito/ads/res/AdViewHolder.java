package jalrito.jalrito.ads.res;

/** Holder of the views of a native ad's creative (a frame or an image); sealed: only the holders of this package extend it, passing Kotlin's constructor marker. */
public abstract class AdViewHolder {
    protected AdViewHolder(Object constructorMarker) {
    }
}
