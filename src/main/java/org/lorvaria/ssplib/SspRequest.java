package org.lorvaria.ssplib;

import android.content.Context;

import core.net.request.BaseRequest;

import okio.BufferedSink;

import base.util.text.codec.StringCodec;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;

import org.lorvaria.ssplib.util.WebViews;

public class SspRequest extends BaseRequest {

    public static final String TAG = StringCodec.decode("");

    public static final boolean DEBUG = false;

    public Context mContext;
    public String mPackageName;
    public String mPlacementId;


    public SspRequest(Context context, String packageName, String placementId) {
        mPackageName = packageName;
        mPlacementId = placementId;
        mContext = context;
    }
    @Override
    public String getModuleName() {
        return null;
    }

    @Override
    public String getServerUrl() {
        return SspProp.INSTANCE.getServerUrl();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(StringCodec.decode(""));
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(SspEncryptHelper.encryptJson(SspJson.INSTANCE.getJsonObject(mContext, mPlacementId, mPackageName)).getBytes());
    }

    @Override
    public void configRequest(Request.Builder reqBuilder) {
        super.configRequest(reqBuilder);
        reqBuilder.removeHeader(StringCodec.decode("")).addHeader(StringCodec.decode(""), WebViews.getUserAgent());
    }
}
