// Stands in for the outside weather SDK's WarnBean: the fields the app reads and writes, with getters and setters (Gson fills it) (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

public class WarnBean {
    public Long id;
    public int code;
    public String title;
    public String desc;
    public int startHour;
    public int endHour;
    public String iconUrl;
    public String bgUrl;

    public WarnBean() {
    }

    public WarnBean(Long id, int code, String title, String desc, int startHour, int endHour, String iconUrl, String bgUrl) {
        this.id = id;
        this.code = code;
        this.title = title;
        this.desc = desc;
        this.startHour = startHour;
        this.endHour = endHour;
        this.iconUrl = iconUrl;
        this.bgUrl = bgUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }
}
