package app.weather.sdk.core.remote;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.weathersdk.ServerException;
import com.weathersdk.weather.domain.model.BaseModel;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.DataBean;
import com.weathersdk.weather.domain.model.city.CityResultBean;

import app.common.util.text.StringDecoder;
import app.weather.sdk.core.WeatherManager.CityResultCallback;
import app.weather.sdk.core.WeatherManager.ResponseCallback;
import app.weather.sdk.core.base.WeatherProcessor;
import app.weather.sdk.net.ApiConfig;
import sdk.weather.internal.network.HttpRequestHelper;
import app.weather.sdk.net.ResponseHandler;

import okhttp3.Call;
import okhttp3.Request;

public class CityFetcher extends WeatherProcessor {

    public Context context;

    static {
        StringDecoder.decode("");
    }

    public CityFetcher(Context context) {
        super();
        this.context = context;
    }

    public void requestCities(
            final CityResultCallback callback,
            String cityName,
            final BasicModel basicModel
    ) {
        if (callback == null) {
            return;
        }
        final Request.Builder builder = new Request.Builder();
        final String url = HttpRequestHelper.buildUrl(
                context,
                ApiConfig.getBaseUrl() + ApiConfig.cityPath,
                StringDecoder.decode(""),
                cityName,
                null,
                basicModel
        );
        builder.url(url);
        Call call = getHttpClient().newCall(builder.build());
        call.enqueue(new ResponseHandler(
                new ResponseCallback() {
                    @Override
                    public void onResult(String result) {
                        BaseModel<DataBean<CityResultBean>> baseModel =
                                gson.fromJson(result, new TypeToken<BaseModel<DataBean<CityResultBean>>>() {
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
                        CityResultBean result1 = filterPlaces(context, baseModel.getData());
                        callback.onSuccess(result1);
                    }

                    @Override
                    public void onError(ServerException exception) {
                        callback.onFailure(exception);
                    }
                }
        ));
    }
}
