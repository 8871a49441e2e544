// Stands in for the outside weather SDK's store's row of a AstronomyBean (no registry serves it).
package com.weathersdk.weather.domain.model.db.weather;

import com.weathersdk.weather.domain.model.weather.AstronomyBean;

public class DbAstronomyBean extends AstronomyBean {
    public DbAstronomyBean(Long id, String sunrise, String sunset) {
        super(id, sunrise, sunset);
    }
}
