// Stands in for the outside weather SDK's WeatherResultBean, with its related models (Gson fills it) (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

public class WeatherResultBean extends WeatherResultData {
    public WeatherBean weather;

    public WeatherResultBean() {
    }

    public WeatherResultBean(Long id, long cityId, String pubdate, long timeOut, long nextTime, String city, String town, String state, String country, String region, String showSource, long weatherid, String cncode, long currentTime, int utc) {
        super(id, cityId, pubdate, timeOut, nextTime, city, town, state, country, region, showSource, weatherid, cncode, currentTime, utc);
    }

    public WeatherBean getWeather() {
        return weather;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }
}
