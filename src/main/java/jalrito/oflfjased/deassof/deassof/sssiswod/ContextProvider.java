package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.content.Context;

import com.app.sdk.account.login.LoginHost;

public interface ContextProvider extends LoginHost {
    Context getContext();
}
