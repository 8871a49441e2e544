package jalrito.oflfjased.deassof.wsjsd;

import account.core.http.base.HttpClient;

/** Base of the account SDK's HTTP clients. */
public abstract class AbstractHttpClient<T> implements HttpClient<T> {
}
