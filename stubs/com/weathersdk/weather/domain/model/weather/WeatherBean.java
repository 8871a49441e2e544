// Stands in for the outside weather SDK's WeatherBean, with its related models (Gson fills it) (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

import java.util.List;

public class WeatherBean extends WeatherData {
    public AstronomyBean astronomy;
    public AtmosphereBean atmosphere;
    public WarnBean warn;
    public WindBean wind;
    public List<ForecastBean> forecast;
    public List<Hour24WthBean> hour24_wth;

    public WeatherBean() {
    }

    public WeatherBean(Long id, Long atmosphereid, Long astronomyid, Long warnid, Long windid, int temp, int feels_like, int uv_index, String uv_desc, int max, int min, int code, int convertCode, String description, String date, String dailyDesc) {
        super(id, atmosphereid, astronomyid, warnid, windid, temp, feels_like, uv_index, uv_desc, max, min, code, convertCode, description, date, dailyDesc);
    }

    public AstronomyBean getAstronomy() {
        return astronomy;
    }

    public void setAstronomy(AstronomyBean astronomy) {
        this.astronomy = astronomy;
    }

    public AtmosphereBean getAtmosphere() {
        return atmosphere;
    }

    public void setAtmosphere(AtmosphereBean atmosphere) {
        this.atmosphere = atmosphere;
    }

    public WarnBean getWarn() {
        return warn;
    }

    public void setWarn(WarnBean warn) {
        this.warn = warn;
    }

    public WindBean getWind() {
        return wind;
    }

    public void setWind(WindBean wind) {
        this.wind = wind;
    }

    public List<ForecastBean> getForecast() {
        return forecast;
    }

    public void setForecast(List<ForecastBean> forecast) {
        this.forecast = forecast;
    }

    public List<Hour24WthBean> getHour24_wth() {
        return hour24_wth;
    }

    public void setHour24_wth(List<Hour24WthBean> hour24_wth) {
        this.hour24_wth = hour24_wth;
    }
}
