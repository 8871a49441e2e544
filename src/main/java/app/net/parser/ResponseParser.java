/*
 * Contract for turning an OkHttp Response into a NetworkResult for the request set beforehand.
 */
package app.net.parser;

import app.network.NetworkResult;
import core.net.request.RequestApi;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseParser<T> {

    void setRequest(RequestApi request);

    NetworkResult<T> parser(Response response) throws IOException;

}
