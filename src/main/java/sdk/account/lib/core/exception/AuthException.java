package sdk.account.lib.core.exception;

/** The session can't be authenticated. */
public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
