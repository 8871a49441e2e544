package app.network;

public class HttpStatusException extends Exception {
    public HttpStatusException(String s) {
        super(s);
    }
}
