package membership.client.core.service.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import account.base.util.NetworkUtils;
import jalrito.wslo.deassof.Api;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sdk.core.common.network.api.LoadException;

/** The membership service's JSON client: posts a filled JSON body, and hands the reply's "data" to a parser. */
public final class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient client;

    private HttpClient() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    /** Posts the body that filler writes; a reply with code 1 and data gives parser's result, anything else a LoadException. */
    @SuppressWarnings("unchecked")
    public static <T> T postJsonChecked(String url, kotlin.jvm.functions.Function1 filler,
            kotlin.jvm.functions.Function1 parser) throws LoadException {
        if (!NetworkUtils.isNetworkAvailable(Api.getContext())) {
            throw new LoadException(-992, "net not connect .");
        }
        JSONObject body = new JSONObject();
        filler.invoke(body);
        Request request = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build();
        String text;
        try (Response response = client().newCall(request).execute()) {
            if (response.code() != 200) {
                throw new LoadException(-993, String.valueOf(response.code()));
            }
            text = response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            throw new LoadException(-998, "exception on request: " + e.getMessage());
        }
        if (text == null) {
            throw new LoadException(-997, "dataRawBytes is null");
        }
        try {
            JSONObject root = new JSONObject(text);
            int code = root.optInt("code");
            if (code != 1) {
                throw new LoadException(code, root.optString("message"));
            }
            Object data = root.opt("data");
            if (data == null) {
                throw new LoadException(-994, "return data not contains data");
            }
            T result = (T) parser.invoke(data);
            if (result == null) {
                throw new LoadException(-994, "return parse result is null");
            }
            return result;
        } catch (JSONException e) {
            throw new LoadException(-995, "exception on parse response json");
        }
    }
}
