package org.lorvaria.ssplib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import util.strings.decoding.runtime.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SspServerResponse {
    public static final Companion Companion = new Companion(null);
    
    public JSONObject data;
    
    public int errorCode;
    
    public String errorMessage;
    
    public String logId;
    
    public boolean succeeded;

    public SspServerResponse() {
    }

    public final JSONObject getData() {
        return this.data;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        String message = this.errorMessage;
        if (message != null) {
            return message;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    public final String getLogId() {
        String id = this.logId;
        if (id != null) {
            return id;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        throw null;
    }

    public final boolean getSucceeded() {
        return this.succeeded;
    }

    
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SspServerResponse fromJsonString(String json) {
            Intrinsics.checkNotNullParameter(json, StringDecoder.decode(""));
            try {
                JSONObject jsonObject = new JSONObject(json);
                SspServerResponse sspServerResponse = new SspServerResponse(null);
                String string = jsonObject.getString(StringDecoder.decode(""));
                String decode = StringDecoder.decode("");
            
                Intrinsics.checkNotNullExpressionValue(string, decode);
                sspServerResponse.logId = string;
                sspServerResponse.succeeded = jsonObject.getInt(StringDecoder.decode("")) == 1;
                sspServerResponse.errorCode = jsonObject.getInt(StringDecoder.decode(""));
                String string2 = jsonObject.getString(StringDecoder.decode(""));
                String decode2 = StringDecoder.decode("");
        
                Intrinsics.checkNotNullExpressionValue(string2, decode2);
                sspServerResponse.errorMessage = string2;
                sspServerResponse.data = jsonObject.optJSONObject(StringDecoder.decode(""));
                return sspServerResponse;
            } catch (JSONException e) {
                return null;
            }
        }
    }

    public SspServerResponse(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
