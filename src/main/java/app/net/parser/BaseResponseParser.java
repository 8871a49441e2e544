/*
 * Holds the request a parser serves; setRequest stores it and then passes its module name to
 * onModuleNameChanged, which subclasses may override.
 */
package app.net.parser;

import core.net.request.RequestApi;

public abstract class BaseResponseParser<T> implements ResponseParser<T> {

    public RequestApi request;

    @Override
    public final void setRequest(RequestApi request) {
        this.request = request;
        onModuleNameChanged(request.getModuleName());
    }

    public void onModuleNameChanged(String moduleName) {

    }

    public final RequestApi getRequest() {
        return request;
    }
}
