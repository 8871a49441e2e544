// Stands in for the outside weather SDK's store's row of a WarnBean (no registry serves it).
package com.weathersdk.weather.domain.model.db.weather;

import com.weathersdk.weather.domain.model.weather.WarnBean;

public class DbWarnBean extends WarnBean {
    public DbWarnBean(Long id, int code, String title, String desc, int startHour, int endHour, String iconUrl, String bgUrl) {
        super(id, code, title, desc, startHour, endHour, iconUrl, bgUrl);
    }
}
