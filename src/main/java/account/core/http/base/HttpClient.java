package account.core.http.base;

/**
 * An HTTP client of the account SDK: a request is built with {@link #newRequest()} and sent with
 * {@link #execute()}.
 */
public interface HttpClient<T> {
    RequestBuilder<T> newRequest();

    void execute();
}
