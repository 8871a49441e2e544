// Stands in for the account SDK's login handler (passport sign-in SDK; not served by any registry).
// Sign-in never happens by itself here: with no account server, asking for a code and submitting
// one both end in onLoginFailed with a network error.
package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.account.core.sdk.exception.ErrorCodeException;

public class LoginHandler {
    /** Error code of a request that could not reach the account server. */
    public static final int ERROR_NETWORK = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static final class Factory {
        private Factory() {
        }

        public static LoginHandler createWithProvider(Context context, int providerType) throws ErrorCodeException {
            return new LoginHandler();
        }
    }

    /** Asks for a verification code for the phone number in the properties. */
    public void restore(Bundle properties, LoginListener listener) {
        fail(listener);
    }

    /** Signs in with the code received. */
    public void submitCode(String code, LoginListener listener) {
        fail(listener);
    }

    private void fail(LoginListener listener) {
        handler.post(() -> {
            listener.onPrepareFinish();
            listener.onLoginFailed(ERROR_NETWORK, "no account server");
        });
    }
}
