// Stands in for the outside weather SDK's request settings (no registry serves it): the client id sent.
package com.weathersdk.weather.domain.model;

public class BasicModel {
    public String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
