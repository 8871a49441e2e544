// Stands in for the outside weather SDK's ForecastBean: the fields the app reads and writes, with getters and setters (Gson fills it) (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

public class ForecastBean {
    public Long id;
    public Long forecastid;
    public int max;
    public int min;
    public String day;
    public String date;
    public int code;
    public int wspd;
    public int direction;
    public int daycode;
    public int nightcode;

    public ForecastBean() {
    }

    public ForecastBean(Long id, Long forecastid, int max, int min, String day, String date, int code, int wspd, int direction, int daycode, int nightcode) {
        this.id = id;
        this.forecastid = forecastid;
        this.max = max;
        this.min = min;
        this.day = day;
        this.date = date;
        this.code = code;
        this.wspd = wspd;
        this.direction = direction;
        this.daycode = daycode;
        this.nightcode = nightcode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getForecastid() {
        return forecastid;
    }

    public void setForecastid(Long forecastid) {
        this.forecastid = forecastid;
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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getWspd() {
        return wspd;
    }

    public void setWspd(int wspd) {
        this.wspd = wspd;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getDaycode() {
        return daycode;
    }

    public void setDaycode(int daycode) {
        this.daycode = daycode;
    }

    public int getNightcode() {
        return nightcode;
    }

    public void setNightcode(int nightcode) {
        this.nightcode = nightcode;
    }
}
