package app.weather.core.manager.query;

import android.content.Context;

import com.weathersdk.IWeatherCallBack;
import com.weathersdk.ServerException;

import app.weather.sdk.core.base.WeatherProcessor;
import okhttp3.Request;
import sdk.weather.internal.manager.RequestListener;
import sdk.weather.internal.manager.parser.WeatherParser;
import sdk.weather.internal.network.HttpRequestHelper;
import sdk.weather.internal.network.ResponseCallback;
import sdk.weather.internal.network.TokenStore;

/** Asks the weather server for the weather of a place by its name; WeatherParser reads the answer. */
public class QueryWeatherFetcher extends WeatherProcessor {
    public Context context;

    public QueryWeatherFetcher(Context context) {
        this.context = context;
    }

    public void fetch(final IWeatherCallBack.IWeatherInfo callBack, String query) {
        String url = HttpRequestHelper.buildUrl(context, TokenStore.getBaseUrl() + TokenStore.fallbackToken,
                "query", query, null, null);
        getHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new ResponseCallback(new RequestListener() {
            @Override
            public void onResult(String result) {
                new WeatherParser(context).parse(callBack, result);
            }

            @Override
            public void onError(ServerException exception) {
                callBack.onFailure(exception);
            }
        }));
    }
}
