package app.network;

public interface NetworkCallback<T> {
    void onSuccess(NetworkResult<T> result);
    void onError(Exception e);
}
