package app.core.ads.res;

/** Holder of the views a native ad is shown in (its images); sealed: only the holders of this package extend it, passing Kotlin's constructor marker. */
public abstract class AdViewSet {
    protected AdViewSet(Object constructorMarker) {
    }
}
