// Stands in for the outside weather SDK's city search result (no registry serves it): the places found.
package com.weathersdk.weather.domain.model.city;

import java.util.List;

public class CityResultBean {
    public List<CityInfo> place;

    public List<CityInfo> getPlace() {
        return place;
    }

    public void setPlace(List<CityInfo> place) {
        this.place = place;
    }
}
