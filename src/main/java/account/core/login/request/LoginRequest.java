package account.core.login.request;

import android.content.Context;

import account.core.http.base.RequestCallback;
import app.account.core.sdk.model.Tag;

/**
 * Stand-in for the account server's sign-in request (no account service is reachable from this
 * build): the request starts, fails and finishes. It never signs in.
 */
public class LoginRequest {
    public final Context context;

    public LoginRequest(Context context) {
        this.context = context;
    }

    public void login(int type, String account, String code, String password, String token, String extra, String region,
                      RequestCallback<Tag> callback) {
        if (callback == null) {
            return;
        }
        callback.onStart();
        callback.onError(-4114, "sign-in not available");
        callback.onFinish();
    }
}
