/*
 * Turns a JSON response body into a WeatherResultBean and delivers it through an
 * IWeatherCallBack.IWeatherInfo. parse deserializes with the gson instance inherited from
 * WeatherProcessor and reports failure codes when the envelope or its payload is absent. Otherwise
 * it runs the inherited processWeatherResult, stores the bean through WeatherManager, and only
 * then calls onSuccess. The Context supplied at construction is used for both processing and
 * saving.
 */
package sdk.weather.internal.manager.parser;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.weathersdk.IWeatherCallBack;
import com.weathersdk.ServerException;
import com.weathersdk.weather.domain.model.BaseModel;
import com.weathersdk.weather.domain.model.DataBean;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import sdk.common.util.text.StringDecoder;
import app.weather.core.manager.WeatherManager;
import app.weather.sdk.core.base.WeatherProcessor;

public class WeatherParser extends WeatherProcessor {
    public Context context;

    public WeatherParser(Context ctx) {
        this.context = ctx;
    }


    /**
     * Calls exactly one callback method for a body that parses. Malformed JSON makes Gson throw
     * before any callback runs.
     */
    public void parse(IWeatherCallBack.IWeatherInfo callBack, String result) {
        BaseModel<DataBean<WeatherResultBean>> baseModel = gson.fromJson(result, new TypeToken<BaseModel<DataBean<WeatherResultBean>>>() {
        }.getType());
        // Gson returns null for an empty body, which is reported as code 1000. A missing data or
        // result is reported as 1002.
        if (baseModel == null) {
            callBack.onFailure(new ServerException(1000, StringDecoder.decode("")));
            return;
        }

        if (baseModel.getData() == null || baseModel.getData().getResult() == null) {
            callBack.onFailure(new ServerException(1002, StringDecoder.decode("")));
            return;
        }

        WeatherResultBean bean = processWeatherResult(context, baseModel.getData());
        // The bean is saved before onSuccess runs, so a caller reading stored weather inside its
        // callback sees this result. A freshly constructed CityInfo is passed with it.
        WeatherManager.getInstance().saveWeatherResult(context, bean, new CityInfo());
        callBack.onSuccess(bean);
    }
}
