package app.weather.sdk.core.cache;

import android.content.Context;

import com.weathersdk.IWeatherCallBack;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import app.weather.core.manager.WeatherManager;
import app.weather.core.manager.WeatherResultCallback;
import app.weather.sdk.core.base.WeatherProcessor;

public class CachedWeatherLoader extends WeatherProcessor {
  public Context context;

  public CachedWeatherLoader(Context context) {
    super();
    this.context = context;
  }

  @Override
  public void loadWeather(WeatherResultCallback callback, CityInfo placeInfo, final BasicModel basicModel) {
    super.loadWeather(callback, placeInfo, basicModel);
    WeatherManager.getInstance()
        .loadCachedWeather(context, new IWeatherCallBack.IWeatherCacheInfo() {
          @Override
          public void onComplete(WeatherResultBean cachedWeather) {
           callback.onSuccess(cachedWeather);
          }
        },placeInfo);
  }
}
