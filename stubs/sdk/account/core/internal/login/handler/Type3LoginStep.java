package sdk.account.core.internal.login.handler;

import jalrito.oflfjased.deassof.deassof.sssiswod.ContextProvider;

/** The account SDK's login of type 3: not available in this build (see UnavailableLoginStep). */
public class Type3LoginStep extends UnavailableLoginStep {
    public Type3LoginStep(ContextProvider contextProvider, int requestCode) {
        super(contextProvider, requestCode);
    }
}
