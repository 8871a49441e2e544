package sdk.account.core.internal.login.handler;

import jalrito.oflfjased.deassof.deassof.sssiswod.ContextProvider;

/** The account SDK's login of type 11: not available in this build (see UnavailableLoginStep). */
public class Type11LoginStep extends UnavailableLoginStep {
    public Type11LoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }
}
