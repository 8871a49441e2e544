package jalrito.oflfjased.deassof.deassof.sssiswod;

import sdk.account.core.internal.model.AccountInfo;

public interface LoginListener {
    void onLoginFailed(int code, String msg);

    void onLoginSuccess(AccountInfo accountInfo);

    void onPreLogin(int i);

    void onPrePrepare(int i);

    void onPrepareFinish();
}
