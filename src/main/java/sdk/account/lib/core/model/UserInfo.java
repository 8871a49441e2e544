package sdk.account.lib.core.model;

import sdk.account.core.internal.model.AccountInfo;

/** A signed-in user: the account with its user number and nickname. */
public class UserInfo extends AccountInfo {
    public String supaNo;
    public String nickname;
}
