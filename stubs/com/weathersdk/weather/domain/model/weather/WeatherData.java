// Stands in for the outside weather SDK's fields that its WeatherBean and the store's row share, with getters and setters (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

public abstract class WeatherData {
    public Long id;
    public Long atmosphereid;
    public Long astronomyid;
    public Long warnid;
    public Long windid;
    public int temp;
    public int feels_like;
    public int uv_index;
    public String uv_desc;
    public int max;
    public int min;
    public int code;
    public int convertCode;
    public String description;
    public String date;
    public String dailyDesc;

    public WeatherData() {
    }

    public WeatherData(Long id, Long atmosphereid, Long astronomyid, Long warnid, Long windid, int temp, int feels_like, int uv_index, String uv_desc, int max, int min, int code, int convertCode, String description, String date, String dailyDesc) {
        this.id = id;
        this.atmosphereid = atmosphereid;
        this.astronomyid = astronomyid;
        this.warnid = warnid;
        this.windid = windid;
        this.temp = temp;
        this.feels_like = feels_like;
        this.uv_index = uv_index;
        this.uv_desc = uv_desc;
        this.max = max;
        this.min = min;
        this.code = code;
        this.convertCode = convertCode;
        this.description = description;
        this.date = date;
        this.dailyDesc = dailyDesc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAtmosphereid() {
        return atmosphereid;
    }

    public void setAtmosphereid(Long atmosphereid) {
        this.atmosphereid = atmosphereid;
    }

    public Long getAstronomyid() {
        return astronomyid;
    }

    public void setAstronomyid(Long astronomyid) {
        this.astronomyid = astronomyid;
    }

    public Long getWarnid() {
        return warnid;
    }

    public void setWarnid(Long warnid) {
        this.warnid = warnid;
    }

    public Long getWindid() {
        return windid;
    }

    public void setWindid(Long windid) {
        this.windid = windid;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getFeels_like() {
        return feels_like;
    }

    public void setFeels_like(int feels_like) {
        this.feels_like = feels_like;
    }

    public int getUv_index() {
        return uv_index;
    }

    public void setUv_index(int uv_index) {
        this.uv_index = uv_index;
    }

    public String getUv_desc() {
        return uv_desc;
    }

    public void setUv_desc(String uv_desc) {
        this.uv_desc = uv_desc;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getConvertCode() {
        return convertCode;
    }

    public void setConvertCode(int convertCode) {
        this.convertCode = convertCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDailyDesc() {
        return dailyDesc;
    }

    public void setDailyDesc(String dailyDesc) {
        this.dailyDesc = dailyDesc;
    }
}
