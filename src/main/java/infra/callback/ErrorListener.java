package infra.callback;

/** Hears a push request's failure. */
public interface ErrorListener {
    void onError(Exception error);
}
