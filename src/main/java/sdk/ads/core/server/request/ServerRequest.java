package sdk.ads.core.server.request;

import sdk.ads.core.server.ServerUrls;

public class ServerRequest extends PayloadRequest {

    public ServerRequest(String action, String... args) {
        super(action, args);
    }

    @Override
    public String getServerUrl() {
        return ServerUrls.getBaseUrl();
    }
}
