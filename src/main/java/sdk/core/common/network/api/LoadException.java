package sdk.core.common.network.api;

/**
 * Failure of a network or cache load: an error code (0 when none was given) and a message.
 * Unchecked, as the Kotlin exception it stands for: the Java callers of loaders that declare it do not catch it.
 */
public class LoadException extends RuntimeException {
    public final int code;
    public final String errorMsg;

    public LoadException(String message) {
        this(0, message);
    }

    public LoadException(int code, String message) {
        super(message);
        this.code = code;
        this.errorMsg = message;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMsg;
    }

    public int errorCode() {
        return getErrorCode();
    }

    public String errorMessage() {
        return errorMsg;
    }
}
