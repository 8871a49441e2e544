package app.weather.sdk.core.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.DataBean;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.city.CityResultBean;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.Hour24WthBean;
import com.weathersdk.weather.domain.model.weather.WarnBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;
import com.weathersdk.weather.utils.WeatherUtils;

import app.common.util.text.StringDecoder;
import app.weather.core.manager.WeatherResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class WeatherProcessor {
  public Gson gson = new Gson();
  public List<Call> calls = new ArrayList<>();
  public static OkHttpClient httpClient;

  public void loadWeather(
      WeatherResultCallback callback,
      CityInfo placeInfo,
      final BasicModel basicModel
  ) {
  }

  public WeatherResultBean processWeatherResult(Context context, DataBean dataBean) {
    WeatherResultBean resultBean;
    long weatherId = dataBean.getLogId();
    resultBean = (WeatherResultBean) dataBean.getResult();
    resultBean.setWeatherid(weatherId);
    WeatherBean weatherBean = resultBean.getWeather();
    if (weatherBean != null) {
      weatherBean.setDailyDesc(WeatherUtils.getDailyDesc(context, resultBean));
      // code转换
      weatherBean.setConvertCode(WeatherUtils.changeCode(resultBean, weatherBean.getCode()));
      // 转化当前时间
      markHourTimeout(weatherBean, true, WeatherUtils.compareTimeZone(resultBean.getUtc()).get(Calendar.HOUR_OF_DAY));
      // 校正预警时间
      fixWarning(weatherBean);
      // 填充预计范围
      fillForecastRange(weatherBean);
    }
    return resultBean;
  }

  public final void fixWarning(WeatherBean weatherBean) {
    WarnBean warnBean = weatherBean.getWarn();
    if (warnBean == null || ((warnBean.getCode() == 0) && TextUtils.isEmpty(warnBean.getDesc()))) {
      return;
    }
    if (warnBean.getStartHour() == -1 || warnBean.getEndHour() == -1) {
      warnBean.setStartHour(4);
      warnBean.setEndHour(10);
    }
  }

  public OkHttpClient getHttpClient() {
    if (httpClient == null) {
      httpClient = new OkHttpClient();
      httpClient.newBuilder().connectTimeout(20000, TimeUnit.SECONDS);
    }
    return httpClient;
  }

  public final void fillForecastRange(WeatherBean weatherBean) {
    List<ForecastBean> forecastBeans = weatherBean.getForecast();
    if (forecastBeans == null || forecastBeans.size() == 0) {
      return;
    }
    for (ForecastBean forecastBean : forecastBeans) {
      if (forecastBean.getMax() == -1000 || forecastBean.getMax() == 0) {
        forecastBean.setMax(weatherBean.getMax());
      }
      if (forecastBean.getMin() == -1000 || forecastBean.getMin() == 0) {
        forecastBean.setMin(weatherBean.getMin());
      }
    }
  }

  public final void markHourTimeout(WeatherBean data, boolean isCorrect, int curHour) {
    List<Hour24WthBean> hourBeanList = data.getHour24_wth();
    if (hourBeanList == null || hourBeanList.size() == 0) {
      return;
    }
    for (Hour24WthBean tempBean : hourBeanList) {
      if (tempBean == null) {
        continue;
      }
      int hour = tempBean.getHour();
      if (isCorrect && ((curHour > hour) || (curHour < hour))) {
        tempBean.setIsTimeOut(-1);
      } else {
        // TimeOut
        if (curHour == hour) {
          tempBean.setIsTimeOut(0);
        } else {
          tempBean.setIsTimeOut(1);
        }
        isCorrect = false;
      }
    }
  }

  public CityResultBean filterPlaces(
      Context context,
      DataBean dataBean
  ) {
    CityResultBean resultBean;
    resultBean = (CityResultBean) dataBean.getResult();
    List<CityInfo> list = new ArrayList<>();
    if (resultBean != null && resultBean.getPlace() != null && resultBean.getPlace().size() != 0) {
      for (CityInfo placeBean : resultBean.getPlace()) {
        if (placeBean == null) {
          continue;
        }
        if (StringDecoder.decode("").equals(placeBean.getPlaceType())) {
          list.add(placeBean);
        }
      }
    }
    resultBean.setPlace(list);
    return resultBean;
  }
}
