/*
 * Membership server client: it fetches goods groups, VIP status, order pages and cycle-pay dates,
 * places purchases and requests refunds. Every request method except fetchGoodsList reads the
 * session token and a timestamp, signs a parameter map with signParams, and calls
 * HttpClient.postJsonChecked with a URL under HostConfig.getVipHost(), a request-filling lambda
 * from this package and a response parser. The parse methods read org.json values with opt
 * getters. The status, order-page and prepay parsers check a response signature against an
 * embedded public key before returning data. State is shared through static fields: the
 * goods-group cache and an app status int.
 */
package membership.client.core.service.gameplay;

import android.content.Context;
import android.os.Build;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.filter.camera.lite.utils.GoodsExtra;
import com.filter.camera.lite.utils.VipGoods;
import com.filter.camera.lite.utils.VipGoodsGroup;
import com.filter.camera.lite.utils.VipOrder;
import com.bramerel.edit.free.CameraApp;

import jalrito.dosf.deassof.RemoteConfig;
import sdk.platform.info.PlatformInfo;
import jalrito.wslo.deassof.Api;
import account.base.util.NetworkUtils;
import jalrito.wslo.deassof.sajajailo.PackageUtils;

import app.account.core.session.SessionManager;
import membership.client.core.service.network.HttpClient;
import sdk.core.common.network.api.PagedResult;
import camera.app.base.common.host.HostConfig;
import soldenor.oflfjased.deassof.mimerel.gameplay.CommonParams;
import soldenor.oflfjased.deassof.mimerel.gameplay.DeductionRecord;
import soldenor.oflfjased.deassof.mimerel.gameplay.RefundRecord;
import soldenor.oflfjased.deassof.mimerel.gameplay.RightsAndInterests;

import tracking.attribution.AttributionTracker;

