package app.weather.core.manager;

import com.weathersdk.ServerException;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

public interface WeatherResultCallback {
    void onFailure(ServerException serverException);

    void onSuccess(WeatherResultBean weatherResultBean);
}
