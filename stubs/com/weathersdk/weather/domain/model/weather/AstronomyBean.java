// Stands in for the outside weather SDK's AstronomyBean: the fields the app reads and writes, with getters and setters (Gson fills it) (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

public class AstronomyBean {
    public Long id;
    public String sunrise;
    public String sunset;

    public AstronomyBean() {
    }

    public AstronomyBean(Long id, String sunrise, String sunset) {
        this.id = id;
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }
}
