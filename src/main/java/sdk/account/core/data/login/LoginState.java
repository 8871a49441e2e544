package sdk.account.core.data.login;

/** How the user is signed in: a guest (device) account or a real one. */
public final class LoginState {
    private final boolean guest;

    public LoginState(boolean guest) {
        this.guest = guest;
    }

    public boolean isGuest() {
        return guest;
    }

    @Override
    public String toString() {
        return "LoginState(guest=" + guest + ")";
    }
}
