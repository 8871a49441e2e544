package app.business.wechat;

/** A WeChat Pay order as the buy page hands it over: the app's ids and the page's payment fields. */
public final class WechatPayRequest {
    public final String appId;
    public final String partnerId;
    public final String packageName;
    public final String prepayId;
    public final String packageValue;
    public final String nonceStr;
    public final String timeStamp;
    public final String sign;
    public final String signType;
    public final String orderId;

    public WechatPayRequest(String appId, String partnerId, String packageName, String prepayId, String packageValue,
                            String nonceStr, String timeStamp, String sign, String signType, String orderId) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.packageName = packageName;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
        this.signType = signType;
        this.orderId = orderId;
    }
}
