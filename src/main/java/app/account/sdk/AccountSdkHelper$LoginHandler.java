package app.account.sdk;

import core.account.sdk.client.callback.LoginListener;

public final class AccountSdkHelper$LoginHandler extends LoginListener {
}
