package app.weather.core.manager;

import com.weathersdk.ServerException;

public interface StringResultCallback {
    void onFailure(ServerException serverException);

    void onResult(String result);
}
