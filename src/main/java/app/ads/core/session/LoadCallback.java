package app.ads.core.session;

public interface LoadCallback<T extends AdSession<?,?>> {
    void onLoaded(T session);
    void onFailure();

}
