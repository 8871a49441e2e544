package app.ads.core.session;

public interface LoadCallback<T extends AdSession<?,?>> {
    void onSuccess(T session);
    void onFailure();

}
