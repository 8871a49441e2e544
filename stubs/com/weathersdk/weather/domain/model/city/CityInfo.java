// Stands in for the outside weather SDK's place (no registry serves it): its id, position and type.
package com.weathersdk.weather.domain.model.city;

import android.location.Location;

public class CityInfo {
    public long cityId;
    public double lat;
    public double lon;
    public String placeType;
    public transient Location location;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
