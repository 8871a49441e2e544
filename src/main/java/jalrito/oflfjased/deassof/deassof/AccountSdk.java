package jalrito.oflfjased.deassof.deassof;

import android.app.Application;
import android.content.Context;

import sdk.account.lib.core.config.AppInfo;
import sdk.account.lib.core.config.Listener;
import jalrito.oflfjased.deassof.deassof.sssiswod.ResultCallback;
import sdk.account.lib.core.config.Settings;
import sdk.account.core.internal.util.ReflectUtils;
import sdk.account.lib.core.util.SdkChecks;
import account.core.part.AccountPartHolder;

import jalrito.wslo.deassof.Api;

import shared.account.lib.text.StringDecoder;

import java.util.Locale;

/**
 * A static class that holds references to the appropriate services.
 *
 */
public class AccountSdk {

    public static SdkState instance;

    /**
     * Creates the state with the given context if none exists yet.
     * @param context  context kept by the state
     * @return the shared state
     */
    public static SdkState getOrCreateState(Context context) {
        if (instance == null) {
            synchronized (AccountSdk.class) {
                if (instance == null) {
                    instance = new SdkState(context);
                }
            }
        }
        return instance;
    }

    public static synchronized SdkState getState() {
        if (instance == null) {
            instance = new SdkState(null);
        }
        return instance;
    }

    public static boolean isSupported() {
        return true;
    }

    public static int getVersionCode(){
        return 1;
    }

    public static boolean isDebug(){
        return getState().debug;
    }

    public static Locale getLocale(){
        return getState().locale;
    }

    public static Settings getSettings(){
        return getState().settings;
    }

    public static ResultCallback getSystemInfo(){
        return getState().resultCallback;
    }

    public static AppInfo getAppInfo(){
        return getState().appInfo;
    }

    public static class SdkState {
        public boolean debug = false;
        public Locale locale = null;
        public Settings settings;
        public ResultCallback resultCallback;
        public Context context;
        public AppInfo appInfo;

        public SdkState(Context context) {
            this.context = context;
        }

        public void init() throws Exception {
            AccountSdk.initSdk();
        }

        public SdkState setDebug(boolean debug) {
            return this;
        }

        public SdkState setSettings(Settings settings) {
            this.settings = settings;
            return this;
        }

        public SdkState setResultCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public SdkState setListener(Listener listener){
            return this;
        }

        public SdkState setAppInfo(AppInfo info){
            this.appInfo = info;
            return this;
        }
    }

    public static Context getContext(){
        return getState().context == null? null:(getState().context instanceof Application?
                getState().context:getState().context.getApplicationContext());
    }

    public static void initSdk() throws Exception {
        if(instance == null){
            throw new Exception(StringDecoder.decode(""));
        }
        AccountPartHolder.setPartApi(new AccountPartImpl(Api.getContext()));
        try {
            if (!SdkChecks.isEnabled(3)) {
                return;
            }
        }catch (Exception e){
            return;
        }
        // optional setup calls made by reflection; failures are ignored
        String className = StringDecoder.decode("");
        String methodName = StringDecoder.decode("");
        try {
            ReflectUtils.invokeStatic(className, methodName, new Class[]{Context.class}, getContext());
        }catch (Exception e){
            return;
        }
        String nextClassName = StringDecoder.decode("");
        String nextMethodName = StringDecoder.decode("");
        try {
            ReflectUtils.invokeStaticInferred(nextClassName, nextMethodName);
        }catch (Exception e){
        }
    }
}
