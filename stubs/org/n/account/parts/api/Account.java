// Stand-in for org.n.account.parts.api.Account of the n-account SDK (served by no registry):
// the account a host plugin sees.
package org.n.account.parts.api;

public interface Account {
    String getSupaNo();

    String getNickname();
}
