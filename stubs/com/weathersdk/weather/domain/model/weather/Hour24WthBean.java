// Stands in for the outside weather SDK's Hour24WthBean: the fields the app reads and writes, with getters and setters (Gson fills it) (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

public class Hour24WthBean {
    public Long id;
    public Long hour24wthid;
    public int temp;
    public int code;
    public int prec;
    public int wspd;
    public int direction;
    public int hour;
    public int isTimeOut;

    public Hour24WthBean() {
    }

    public Hour24WthBean(Long id, Long hour24wthid, int temp, int code, int prec, int wspd, int direction, int hour, int isTimeOut) {
        this.id = id;
        this.hour24wthid = hour24wthid;
        this.temp = temp;
        this.code = code;
        this.prec = prec;
        this.wspd = wspd;
        this.direction = direction;
        this.hour = hour;
        this.isTimeOut = isTimeOut;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getHour24wthid() {
        return hour24wthid;
    }

    public void setHour24wthid(Long hour24wthid) {
        this.hour24wthid = hour24wthid;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPrec() {
        return prec;
    }

    public void setPrec(int prec) {
        this.prec = prec;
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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(int isTimeOut) {
        this.isTimeOut = isTimeOut;
    }
}
