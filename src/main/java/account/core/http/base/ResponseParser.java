package account.core.http.base;

import jalrito.oflfjased.deassof.wsjsd.ApiException;

/** Turns a response body into the result handed to the request callback. */
public interface ResponseParser<T> {
    T parse(boolean needsEncrypted, String body) throws ApiException;
}
