// Stands in for the outside weather SDK's store's row of a Hour24WthBean (no registry serves it).
package com.weathersdk.weather.domain.model.db.weather;

import com.weathersdk.weather.domain.model.weather.Hour24WthBean;

public class DbHour24WthBean extends Hour24WthBean {
    public DbHour24WthBean(Long id, Long hour24wthid, int temp, int code, int prec, int wspd, int direction, int hour, int isTimeOut) {
        super(id, hour24wthid, temp, code, prec, wspd, direction, hour, isTimeOut);
    }
}
