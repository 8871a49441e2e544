package sdk.account.core.internal.login.handler;

import jalrito.oflfjased.deassof.deassof.sssiswod.ContextProvider;

/** The account SDK's login of type 14: not available in this build (see UnavailableLoginStep). */
public class Type14LoginStep extends UnavailableLoginStep {
    public Type14LoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }
}
