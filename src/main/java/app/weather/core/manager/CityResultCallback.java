package app.weather.core.manager;

import com.weathersdk.ServerException;
import com.weathersdk.weather.domain.model.city.CityResultBean;

public interface CityResultCallback {
    void onFailure(ServerException serverException);

    void onSuccess(CityResultBean cityResultBean);
}
