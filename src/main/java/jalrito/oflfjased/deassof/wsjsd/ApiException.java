package jalrito.oflfjased.deassof.wsjsd;

/** A failed account request: the server's (or the client's) error code with its message. */
public class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
