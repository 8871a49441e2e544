// Stand-in for org.n.account.parts.api.AccountPartApi of the n-account SDK (served by no
// registry): the account functions the host app offers to the SDK's parts.
package org.n.account.parts.api;

import android.content.res.Resources;

public interface AccountPartApi {
    void registerGuest(RegisterCallback registerCallback);

    boolean isLogined();

    Account getCurrentAccount();

    String getAppId();

    String composeCookieWithSession(String configJson) throws AuthFailure;

    boolean windowIsTranslucent();

    boolean checkLocaleAndUpdate(Resources res);
}
