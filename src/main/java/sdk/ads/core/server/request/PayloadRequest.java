package sdk.ads.core.server.request;

import app.io.BufferSink;

import sdk.ads.core.model.util.CommonUtils;
import sdk.net.body.RequestBase;

import text.codec.core.strings.StringHelper;

import java.io.IOException;

import okhttp3.MediaType;

public abstract class PayloadRequest extends RequestBase {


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
    public void writeTo(BufferSink bufferedSink) throws IOException {
        byte[] result = RequestBuilder.buildRequestBody(signature, action);
        bufferedSink.write(result);
    }
}
