// Stands in for the outside weather SDK's answer data (no registry serves it): the log id and the result.
package com.weathersdk.weather.domain.model;

public class DataBean<T> {
    public long logId;
    public T result;

    public long getLogId() {
        return logId;
    }

    public T getResult() {
        return result;
    }
}
