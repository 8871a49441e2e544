package sdk.account.core.internal.login.handler;

import com.app.sdk.account.login.steps.TokenLoginStep;

import jalrito.oflfjased.deassof.deassof.sssiswod.ContextProvider;

/** The account SDK's login of type 9 (a WeChat auth code): the code goes to the account server as TokenLoginStep sends it. */
public class Type9LoginStep extends TokenLoginStep {
    public Type9LoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }
}
