// Stands in for the outside weather SDK's WindBean: the fields the app reads and writes, with getters and setters (Gson fills it) (no registry serves it).
package com.weathersdk.weather.domain.model.weather;

public class WindBean {
    public Long id;
    public int speed;
    public int direction;
    public String cardinal;

    public WindBean() {
    }

    public WindBean(Long id, int speed, int direction, String cardinal) {
        this.id = id;
        this.speed = speed;
        this.direction = direction;
        this.cardinal = cardinal;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getCardinal() {
        return cardinal;
    }

    public void setCardinal(String cardinal) {
        this.cardinal = cardinal;
    }
}
