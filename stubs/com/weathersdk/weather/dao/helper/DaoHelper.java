// Stands in for the outside weather SDK's weather store (no registry serves it; its own database is
// not here): the last result of each city is kept in memory, as the app's converter makes its row.
package com.weathersdk.weather.dao.helper;

import android.content.Context;

import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherResultBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.weather.internal.convert.WeatherBeanConverter;

public class DaoHelper {
    private static DaoHelper instance;
    private final Map<Long, DbWeatherResultBean> rows = new ConcurrentHashMap<>();

    public static synchronized DaoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DaoHelper();
        }
        return instance;
    }

    public void initDao() {
    }

    /** Keeps the result under the city it is for (the result's own city when the place has no id). */
    public void curdResult(WeatherResultBean bean, CityInfo cityInfo) {
        long cityId = cityInfo != null && cityInfo.getCityId() != 0 ? cityInfo.getCityId() : bean.getCityId();
        DbWeatherResultBean row = WeatherBeanConverter.toDbWeatherResult(bean);
        row.setId(cityId);
        rows.put(cityId, row);
    }

    public void delete(DbWeatherResultBean bean) {
        rows.remove(bean.getId());
    }

    public DbWeatherResultBean returnQueryDataByCity(CityInfo cityInfo) {
        return cityInfo == null ? null : rows.get(cityInfo.getCityId());
    }

    public List<DbWeatherResultBean> returnQueryData() {
        return new ArrayList<>(rows.values());
    }
}
