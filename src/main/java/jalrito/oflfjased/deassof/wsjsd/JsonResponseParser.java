package jalrito.oflfjased.deassof.wsjsd;

import android.content.Context;

import account.core.http.base.ResponseParser;
import account.core.login.AccountServices;

import common.text.StringCodec;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser<T> implements ResponseParser<T> {
    public String errorMessage;
    public JSONObject json;
    public int code;
    public Context context;
    public JsonResponseParser(Context context) {
        this.context = context.getApplicationContext();
    }
    @Override
    public T parse(boolean needsEncrypted, String body) throws ApiException {
        if (body == null || body.isEmpty()) {
            throw new ApiException(-4115, StringCodec.decode(""));
        }
        try {
            json = new JSONObject(body);
            // 没有状态码时为 -4112
            code = json.optInt(StringCodec.decode(""), -4112);
            errorMessage =json.optString(StringCodec.decode(""));
            if (code == 0 || code == -4112) {
                return  parseBody(body);
            }
            if (AccountServices.getSystemInfo() != null) {
                AccountServices.getSystemInfo().onErrorCode(context,code, errorMessage);
            }
            throw new ApiException(code, errorMessage);
        } catch (JSONException e) {
            throw new ApiException(-4115, "");
        }
    }


    abstract public T parseBody(String body) throws ApiException;
}
