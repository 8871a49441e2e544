// Stands in for the outside weather SDK's store's row of a WeatherBean, with its related rows (no registry serves it).
package com.weathersdk.weather.domain.model.db.weather;

import com.weathersdk.weather.domain.model.weather.WeatherData;
import java.util.List;

public class DbWeatherBean extends WeatherData {
    public DbAstronomyBean astronomy;
    public DbAtmosphereBean atmosphere;
    public DbWarnBean warn;
    public DbWindBean wind;
    public List<DbForecastBean> forecast;
    public List<DbHour24WthBean> hour24_wth;

    public DbWeatherBean() {
    }

    public DbWeatherBean(Long id, Long atmosphereid, Long astronomyid, Long warnid, Long windid, int temp, int feels_like, int uv_index, String uv_desc, int max, int min, int code, int convertCode, String description, String date, String dailyDesc) {
        super(id, atmosphereid, astronomyid, warnid, windid, temp, feels_like, uv_index, uv_desc, max, min, code, convertCode, description, date, dailyDesc);
    }

    public DbAstronomyBean getAstronomy() {
        return astronomy;
    }

    public void setAstronomy(DbAstronomyBean astronomy) {
        this.astronomy = astronomy;
    }

    public DbAtmosphereBean getAtmosphere() {
        return atmosphere;
    }

    public void setAtmosphere(DbAtmosphereBean atmosphere) {
        this.atmosphere = atmosphere;
    }

    public DbWarnBean getWarn() {
        return warn;
    }

    public void setWarn(DbWarnBean warn) {
        this.warn = warn;
    }

    public DbWindBean getWind() {
        return wind;
    }

    public void setWind(DbWindBean wind) {
        this.wind = wind;
    }

    public List<DbForecastBean> getForecast() {
        return forecast;
    }

    public void setForecast(List<DbForecastBean> forecast) {
        this.forecast = forecast;
    }

    public List<DbHour24WthBean> getHour24_wth() {
        return hour24_wth;
    }

    public void setHour24_wth(List<DbHour24WthBean> hour24_wth) {
        this.hour24_wth = hour24_wth;
    }
}
