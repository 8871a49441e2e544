package jalrito.oflfjased.deassof.wsjsd;

import account.core.http.base.HttpClient;
import account.core.http.base.RequestBuilder;
import account.core.http.base.RequestCallback;
import account.core.http.base.RequestInterceptor;
import account.core.http.base.ResponseParser;

import java.util.List;

public abstract class BaseRequest<T> implements RequestBuilder<T> {
    public HttpClient owner;
    public int method;
    public T body;
    public RequestCallback callback;
    public String url;
    public ResponseParser parser;
    public List<RequestInterceptor> interceptors;

    public BaseRequest(HttpClient owner) {
        this.owner = owner;
    }
}
