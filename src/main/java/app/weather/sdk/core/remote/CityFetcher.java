package app.weather.sdk.core.remote;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.weathersdk.ServerException;
import com.weathersdk.weather.domain.model.BaseModel;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.DataBean;
import com.weathersdk.weather.domain.model.city.CityResultBean;

import app.common.util.text.StringDecoder;
import app.weather.core.manager.CityResultCallback;
import app.weather.sdk.core.base.WeatherProcessor;
import sdk.weather.internal.manager.RequestListener;
import sdk.weather.internal.network.HttpRequestHelper;
import sdk.weather.internal.network.ResponseCallback;
import sdk.weather.internal.network.TokenStore;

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
                TokenStore.getBaseUrl() + TokenStore.cityPath,
                StringDecoder.decode(""),
                cityName,
                null,
                basicModel
        );
        builder.url(url);
        Call call = getHttpClient().newCall(builder.build());
        call.enqueue(new ResponseCallback(
                new RequestListener() {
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
