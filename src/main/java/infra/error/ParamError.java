package infra.error;

/** A push request refused before it is sent: its body is empty or too long. */
public class ParamError extends Exception {
    public ParamError(String message) {
        super(message);
    }
}
