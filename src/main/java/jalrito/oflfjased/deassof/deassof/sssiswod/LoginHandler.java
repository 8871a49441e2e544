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

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void restore(Bundle bundle, LoginListener loginListener);

    void startLogin(LoginListener loginListener);

    public static class Factory {
        public static LoginHandler create(Context context, int loginType) throws ErrorCodeException {
            return createWithProvider(loginType == 11 ? new ContextOnlyProvider(context) : new ActivityContextProvider(context), loginType);
        }

        public static LoginHandler createWithProvider(ContextProvider contextProvider, int loginType) throws ErrorCodeException {
            if (!FeatureFlags.hasFeature(loginType)) {
                throw new ErrorCodeException(loginType, shared.account.core.strings.StringDecoder.decode(""));
            }
            if (loginType == 3) {
                return new Type3LoginStep(contextProvider, loginType);
            }
            if (loginType == 7) {
                return new Type7LoginStep(contextProvider, loginType);
            }
            if (loginType == 8) {
                return new SavedLoginStep(contextProvider, loginType);
            }
            if (loginType == 9) {
                return new Type9LoginStep(contextProvider, loginType);
            }
            if (loginType == 11) {
                return new Type11LoginStep(contextProvider, loginType);
            }
            if (loginType == 12) {
                return new CodeLoginAltStep(contextProvider, loginType);
            }
            if (loginType == 14) {
                return new Type14LoginStep(contextProvider, loginType);
            }
            if (loginType != 15) {
                return null;
            }
            return new ResultLoginStep(contextProvider, loginType);
        }
    }
}
