package sdk.account.core.internal.login.handler;

import jalrito.oflfjased.deassof.deassof.sssiswod.ContextProvider;

/** The account SDK's login of type 9: not available in this build (see UnavailableLoginStep). */
public class Type9LoginStep extends UnavailableLoginStep {
    public Type9LoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }
}
