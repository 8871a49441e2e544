package sdk.account.core.internal.runtime;

import jalrito.oflfjased.deassof.deassof.AccountSdk;

/** The running account SDK: its state once AccountSdk has one, else null. */
public final class SdkRuntime {
    private SdkRuntime() {
    }

    public static AccountSdk.SdkState getInstance() {
        return AccountSdk.instance;
    }
}
