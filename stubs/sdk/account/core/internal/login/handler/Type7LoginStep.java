package sdk.account.core.internal.login.handler;

import jalrito.oflfjased.deassof.deassof.sssiswod.ContextProvider;

/** The account SDK's login of type 7: not available in this build (see UnavailableLoginStep). */
public class Type7LoginStep extends UnavailableLoginStep {
    public Type7LoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }
}
