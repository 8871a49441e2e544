// Stands in for the outside weather SDK's AtmosphereBean: the fields the app reads and writes, with getters and setters (Gson fills it) (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

public class AtmosphereBean {
    public Long id;
    public int humidity;
    public int visibility;

    public AtmosphereBean() {
    }

    public AtmosphereBean(Long id, int humidity, int visibility) {
        this.id = id;
        this.humidity = humidity;
        this.visibility = visibility;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
