package jalrito.jalrito.ads.res;

/** Holder of the media view of a native ad (its image); sealed: only the holders of this package extend it, passing Kotlin's constructor marker. */
public abstract class AdMedia {
    protected AdMedia(Object constructorMarker) {
    }
}
