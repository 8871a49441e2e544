// Stands in for the outside weather SDK's answer envelope (no registry serves it): Gson fills its data.
package com.weathersdk.weather.domain.model;

public class BaseModel<T> {
    public int code;
    public T data;

    public T getData() {
        return data;
    }
}
