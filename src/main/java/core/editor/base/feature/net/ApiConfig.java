package core.editor.base.feature.net;

import org.json.JSONObject;

/**
 * The editor network layer's hooks: where common request parameters come from, and who sees every
 * response. Each setter replaces the stored hook.
 */
public final class ApiConfig {

    private static ParamsProvider paramsProvider;
    private static ResponseHandler responseHandler;

    private ApiConfig() {
    }

    public interface ParamsProvider {
        JSONObject getParams();
    }

    public interface ResponseHandler {
        void onResponse(JSONObject response);
    }

    public static void setParamsProvider(ParamsProvider provider) {
        paramsProvider = provider;
    }

    public static void setResponseHandler(ResponseHandler handler) {
        responseHandler = handler;
    }
}
