// Stands in for the outside weather SDK's store's row of a WeatherResultBean, with its related rows (no registry serves it).
package com.weathersdk.weather.domain.model.db.weather;

import com.weathersdk.weather.domain.model.weather.WeatherResultData;

public class DbWeatherResultBean extends WeatherResultData {
    public DbWeatherBean weather;

    public DbWeatherResultBean() {
    }

    public DbWeatherResultBean(Long id, long cityId, String pubdate, long timeOut, long nextTime, String city, String town, String state, String country, String region, String showSource, long weatherid, String cncode, long currentTime, int utc) {
        super(id, cityId, pubdate, timeOut, nextTime, city, town, state, country, region, showSource, weatherid, cncode, currentTime, utc);
    }

    public DbWeatherBean getWeather() {
        return weather;
    }

    public void setWeather(DbWeatherBean weather) {
        this.weather = weather;
    }
}
