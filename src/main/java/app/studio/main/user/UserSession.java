package app.studio.main.user;

import jalrito.wslo.deassof.Api;

/** The signed-in state of the app's user account, as the account provider reports it. */
public final class UserSession {
    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return Api.isLoggedIn();
    }
}
