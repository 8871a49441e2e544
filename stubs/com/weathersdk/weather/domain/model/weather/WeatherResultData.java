// Stands in for the outside weather SDK's fields that its WeatherResultBean and the store's row share, with getters and setters (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

public abstract class WeatherResultData {
    public Long id;
    public long cityId;
    public String pubdate;
    public long timeOut;
    public long nextTime;
    public String city;
    public String town;
    public String state;
    public String country;
    public String region;
    public String showSource;
    public long weatherid;
    public String cncode;
    public long currentTime;
    public int utc;

    public WeatherResultData() {
    }

    public WeatherResultData(Long id, long cityId, String pubdate, long timeOut, long nextTime, String city, String town, String state, String country, String region, String showSource, long weatherid, String cncode, long currentTime, int utc) {
        this.id = id;
        this.cityId = cityId;
        this.pubdate = pubdate;
        this.timeOut = timeOut;
        this.nextTime = nextTime;
        this.city = city;
        this.town = town;
        this.state = state;
        this.country = country;
        this.region = region;
        this.showSource = showSource;
        this.weatherid = weatherid;
        this.cncode = cncode;
        this.currentTime = currentTime;
        this.utc = utc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getShowSource() {
        return showSource;
    }

    public void setShowSource(String showSource) {
        this.showSource = showSource;
    }

    public long getWeatherid() {
        return weatherid;
    }

    public void setWeatherid(long weatherid) {
        this.weatherid = weatherid;
    }

    public String getCncode() {
        return cncode;
    }

    public void setCncode(String cncode) {
        this.cncode = cncode;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getUtc() {
        return utc;
    }

    public void setUtc(int utc) {
        this.utc = utc;
    }
}
