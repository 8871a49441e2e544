package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.content.Intent;
import android.os.Bundle;

import sdk.account.core.internal.runtime.SdkRuntime;

public abstract class BaseLoginHandler implements LoginHandler {
    public ContextProvider contextProvider;
    public int requestCode;

    public abstract void doLogin(LoginListener loginListener);

    public BaseLoginHandler(ContextProvider contextProvider, int requestCode) {
        this.contextProvider = contextProvider;
        this.requestCode = requestCode;
        if (SdkRuntime.getInstance() != null) {
            new Bundle();
        }
    }

    @Override // jalrito.oflfjased.deassof.deassof.sssiswod.LoginHandler
    public void startLogin(LoginListener loginListener) {
        doLogin(loginListener);
    }

    @Override // jalrito.oflfjased.deassof.deassof.sssiswod.LoginHandler
    public void login(String str, LoginListener loginListener) {
    }

    @Override // jalrito.oflfjased.deassof.deassof.sssiswod.LoginHandler
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override // jalrito.oflfjased.deassof.deassof.sssiswod.LoginHandler
    public void restore(Bundle bundle, LoginListener loginListener) {
        startLogin(loginListener);
    }
}
