/*
 * Exposes three methods to JavaScript in a WebView: getInfo packs device details into a JSON
 * string, cacheClean clears the web cache on a background task at most once per minute, and
 * isPackageInstalled asks AppStateChecker about a package. getInfo fetches a device ID and a
 * delimited info string from the DeviceInfo2 singleton, splits the string into key-value pairs
 * with parseInfo and copies only non-empty values into the JSON. All three methods use the context
 * passed at construction, and lastCleanTime carries the throttle state from one cacheClean call to
 * the next.
 */
package search.web.core.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.core.base.util.CacheUtils;
import app.core.base.concurrent.TaskExecutor;
import search.common.core.device.AppStateChecker;
import jalrito.wslo.deassof.sajajailo.DeviceInfo2;

import base.text.core.decode.Strings;

import java.util.HashMap;

import org.json.JSONObject;

public class WebBridge {

    public Context context;


    public WebBridge(Context context) {
        this.context = context;
    }

    /**
     * Static accessor for the context of the given bridge; a null bridge throws
     * NullPointerException.
     */
    public static Context getContext(WebBridge bridge) {
        return bridge.context;
    }

    @SuppressLint("LongLogTag")
    public final HashMap<String, String> parseInfo(String deviceInfo) {
        HashMap<String, String> result = new HashMap<>();
        String[] infos = deviceInfo.split(Strings.lookup(""));
        if (infos != null) {
            for (String info : infos) {
                String[] keyAndValue = info.split(Strings.lookup(""));
                if (keyAndValue != null && keyAndValue.length == 2) {
                    result.put(keyAndValue[0], keyAndValue[1]);
                }
            }
        }
        return result;
    }

    /**
     * Epoch milliseconds of the last accepted cacheClean call; the initial 0 lets the first call
     * through.
     */
    public long lastCleanTime = 0L;

    @SuppressLint("LongLogTag")
    @JavascriptInterface
    public String getInfo() {
        String deviceId = DeviceInfo2.getInstance().getDeviceId(context);
        String deviceInfo = DeviceInfo2.getInstance().getDeviceInfoString(context);
        // An empty info string ends the method with an empty string, even when a device ID was
        // found.
        if (TextUtils.isEmpty(deviceInfo)) {
            return "";
        }
        HashMap<String, String> infos = parseInfo(deviceInfo);
        try {
            String api_level = infos.get(Strings.lookup(""));
            String user = infos.get(Strings.lookup(""));
            String cpu = infos.get(Strings.lookup(""));
            String cuArch = infos.get(Strings.lookup(""));
            String memTotal = infos.get(Strings.lookup(""));
            String memFree = infos.get(Strings.lookup(""));
            String memInit = infos.get(Strings.lookup(""));
            String memThreshold = infos.get(Strings.lookup(""));
            String sppdiFactor = infos.get(Strings.lookup(""));
            String swappiness = infos.get(Strings.lookup(""));
            String inPower = infos.get(Strings.lookup(""));
            String romVersion = infos.get(Strings.lookup(""));
            String romSubVersion = infos.get(Strings.lookup(""));
            String cpuTemp = infos.get(Strings.lookup(""));
            // Each value is copied under its own output key only when it is non-empty, so missing
            // fields are left out of the JSON rather than written as empty strings.
            JSONObject backJson = new JSONObject();
            if (!TextUtils.isEmpty(deviceId)) {
                backJson.put(Strings.lookup(""), deviceId);
            }
            if (!TextUtils.isEmpty(api_level)) {
                backJson.put(Strings.lookup(""), api_level);
            }
            if (!TextUtils.isEmpty(user)) {
                backJson.put(Strings.lookup(""), user);
            }
            if (!TextUtils.isEmpty(cpu)) {
                backJson.put(Strings.lookup(""), cpu);
            }
            if (!TextUtils.isEmpty(cuArch)) {
                backJson.put(Strings.lookup(""), cuArch);
            }
            if (!TextUtils.isEmpty(memTotal)) {
                backJson.put(Strings.lookup(""), memTotal);
            }
            if (!TextUtils.isEmpty(memFree)) {
                backJson.put(Strings.lookup(""), memFree);
            }
            if(!TextUtils.isEmpty(memInit)){
                backJson.put(Strings.lookup(""), memInit);
            }
            if(!TextUtils.isEmpty(memThreshold)){
                backJson.put(Strings.lookup(""), memThreshold);
            }
            if(!TextUtils.isEmpty(sppdiFactor)){
                backJson.put(Strings.lookup(""), sppdiFactor);
            }
            if(!TextUtils.isEmpty(swappiness)){
                backJson.put(Strings.lookup(""), swappiness);
            }
            if(!TextUtils.isEmpty(inPower)){
                backJson.put(Strings.lookup(""), inPower);
            }
            if(!TextUtils.isEmpty(romVersion)){
                backJson.put(Strings.lookup(""), romVersion);
            }
            if(!TextUtils.isEmpty(romSubVersion)){
                backJson.put(Strings.lookup(""), romSubVersion);
            }
            if(!TextUtils.isEmpty(cpuTemp)){
                backJson.put(Strings.lookup(""), cpuTemp);
            }
            // Any exception while building the JSON falls through to the same empty-string result
            // used when no info is available.
            return backJson.toString();
        } catch (Exception e) {
        }
        return "";
    }

    @JavascriptInterface
    public void cacheClean() {
        if (context != null) {
            final long currentTime = System.currentTimeMillis();
            // A negative difference, which occurs when the clock has moved back, also lets the
            // call through, so a clock change cannot block cleaning. Example: with the last clean
            // at 100000, a call at 130000 gives 30000 and is ignored, while a call at 160000 gives
            // 60000 and runs.
            final long diffTime = currentTime - lastCleanTime;
            // 60s内只能一次
            if (diffTime < 0 || diffTime >= 60000) {
                // The timestamp is stored before the task is submitted, so calls made while the
                // clean is still running are throttled too.
                lastCleanTime = currentTime;
                TaskExecutor.getInstance().submitTask(new Runnable() {
                    @Override
                    public void run() {
                        CacheUtils.clearWebCache(context.getApplicationContext());
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public boolean isPackageInstalled(String packageName) {
        // Null or empty names return false without calling the checker; otherwise the answer is
        // whatever AppStateChecker.isAppEnabledCached returns for the application context.
        if (!TextUtils.isEmpty(packageName)) {
            return AppStateChecker.isAppEnabledCached(context.getApplicationContext(), packageName);
        }
        return false;
    }
}
