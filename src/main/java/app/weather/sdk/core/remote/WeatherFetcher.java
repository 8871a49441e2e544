package app.weather.sdk.core.remote;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.weathersdk.ServerException;
import com.weathersdk.weather.domain.model.BaseModel;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.DataBean;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;
import com.weathersdk.weather.utils.WeatherUtils;

import app.common.util.text.StringDecoder;
import app.weather.core.manager.WeatherManager;
import app.weather.core.manager.WeatherResultCallback;
import app.weather.sdk.core.base.WeatherProcessor;
import sdk.weather.internal.manager.RequestListener;
import sdk.weather.internal.network.HttpRequestHelper;
import sdk.weather.internal.network.ResponseCallback;
import sdk.weather.internal.network.TokenStore;

import okhttp3.Call;
import okhttp3.Request;

public class WeatherFetcher extends WeatherProcessor {
    public Context context;

    public WeatherFetcher(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void loadWeather(final WeatherResultCallback callback, final CityInfo placeInfo, final BasicModel basicModel) {
        if (callback == null) {
            return;
        }
        Request.Builder builder = new Request.Builder();
        final String url = HttpRequestHelper.buildUrl(
                context,
                TokenStore.getBaseUrl() + TokenStore.fallbackToken,
                null,
                null,
                placeInfo,
                basicModel
        );
        builder.url(url);
        Call call = getHttpClient().newCall(builder.build());
        call.enqueue(new ResponseCallback(new RequestListener() {
            @Override
            public void onResult(String result) {
                BaseModel<DataBean<WeatherResultBean>> baseModel =
                        gson.fromJson(result, new TypeToken<BaseModel<DataBean<WeatherResultBean>>>() {
                        }.getType());
                if (baseModel == null) {
                    callback.onFailure(new ServerException(
                            1000,
                            StringDecoder.decode("")
                    ));
                    return;
                }
                if (baseModel.getData() == null || baseModel.getData().getResult() == null) {
                    callback.onFailure(new ServerException(
                            1002,
                            StringDecoder.decode("")
                    ));
                    return;
                }
                WeatherResultBean weatherResultBean = processWeatherResult(context, baseModel.getData());
                WeatherUtils.saveIPLocationTime(context);
                WeatherManager.getInstance()
                        .saveWeatherResult(context, weatherResultBean, placeInfo);
                callback.onSuccess(weatherResultBean);
            }
            @Override
            public void onError(ServerException exception) {
                callback.onFailure(exception);
            }
        }));
        calls.add(call);
    }
}
