package account.core.http.base;

/** Sees a request before it is sent (and may replace it) and its response afterwards. */
public interface RequestInterceptor {
    Object beforeRequest(Object request);

    void afterResponse(Object response);
}
