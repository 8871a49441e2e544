package app.client.common.network.http;

import androidx.lifecycle.MutableLiveData;

/** Posted true when the server answers that the session has expired (code 44007). */
public final class SessionEvents {
    public static final MutableLiveData<Boolean> expired = new MutableLiveData<>();

    private SessionEvents() {
    }
}
