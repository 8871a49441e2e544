// Stand-in for org.n.account.parts.api.RegisterCallback of the n-account SDK (served by no
// registry): the progress and result of a guest registration.
package org.n.account.parts.api;

public interface RegisterCallback {
    void onLoginSuccess(Account account);

    void onLoginFailed(int code, String msg);

    void onPreLogin(int type);

    void onPrePrepare(int stage);

    void onPrepareFinish();
}
