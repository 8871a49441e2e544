package sdk.client.core.report;

import infra.http.HttpClient;
import infra.request.TextBodyRequest;
import jalrito.wslo.deassof.Api;

/** Tells the push server this device's push token. */
public final class DeviceReporter {
    private static final DeviceReporter INSTANCE = new DeviceReporter();

    public static DeviceReporter getInstance() {
        return INSTANCE;
    }

    public void registerToken(String token) {
        HttpClient.enqueue(new TextBodyRequest(Api.getContext(), "token", token, null, null));
    }
}
