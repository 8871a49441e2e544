package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.account.core.sdk.exception.ErrorCodeException;
import com.app.sdk.account.login.steps.CodeLoginAltStep;
import com.app.sdk.account.login.steps.ResultLoginStep;
import com.app.sdk.account.login.steps.SavedLoginStep;
import sdk.account.core.internal.login.handler.Type11LoginStep;
import sdk.account.core.internal.login.handler.Type14LoginStep;
import sdk.account.core.internal.login.handler.Type3LoginStep;
import sdk.account.core.internal.login.handler.Type7LoginStep;
import sdk.account.core.internal.login.handler.Type9LoginStep;
import sdk.account.core.internal.util.FeatureFlags;

public interface LoginHandler {
    void login(String str, LoginListener loginListener);

    void onActivityResult(int i, int i2, Intent intent);

    void restore(Bundle bundle, LoginListener loginListener);

    void startLogin(LoginListener loginListener);

    public static class Factory {
        public static LoginHandler create(Context context, int i) throws ErrorCodeException {
            return createWithProvider(i == 11 ? new ContextOnlyProvider(context) : new ActivityContextProvider(context), i);
        }

        public static LoginHandler createWithProvider(ContextProvider contextProvider, int i) throws ErrorCodeException {
            if (!FeatureFlags.hasFeature(i)) {
                throw new ErrorCodeException(i, shared.account.core.strings.StringDecoder.decode(""));
            }
            if (i == 3) {
                return new Type3LoginStep(contextProvider, i);
            }
            if (i == 7) {
                return new Type7LoginStep(contextProvider, i);
            }
            if (i == 8) {
                return new SavedLoginStep(contextProvider, i);
            }
            if (i == 9) {
                return new Type9LoginStep(contextProvider, i);
            }
            if (i == 11) {
                return new Type11LoginStep(contextProvider, i);
            }
            if (i == 12) {
                return new CodeLoginAltStep(contextProvider, i);
            }
            if (i == 14) {
                return new Type14LoginStep(contextProvider, i);
            }
            if (i != 15) {
                return null;
            }
            return new ResultLoginStep(contextProvider, i);
        }
    }
}
