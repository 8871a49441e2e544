// Stands in for the outside weather SDK's store's row of a ForecastBean (no registry serves it).
package com.weathersdk.weather.domain.model.db.weather;

import com.weathersdk.weather.domain.model.weather.ForecastBean;

public class DbForecastBean extends ForecastBean {
    public DbForecastBean(Long id, Long forecastid, int max, int min, String day, String date, int code, int wspd, int direction, int daycode, int nightcode) {
        super(id, forecastid, max, min, day, date, code, wspd, direction, daycode, nightcode);
    }
}
