package account.core.login.request;

import android.content.Context;

import account.core.http.base.RequestCallback;
import account.core.http.base.ResponseParser;
import app.account.core.sdk.model.Tag;
import camera.app.base.common.host.HostConfig;
import jalrito.oflfjased.deassof.wsjsd.JsonResponseParser;
import jalrito.oflfjased.deassof.wsjsd.OkHttpRequestClient;
import okhttp3.FormBody;

/**
 * A sign-in request to the account server (HostConfig.getAccountHost), posted through the account
 * SDK's HTTP client; the callback hears what the client answers.
 */
public class LoginRequest {
    public final Context context;

    public LoginRequest(Context context) {
        this.context = context;
    }

    public void login(int type, String account, String code, String password, String token, String extra, String region,
                      RequestCallback<Tag> callback) {
        send(context, callback, new JsonResponseParser<Tag>(context) {
                    @Override
                    public Tag parseBody(String body) {
                        return new Tag();
                    }
                }, "type", String.valueOf(type), "account", account, "code", code, "password", password, "token", token,
                "extra", extra, "region", region);
    }

    /** Posts the named fields (name, value, ...; null values left out) to the account server's login. */
    public static <T> void send(Context context, RequestCallback<T> callback, ResponseParser<T> parser, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                form.add(fields[i], fields[i + 1]);
            }
        }
        new OkHttpRequestClient(context).newRequest().withUrl(HostConfig.getAccountHost() + "account/login")
                .withMethod(17).setBodyObject(form.build()).withParser(parser).withCallback(callback).build().execute();
    }
}
