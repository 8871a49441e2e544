// Stands in for the account SDK's user record (passport sign-in SDK; not served by any registry).
package passport.sdk.core.api.model;

import android.content.Context;

import passport.sdk.core.api.store.UserInfoStore;

public class UserInfo extends sdk.account.core.internal.model.AccountInfo {
    public String token;

    /** Keeps this user as the signed-in one. */
    public void save(Context context, boolean notify) {
        UserInfoStore.save(context, this);
    }
}
