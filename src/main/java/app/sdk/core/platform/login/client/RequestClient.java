package app.sdk.core.platform.login.client;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.core.net.RequestFactory;
import app.sdk.core.net.StringParser;
import app.sdk.core.net.request.RequestBuilder;
import app.sdk.core.net.request.RequestCallback;
import app.sdk.core.platform.PlatformConfig;
import app.sdk.core.platform.model.Account;
import app.sdk.core.platform.model.UserInfo;
import app.sdk.core.platform.request.ApiParams;
import app.sdk.core.platform.request.ProfileLoader;
import app.sdk.core.platform.request.SessionInterceptor;
import jalrito.oflfjased.deassof.deassof.dosf.SessionLoader;
import app.sdk.core.platform.request.SignatureInterceptor;
import app.sdk.core.platform.request.TokenInterceptor;
import app.sdk.core.platform.request.UserInfoParser;
import app.sdk.core.platform.request.account.AccountListLoader;
import app.account.sdk.core.session.request.AccountRecordLoader;
import app.sdk.core.platform.request.account.AccountUpdater;
import lib.core.base.text.StringDecoder;

/**
 * Builds and runs the account and session requests.
 */
public class RequestClient {

    public Context context;

    public RequestClient(Context ctx) {
        this.context = ctx;
    }

    public void requestDeviceInfo(RequestCallback<UserInfo> callback) {
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getSocketUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildEmptyForm(context));
        req.setCallback(callback);
        req.setParser(new UserInfoParser(context));
        req.addInterceptor(new SignatureInterceptor(context));
        req.build().execute();
    }

    public void requestTagged(String token, int type, String sign, String value, RequestCallback<Account> callback) {
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getBaseUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildTaggedForm(context, type, token, sign, value));
        req.setCallback(callback);
        req.setParser(new AccountRecordLoader(context));
        if (!StringDecoder.decode("").equals(sign)) {
            req.addInterceptor(new TokenInterceptor(context));
        }
        req.build().execute();
    }

    public void requestUserInfo(RequestCallback<Account> callback) {
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getSessionUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildEmptyForm(context));
        req.setCallback(callback);
        req.setParser(new ProfileLoader(context));
        req.addInterceptor(new SignatureInterceptor(context));
        req.addInterceptor(new SessionInterceptor(context));
        req.build().execute();
    }

    public void requestByAccount(String DeviceID, String name, RequestCallback<Account> callback) {
        if (TextUtils.isEmpty(DeviceID)) {
            if (callback != null) {
                callback.onError(-4113, StringDecoder.decode(""));
            }
            return;
        }
        if (TextUtils.isEmpty(name)) {
            name = StringDecoder.decode("");
        }
        boolean hasValue = !StringDecoder.decode("").equals(name);
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getBaseUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildAccountForm(context, DeviceID, name));
        req.setCallback(callback);
        req.setParser(new SessionLoader(context, 15));
        req.addInterceptor(new SignatureInterceptor(context));
        if (hasValue) {
            req.addInterceptor(new TokenInterceptor(context));
        }
        req.build().execute();
    }

    public void requestWithType(String accountType, int type, RequestCallback<Account> callback) {
        if (TextUtils.isEmpty(accountType)) {
            if (callback != null) {
                callback.onError(-4113, StringDecoder.decode(""));
            }
            return;
        }
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getBaseUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildStatusForm(context, accountType, type));
        req.setCallback(callback);
        req.setParser(new SessionLoader(context, type));
        req.addInterceptor(new SignatureInterceptor(context));
        req.addInterceptor(new TokenInterceptor(context));
        req.build().execute();
    }

    public void requestWithSource(String sourceId, String sign, RequestCallback<Account> callback) {
        if (TextUtils.isEmpty(sourceId)) {
            if (callback != null) {
                callback.onError(-4113, StringDecoder.decode(""));
            }
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            sign = StringDecoder.decode("");
        }
        boolean hasSign = !StringDecoder.decode("").equals(sign);
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getBaseUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildAccountTypeForm(context, sourceId, sign));
        req.setCallback(callback);
        req.setParser(new SessionLoader(context, 14));
        req.addInterceptor(new SignatureInterceptor(context));
        if (hasSign) {
            req.addInterceptor(new TokenInterceptor(context));
        }
        req.build().execute();
    }

    public void requestById(String sessionKey, RequestCallback<Account> callback) {
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getBaseUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildTokenForm(context, sessionKey));
        req.setCallback(callback);
        req.setParser(new SessionLoader(context, 11));
        if (!StringDecoder.decode("").equals(sessionKey)) {
            req.addInterceptor(new TokenInterceptor(context));
        }
        req.build().execute();
    }

    public void requestWithAccount(Account self, String payload, boolean flag, int type, RequestCallback<Account> callback) {
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getUploadUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildSimpleForm(context, type, payload, flag));
        req.setCallback(callback);
        req.setParser(new AccountListLoader(context, type));
        req.addInterceptor(new AccountUpdater(context, self));
        req.addInterceptor(new TokenInterceptor(context));
        req.build().execute();
    }

    public void requestWithFlags(String sessionToken, boolean flag, int type, String sign, RequestCallback<Account> callback) {
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getBaseUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildTypedForm(context, type, sessionToken, flag, sign));
        req.setCallback(callback);
        req.setParser(new SessionLoader(context, type));
        req.addInterceptor(new SignatureInterceptor(context));
        if (!StringDecoder.decode("").equals(sign)) {
            req.addInterceptor(new TokenInterceptor(context));
        }
        req.build().execute();
    }

    /**
     * Picks the response loader from the platform's debug flag.
     */
    public void requestForDebug(String appTag, int type, String token, String sign, RequestCallback<Account> callback) {
        boolean clientSide = PlatformConfig.getInstance().isDebug();
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getBaseUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildFlaggedForm(context, type, appTag, token, sign, clientSide));
        req.setCallback(callback);
        if (clientSide) {
            req.setParser(new SessionLoader(context, type));
        } else {
            req.setParser(new AccountRecordLoader(context));
        }
        if (!StringDecoder.decode("").equals(token)) {
            req.addInterceptor(new TokenInterceptor(context));
        }
        req.build().execute();
    }

    public void requestLogin(String encodedName, String name, RequestCallback<Account> callback) {
        if (TextUtils.isEmpty(encodedName)) {
            if (callback != null) {
                callback.onError(-4113, StringDecoder.decode(""));
            }
            return;
        }
        if (TextUtils.isEmpty(name)) {
            name = StringDecoder.decode("");
        }
        boolean hasName = !StringDecoder.decode("").equals(name);
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getBaseUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildLoginForm(context, encodedName, name));
        req.setCallback(callback);
        req.setParser(new SessionLoader(context, 3));
        req.addInterceptor(new SignatureInterceptor(context));
        if (hasName) {
            req.addInterceptor(new TokenInterceptor(context));
        }
        req.build().execute();
    }

    public void requestFile(Account tag, RequestCallback<String> callback) {
        RequestBuilder req = RequestFactory.create(context).newRequest();
        req.setUrl(ApiParams.getFileUrl(context));
        req.setMode(17);
        req.setParams(ApiParams.buildEmptyForm(context));
        req.setCallback(callback);
        req.setParser(new StringParser(context));
        req.addInterceptor(new SignatureInterceptor(context, tag));
        req.build().execute();
    }

}
