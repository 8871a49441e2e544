package app.sdk.core.common.callback;

/** A host that hands its actions to the callback its presenter registers. */
public interface BaseCallback<T> {
    void setShareCallback(T callback);
}
