package sdk.ads.core.server.request;

import sdk.ads.core.model.util.CommonUtils;
import core.net.request.BaseRequest;

import text.codec.core.strings.StringHelper;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class PayloadRequest extends BaseRequest {


    public String action;

    public String signature;

    public PayloadRequest(String action, String... params) {
        this.action = action;
        this.signature = CommonUtils.buildUrl(StringHelper.decrypt(""), params);
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(StringHelper.decrypt(""));
    }

    @Override
    public String getModuleName() {
        return StringHelper.decrypt("");
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        byte[] result = RequestBuilder.buildRequestBody(signature, action);
        bufferedSink.write(result);
    }
}