import cn.renriria.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VipApi {

    /**
     * Singleton that the lambdas in this package call back into; all of its mutable state is
     * static.
     */
    public static final VipApi INSTANCE = new VipApi();

    /**
     * Shared cache written by GoodsGroupParser through setGoodsGroups. fetchGoodsList returns this
     * list object itself when it is non-empty, so all callers see the same instance.
     */
    public static List<VipGoodsGroup> goodsGroups = new ArrayList<>();

    /**
     * Plain static int; the setter enforces no range.
     */
    public static int appStatus;

    // 设置app状态
    public final void setAppStatus(int status) {
        appStatus = status;
    }

    public final int getAppStatus() {
        return appStatus;
    }

    /**
     * Reads the remote config key lpHcgg and falls back to 相机VIP. The title is sent as equityName
     * in status and order requests and is the filter in parseGoodsGroups, so changing it changes
     * which goods groups survive parsing.
     */
    public final String getTitle() {
        return RemoteConfig.INSTANCE.getStringWithDefault("lpHcgg", "相机VIP");
    }

    public final List<VipGoodsGroup> getGoodsGroups() {
        return goodsGroups;
    }

    // 设置商品组
    public final void setGoodsGroups(List<VipGoodsGroup> groups) {
        // Replaces the reference without copying. Passing an empty list makes the next
        // fetchGoodsList go to the network again.
        goodsGroups = groups;
    }

    // 商品列表
    public final List<VipGoodsGroup> fetchGoodsList() {
        try {
            // A non-empty cache returns at once without a request. An empty one means nothing has
            // loaded yet or the last parse kept no group.
            if (!goodsGroups.isEmpty()) {
                return goodsGroups;
            } else {
                // This request is unsigned: the body carries only appId. The parser stores its
                // result in goodsGroups, so returning and caching happen in one step.
                return HttpClient.postJsonChecked(
                        HostConfig.getVipHost() + "stream/v2/goods",
                        VipApi$AppIdInit.INSTANCE,
                        VipApi$GoodsGroupParser.INSTANCE);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // VIP状态
    public final RightsAndInterests queryVipStatus() {
        try {
            // Without stored login info no request is made and the caller gets null, the same
            // result as a failed attribution check below.
            if (!SessionManager.INSTANCE.hasLoginInfo()) {
                return null;
            } else {
                AttributionTracker tracker = AttributionTracker.INSTANCE;
                Context context = Api.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                if (!tracker.checkAttribution(context)) {
                    return null;
                } else {
                    long timestamp = System.currentTimeMillis();
                    String token = SessionManager.INSTANCE.getToken();
                    // A missing token becomes an empty string, so the URL ends in has/ with no id
                    // instead of the call failing.
                    String userId = token == null ? "" : token;
                    // The signed set is appId and timestamp sorted by key. VipStatusInit sends the
                    // same timestamp value, so the body matches what was signed.
                    String signature = this.signParams(kotlin.collections.MapsKt.toSortedMap(kotlin.collections.MapsKt.mutableMapOf(
                            kotlin.TuplesKt.to("appId", "YOUR_APP_ID"),
                            kotlin.TuplesKt.to("timestamp", String.valueOf(timestamp)))));
                    // On a verified response the parser also writes has and endTime to shared
                    // preferences, so a successful call updates local VIP state as well as
                    // returning it.
                    return (RightsAndInterests) HttpClient.postJsonChecked(
                            HostConfig.getVipHost() + "stream/v3/has/" + userId,
                            new VipApi$VipStatusInit(timestamp, signature, "YOUR_APP_ID"),
                            VipApi$VipStatusParser.INSTANCE);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 订单列表
    public final PagedResult<VipOrder> fetchOrderList(int page, int pageSize) {
        try {
            // One clock reading feeds both the signature and OrderListInit; reading the clock
            // twice could give the body a timestamp the signature does not cover.
            long timestamp = System.currentTimeMillis();
            String token = SessionManager.INSTANCE.getToken();
            String userId = token == null ? "" : token;
            // Signs six fields sorted by key: appId, equityId, page, pageSize, timestamp, userId.
            // Numbers are signed as decimal strings, for example page 2 as "2", while
            // OrderListInit sends them as JSON numbers. page and pageSize are not range-checked.
            String signature = this.signParams(kotlin.collections.MapsKt.toSortedMap(kotlin.collections.MapsKt.mutableMapOf(
                    kotlin.TuplesKt.to("equityId", "202208"),
                    kotlin.TuplesKt.to("timestamp", String.valueOf(timestamp)),
                    kotlin.TuplesKt.to("appId", "YOUR_APP_ID"),
                    kotlin.TuplesKt.to("userId", userId),
                    kotlin.TuplesKt.to("page", String.valueOf(page)),
                    kotlin.TuplesKt.to("pageSize", String.valueOf(pageSize)))));
            // OrderListInit adds equityName after signing. The result is null when the response is
            // not a JSONObject or its signature does not verify.
            return HttpClient.postJsonChecked(
                    HostConfig.getVipHost() + "stream/v1/orderList",
                    new VipApi$OrderListInit("202208", timestamp, signature, "YOUR_APP_ID", userId, page, pageSize),
                    VipApi$OrderListParser.INSTANCE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 周期付款
    public final DeductionRecord fetchCyclePayDate() {
        try {
            // With no network the method returns null before any side effect, including the splash
            // flag below.
            if (!NetworkUtils.isNetworkAvailable(Api.getContext())) {
                return null;
            } else {
                // The splash flag is set before the request is sent, so it stays set whether or
                // not the request succeeds.
                MainActivity.Companion.setSplashShown(true);
                Context context = CameraApp.Companion.getAppContext();
                String packageName = context.getPackageName();
                String clientId = "";
                // A null platform signature, channel id or locale each falls back to an empty
                // string, so the map carries no null values into the signature or the JSON.
                if (PlatformInfo.getPlatformSignature(context) != null) {
                    clientId = PlatformInfo.getPlatformSignature(context);
                }
                String channelId = "";
                if (PlatformInfo.getChannelId(context) != null) {
                    channelId = PlatformInfo.getChannelId(context);
                }
                String locale = "";
                if (CommonParams.getLocaleString() != null) {
                    locale = CommonParams.getLocaleString();
                }
                // Ten device fields. localZone is the default time zone's raw UTC offset in
                // milliseconds, for example "28800000" for UTC+8 (8 × 3600 × 1000). fakeEip is
                // always empty, and versionCode is read from the installed package.
                Map<String, String> mapOfArray = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{kotlin.TuplesKt.to("clientId", clientId), kotlin.TuplesKt.to("pid", "34441"), kotlin.TuplesKt.to("channelId", channelId), kotlin.TuplesKt.to("versionCode", String.valueOf(PackageUtils.getVersionCodeOf(context, packageName))), kotlin.TuplesKt.to("versionName", "1.0.9.101.1001"), kotlin.TuplesKt.to("model", Build.MODEL), kotlin.TuplesKt.to("locale", locale), kotlin.TuplesKt.to("packageName", packageName), kotlin.TuplesKt.to("localZone", String.valueOf(TimeZone.getDefault().getRawOffset())), kotlin.TuplesKt.to("fakeEip", "")});
                kotlin.collections.MapsKt.toSortedMap(mapOfArray);
                // The same map is signed and then copied key by key into base_info, so the signed
                // values and the sent values match.
                String signature = INSTANCE.signParams(mapOfArray);
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry entry : mapOfArray.entrySet()) {
                    jsonObject.put((String) entry.getKey(), entry.getValue());
                }
                // A missing token is sent as an empty userId and is not in the signed set.
                String token = SessionManager.INSTANCE.getToken();
                return (DeductionRecord) HttpClient.postJsonChecked(kotlin.jvm.internal.Intrinsics.stringPlus(HostConfig.getVipHost(), "stream/cycle/paydate"),
                        new VipApi$CyclePayDateInit(signature, "YOUR_APP_ID", token == null ? "" : token, jsonObject),
                        VipApi$CyclePayDateParser.INSTANCE);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final String buyGoods(String goodsId, String channelId, boolean autoPay, String cycleGoodsId, int equityVersion) {
        try {
            // A null goodsId, channelId or cycleGoodsId fails here, before any token or network
            // work.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(goodsId, "goodsId");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelId, "channelId");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cycleGoodsId, "cycleGoodsId");

            String token = SessionManager.INSTANCE.getToken();
            String userId = token == null ? "" : token;
            // The timestamp is captured once as a string here. It is both signed and, through
            // BuyRequestInit copying params last, the value sent in the body.
            Map<String, String> params = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
                    kotlin.TuplesKt.to("appId", "YOUR_APP_ID"),
                    kotlin.TuplesKt.to("userId", userId),
                    kotlin.TuplesKt.to("channelId", channelId),
                    kotlin.TuplesKt.to("goodsId", goodsId),
                    kotlin.TuplesKt.to("timestamp", String.valueOf(System.currentTimeMillis()))});
            // With autoPay, cycleGoodsId is added using the given id if it is non-empty, otherwise
            // goodsId itself. For example, autoPay true, cycleGoodsId "" and goodsId "g1" give
            // cycleGoodsId "g1". Without autoPay the key is absent.
            if (autoPay) {
                if (cycleGoodsId.length() > 0) {
                    params.put("cycleGoodsId", cycleGoodsId);
                } else {
                    params.put("cycleGoodsId", goodsId);
                }
            }
            kotlin.collections.MapsKt.toSortedMap(params);

            // Device info sent as baseParam; it is not signed. versionCode, versionName and
            // packageName are fixed literals here, while fetchCyclePayDate reads the version code
            // from the package.
            JSONObject info = new JSONObject();
            String clientId = PlatformInfo.getPlatformSignature(Api.getContext());
            if (clientId == null) {
                clientId = "";
            }
            info.put("clientId", clientId);
            String channelId2 = PlatformInfo.getChannelId(Api.getContext());
            if (channelId2 == null) {
                channelId2 = "";
            }
            info.put("channelId", channelId2);
            info.put("versionCode", 10);
            info.put("versionName", "1.0.9.101");
            info.put("model", Build.MODEL);
            info.put("packageName", "com.solvidor.xprojects");

            // Signs params as built above, including cycleGoodsId when it was added.
            String signature = INSTANCE.signParams(params);
            // && binds tighter than ||, so v2/buy is used when autoPay is off, or when channelId
            // is "43", autoPay is on and cycleGoodsId is empty; every other autoPay case goes to
            // cycle/buy. For example, "43" with autoPay and "" gives v2/buy, and "43" with autoPay
            // and "c1" gives cycle/buy.
            String url = HostConfig.getVipHost() + (kotlin.jvm.internal.Intrinsics.areEqual(channelId, "43") && autoPay &&
                    (cycleGoodsId.length() == 0) || !autoPay ? "stream/v2/buy" : "stream/cycle/buy");

            VipApi$BuyRequestInit buyRequestInit = new VipApi$BuyRequestInit("YOUR_APP_ID", signature, userId, channelId, goodsId, info, equityVersion, params);
            VipApi$PrepayIdParser prepayId = VipApi$PrepayIdParser.INSTANCE;
            // Returns the prepay id, or null when the response is not a JSONObject or its
            // signature fails.
            return (String) HttpClient.postJsonChecked(url, buyRequestInit, prepayId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final RefundRecord requestRefund(VipOrder vipOrder, String userName, String phone, String appName,
            int refundReason, String suggest) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vipOrder, "vipOrder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userName, "userName");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "phone");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appName, "appName");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(suggest, "suggest");

            // One clock reading serves both the signature and the body's timestamp field.
            long refundTime = System.currentTimeMillis();
            String userId = SessionManager.INSTANCE.getToken();
            String token = userId == null ? "" : userId;
            // Signs appId, timestamp and userId sorted by key. userId travels only in the URL
            // path; RefundRequestInit does not put it in the body.
            String signature = INSTANCE.signParams(kotlin.collections.MapsKt.toSortedMap(kotlin.collections.MapsKt.mutableMapOf(
                    kotlin.TuplesKt.to("timestamp", String.valueOf(refundTime)),
                    kotlin.TuplesKt.to("appId", "YOUR_APP_ID"),
                    kotlin.TuplesKt.to("userId", token))));
            return (RefundRecord) HttpClient.postJsonChecked(
                    HostConfig.getVipHost() + "stream/v2/refund/" + token,
                    new VipApi$RefundRequestInit(refundTime, signature, "YOUR_APP_ID", vipOrder, userName, phone, appName,
                            refundReason, suggest),
                    VipApi$RefundResultParser.INSTANCE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the map and key to RsaSigner.sign in the iteration order the caller supplies;
     * queryVipStatus, fetchOrderList and requestRefund sort their maps first. Any Exception is
     * caught and null is returned, so a failed signing sends a null signature instead of stopping
     * the request.
     */
    public final String signParams(Map<String, String> params) {
        String signature = null;
        try {
            String privateKey = "YOUR_RSA_PRIVATE_KEY";
            signature = RsaSigner.sign(params, privateKey);
        } catch (Exception e) {
            // ignore
        }
        return signature;
    }

    /**
     * A response that is not a JSONObject gives null. Missing fields take the org.json opt
     * defaults: empty strings, false and 0.
     */
    public final RefundRecord parseRefund(Object response) {
        if (response instanceof JSONObject) {
            JSONObject root = (JSONObject) response;
            String orderId = root.optString("orderId");
            boolean refundResult2 = root.optBoolean("refundResult");
            long timestamp = root.optLong("timestamp");
            String signature = root.optString("signature");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderId, "orderId");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(signature, "signature");
            return new RefundRecord(orderId, refundResult2, timestamp, signature);
        } else {
            return null;
        }
    }

    /**
     * Requires an extra object. If it is absent, optJSONObject returns null and the not-null check
     * throws, which aborts the whole goods list being parsed. Missing flags or images give empty
     * lists.
     */
    public final VipGoods parseVipGoods(JSONObject response) {
        List<String> flags = this.parseStringList(response.optJSONArray("flags"));
        List<String> images = this.parseStringList(response.optJSONArray("images"));
        JSONObject extraJson = response.optJSONObject("extra");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extraJson, "json.optJSONObject(\"extra\")");
        GoodsExtra extra = this.parseGoodsExtra(extraJson);
        String equityId = response.optString("equityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(equityId, "json.optString(\"equityId\")");
        String goodsId = response.optString("goodsId");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(goodsId, "json.optString(\"goodsId\")");
        String goodsName = response.optString("goodsName");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(goodsName, "json.optString(\"goodsName\")");
        String price = response.optString("price");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(price, "json.optString(\"price\")");
        String oriPrice = response.optString("oriPrice");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(oriPrice, "json.optString(\"oriPrice\")");
        String disPrice = response.optString("disPrice");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disPrice, "json.optString(\"disPrice\")");
        // days defaults to 0 when absent. equityDurationType is passed on without a null check.
        int days = response.optInt("days");
        String equityDurationType = response.optString("equityDurationType");
        return new VipGoods(equityId, goodsId, goodsName, price, oriPrice, disPrice, days, equityDurationType, flags,
                images, extra);
    }

    /**
     * Missing string fields become empty strings and missing numbers 0. The JSON key orderStatus
     * becomes the order's status.
     */
    public final VipOrder parseVipOrder(JSONObject response) {
        String userId = response.optString("userId");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userId, "json.optString(\"userId\")");
        String orderId = response.optString("orderId");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderId, "json.optString(\"orderId\")");
        int status = response.optInt("orderStatus");
        long payTime = response.optLong("payTime");
        long startTime = response.optLong("startTime");
        long endTime = response.optLong("endTime");
        String goodsName = response.optString("goodsName");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(goodsName, "json.optString(\"goodsName\")");
        String channelId = response.optString("channelId");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(channelId, "json.optString(\"channelId\")");
        String price = response.optString("price");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(price, "json.optString(\"price\")");
        return new VipOrder(userId, orderId, status, payTime, startTime, endTime, goodsName, channelId, price);
    }

    /**
     * Rebuilds the signed set from the response's own timestamp, has and endTime as decimal
     * strings, for example has 1 as "1", and sorts it by key. It verifies that set against the
     * embedded public key before storing or returning anything.
     */
    public final RightsAndInterests parseVipStatusResult(Object response) {
        RightsAndInterests vipStatus = null;
        if (response instanceof JSONObject) {
            JSONObject root = (JSONObject) response;
            long timestamp = root.optLong("timestamp");
            String signature = root.optString("signature");
            int has = root.optInt("has");
            long endTime = root.optLong("endTime");
            Map<String, String> params = kotlin.collections.MapsKt.mutableMapOf(
                    kotlin.TuplesKt.to("timestamp", String.valueOf(timestamp)),
                    kotlin.TuplesKt.to("has", String.valueOf(has)),
                    kotlin.TuplesKt.to("endTime", String.valueOf(endTime)));
            String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsrrWEzrJ6jBs8MvgO8JQN9QHsn1vqw1r3ZmHhYhd3IBhRxkalw/k7j1PSDkDl5L7c+3BMCO9PQjbfvNk/cTJ4p8Ewq70DoIKe9wXhiwbxbPavuhb2oE2nnIwoGROu5tLcELi9Q3G1OqFBaMrnHgMXX55OiPUx+V2SUeigu/f/rc0htUpceDthMLiUJNPmR2j9iE+UnACwQpupkUS942IGFqC13qiFQslRZw7UMuHVGr/9kaRdOR2RQmYIq4WftNjQ8ACguuPVzwmRmjeAJKp8/sxkDwlVIYVIhVJtkwna07tLddtk6A5uNlyROkiWUV/FiXotw6HysslLRrMK66gLwIDAQAB";
            if (RsaSigner.verify(kotlin.collections.MapsKt.toSortedMap(params), publicKey, signature)) {
                // Preferences are written only after verification, so a forged or failed response
                // never changes the stored status or end time.
                CommonSharedPrefs.writeInt("vip_status_sp", Api.getContext(), "key_vip_status", has);
                CommonSharedPrefs.writeLong("vip_status_sp", Api.getContext(), "key_vip_end_time", endTime);
                // Resets the session's VIP override to false once verified server values are
                // stored.
                SessionManager.INSTANCE.setVipOverride(false);
                vipStatus = new RightsAndInterests(has, endTime);
            }
        }
        // Null means the response was not a JSONObject or failed verification; preferences are
        // left untouched in both cases.
        return vipStatus;
    }

    /**
     * Copies six fields into a DeductionRecord with no check here; the received signature is
     * passed along inside the record. A response that is not a JSONObject gives null.
     */
    public final DeductionRecord parseDeductionRecord(Object response) {
        DeductionRecord deductionRecord = null;
        if (response instanceof JSONObject) {
            JSONObject root = (JSONObject) response;
            long deductTime = root.optLong("deductTime");
            long startDeduct = root.optLong("startDeductTime");
            long endDeduct = root.optLong("endDeductTime");
            int signStatus = root.optInt("signStatus");
            long timestamp = root.optLong("timestamp");
            String signature = root.optString("signature");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(signature, "signature");
            deductionRecord = new DeductionRecord(deductTime, startDeduct, endDeduct, signStatus, timestamp, signature);
        }
        return deductionRecord;
    }

    /**
     * Absent string fields become empty strings, except isHidden and payMode, which default to
     * "0". The constructor takes newUnitPrice before underline, which is not the order the fields
     * are read in.
     */
    public final GoodsExtra parseGoodsExtra(JSONObject response) {
        String position = response.optString("position");
        String tag = response.optString("tag");
        String bottom = response.optString("bottom");
        String unitPrice = response.optString("unitPrice");
        String underline = response.optString("underline");
        String leftPrice = response.optString("leftPrice");
        String rightPrice = response.optString("rightPrice");
        String newUnitPrice = response.optString("newUnitPrice");
        String unitSuffix = response.optString("unitSuffix");
        String isHidden = response.optString("isHidden", "0");
        String payMode = response.optString("payMode", "0");
        String bindGoodsId = response.optString("bindGoodsId");
        String everyPrice = response.optString("everyPrice");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(position, "position");
        GoodsExtra extra = new GoodsExtra(position, tag, bottom, unitPrice, newUnitPrice, underline, leftPrice,
                rightPrice, unitSuffix, isHidden, payMode, bindGoodsId, everyPrice);
        return extra;
    }

    /**
     * A null array gives an empty mutable list. Otherwise the loop visits indices 0 to length − 1
     * and is skipped when the length is 0.
     */
    public final List<String> parseStringList(JSONArray response) {
        List<String> list = new ArrayList<>();
        if (response != null) {
            int lastIndex = response.length();
            int i = 0;
            if (lastIndex > 0) {
                while (true) {
                    int index = i;
                    ++i;
                    String value = response.optString(index);
                    if (value != null) {
                        list.add(value);
                    }

                    if (i >= lastIndex) {
                        break;
                    }
                }
            }
        }

        return list;
    }

    /**
     * A null array gives an empty list. Entries that are not JSON objects are skipped, so [{…},
     * "x", {…}] yields two goods.
     */
    public final List<VipGoods> parseGoodsList(JSONArray response) {
        if (response == null) {
            List<VipGoods> empty = kotlin.collections.CollectionsKt.emptyList();
            return empty;
        } else {
            List<VipGoods> list = new ArrayList<>();
            int last = response.length();
            int i = 0;
            if (last > 0) {
                while (true) {
                    int index = i++;
                    JSONObject item = response.optJSONObject(index);
                    if (item != null) {
                        list.add(this.parseVipGoods(item));
                    }

                    if (i >= last) {
                        break;
                    }
                }
            }

            return list;
        }
    }

    /**
     * Same walk as parseGoodsList: a null array gives an empty list, and entries that are not
     * objects are skipped.
     */
    public final List<VipOrder> parseVipOrders(JSONArray response) {
        if (response == null) {
            List<VipOrder> empty = kotlin.collections.CollectionsKt.emptyList();
            return empty;
        } else {
            List<VipOrder> list = new ArrayList<>();
            int last = response.length();
            int i = 0;
            if (last > 0) {
                while (true) {
                    int index = i++;
                    JSONObject item = response.optJSONObject(index);
                    if (item != null) {
                        list.add(this.parseVipOrder(item));
                    }

                    if (i >= last) {
                        break;
                    }
                }
            }

            return list;
        }
    }

    /**
     * A missing goods array gives an empty goods list, and equityVersion defaults to 0. buyGoods
     * receives equityVersion from its caller.
     */
    public final VipGoodsGroup parseGoodsGroup(JSONObject response) {
        String equityId = response.optString("equityId");
        String equityName = response.optString("equityName");
        List<VipGoods> goods = this.parseGoodsList(response.optJSONArray("goods"));
        int equityVersion = response.optInt("equityVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(equityId, "equityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(equityName, "equityName");
        VipGoodsGroup group = new VipGoodsGroup(equityId, equityName, goods, equityVersion);
        return group;
    }

    /**
     * Keeps only groups whose equityName equals the title exactly, case-sensitive. The title comes
     * from remote config only while the app is in the foreground; otherwise the default 相机VIP is
     * used. For example, groups named 相机VIP, Other and 相机VIP yield two groups. A response that is
     * not an array yields an empty list.
     */
    public final List<VipGoodsGroup> parseGoodsGroups(Object response) {
        List<VipGoodsGroup> list = new ArrayList<>();
        String title = Api.isForeground() ? getTitle() : "相机VIP";
        if (response instanceof JSONArray) {
            JSONArray array = (JSONArray) response;
            int last = array.length();
            int i = 0;
            if (last > 0) {
                while (true) {
                    int index = i++;
                    JSONObject item = ((JSONArray) response).optJSONObject(index);
                    if (item != null) {
                        String equityName = ((JSONArray) response).optJSONObject(index).optString("equityName");
                        if (kotlin.text.StringsKt.equals(title, equityName, false)) {
                            list.add(this.parseGoodsGroup(item));
                        }
                    }

                    if (i >= last) {
                        break;
                    }
                }
            }
        }

        return list;
    }

    /**
     * Only timestamp and isEnd, as "true" or "false", are in the signed set; the items array is
     * parsed without being covered. Null means the response was not a JSONObject or verification
     * failed.
     */
    public final PagedResult<VipOrder> parseOrderPage(Object response) {
        PagedResult<VipOrder> page = null;
        if (response instanceof JSONObject) {
            JSONObject root = (JSONObject) response;
            long timestamp = root.optLong("timestamp");
            boolean isEnd = root.optBoolean("isEnd");
            String signature = root.optString("signature");
            Map<String, String> params = kotlin.collections.MapsKt.mutableMapOf(
                    kotlin.TuplesKt.to("timestamp", String.valueOf(timestamp)),
                    kotlin.TuplesKt.to("isEnd", String.valueOf(isEnd)));
            String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsrrWEzrJ6jBs8MvgO8JQN9QHsn1vqw1r3ZmHhYhd3IBhRxkalw/k7j1PSDkDl5L7c+3BMCO9PQjbfvNk/cTJ4p8Ewq70DoIKe9wXhiwbxbPavuhb2oE2nnIwoGROu5tLcELi9Q3G1OqFBaMrnHgMXX55OiPUx+V2SUeigu/f/rc0htUpceDthMLiUJNPmR2j9iE+UnACwQpupkUS942IGFqC13qiFQslRZw7UMuHVGr/9kaRdOR2RQmYIq4WftNjQ8ACguuPVzwmRmjeAJKp8/sxkDwlVIYVIhVJtkwna07tLddtk6A5uNlyROkiWUV/FiXotw6HysslLRrMK66gLwIDAQAB";
            if (RsaSigner.verify(kotlin.collections.MapsKt.toSortedMap(params), publicKey, signature)) {
                PagedResult<VipOrder> res = new PagedResult<>();
                res.setEnd(isEnd);
                res.setItems(this.parseVipOrders(root.optJSONArray("items")));
                page = res;
            }
        }

        return page;
    }

    /**
     * Signs timestamp and prepayid. A missing prepayid reads as an empty string and is still
     * verified; it is returned only if the signature matches, otherwise null.
     */
    public final String parsePrepayId(Object response) {
        String prepayid = null;
        if (response instanceof JSONObject) {
            JSONObject root = (JSONObject) response;
            long timestamp = root.optLong("timestamp");
            String signature = root.optString("signature");
            String prepayid2 = root.optString("prepayid");
            Map<String, String> params = kotlin.collections.MapsKt.mutableMapOf(
                    kotlin.TuplesKt.to("timestamp", String.valueOf(timestamp)),
                    kotlin.TuplesKt.to("prepayid", prepayid2.toString()));
            String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsrrWEzrJ6jBs8MvgO8JQN9QHsn1vqw1r3ZmHhYhd3IBhRxkalw/k7j1PSDkDl5L7c+3BMCO9PQjbfvNk/cTJ4p8Ewq70DoIKe9wXhiwbxbPavuhb2oE2nnIwoGROu5tLcELi9Q3G1OqFBaMrnHgMXX55OiPUx+V2SUeigu/f/rc0htUpceDthMLiUJNPmR2j9iE+UnACwQpupkUS942IGFqC13qiFQslRZw7UMuHVGr/9kaRdOR2RQmYIq4WftNjQ8ACguuPVzwmRmjeAJKp8/sxkDwlVIYVIhVJtkwna07tLddtk6A5uNlyROkiWUV/FiXotw6HysslLRrMK66gLwIDAQAB";
            if (RsaSigner.verify(kotlin.collections.MapsKt.toSortedMap(params), publicKey, signature)) {
                prepayid = prepayid2;
            }
        }

        return prepayid;
    }

    /**
     * Throws its argument unchanged through an unchecked cast, so checked exceptions such as
     * JSONException leave the public methods without being wrapped or declared. The return type
     * only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
