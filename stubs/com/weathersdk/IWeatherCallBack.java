// Stands in for the outside weather SDK's callbacks (no registry serves it): the answers the app's
// weather manager hands back.
package com.weathersdk;

import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.city.CityResultBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.List;

public interface IWeatherCallBack {
    interface IWeatherInfo {
        void onSuccess(WeatherResultBean weatherResultBean);

        void onFailure(ServerException serverException);
    }

    interface ICityInfo {
        void onSuccess(CityResultBean cityResultBean);

        void onFailure(ServerException serverException);
    }

    interface ILocationInfo {
        void onComplete(CityInfo cityInfo);
    }

    interface IWeatherCacheInfo {
        void onComplete(WeatherResultBean weatherResultBean);
    }

    interface IWeatherCacheInfos {
        void onComplete(List<WeatherResultBean> weatherResultBeans);
    }
}
