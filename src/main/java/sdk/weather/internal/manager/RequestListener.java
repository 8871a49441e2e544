package sdk.weather.internal.manager;

import com.weathersdk.ServerException;

/** What a weather request ends in: the server's text, or the failure. */
public interface RequestListener {
    void onResult(String result);

    void onError(ServerException exception);
}
