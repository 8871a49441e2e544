// Stands in for the outside weather SDK's store's row of a AtmosphereBean (no registry serves it).
package com.weathersdk.weather.domain.model.db.weather;

import com.weathersdk.weather.domain.model.weather.AtmosphereBean;

public class DbAtmosphereBean extends AtmosphereBean {
    public DbAtmosphereBean(Long id, int humidity, int visibility) {
        super(id, humidity, visibility);
    }
}
