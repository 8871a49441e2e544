package sdk.account.core.session.model;

import sdk.account.core.internal.model.AccountInfo;

/**
 * Stand-in for the account SDK's signed-in account (the account SDK is not in this build):
 * its key, name, avatar url and expiry time.
 */
public class Account extends AccountInfo {
    public String accountKey;
    public String url;
    public long expireTime;

    public boolean isExpired() {
        return System.currentTimeMillis() >= expireTime;
    }
}
