// Stands in for the outside weather SDK's store's row of a WindBean (no registry serves it).
package com.weathersdk.weather.domain.model.db.weather;

import com.weathersdk.weather.domain.model.weather.WindBean;

public class DbWindBean extends WindBean {
    public DbWindBean(Long id, int speed, int direction, String cardinal) {
        super(id, speed, direction, cardinal);
    }
}
