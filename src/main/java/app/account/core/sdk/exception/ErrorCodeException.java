package app.account.core.sdk.exception;

/** Checked failure of an account call, carrying its error code in the message. */
public class ErrorCodeException extends Exception {
    public ErrorCodeException(int errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
