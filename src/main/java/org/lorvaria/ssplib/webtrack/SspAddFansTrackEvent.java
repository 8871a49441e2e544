package org.lorvaria.ssplib.webtrack;

import strings.codec.runtime.util.StringDecoder;

/*用户添加微信公众号事件统计
 * 事件
 * event id:   84018037
 *
 *
 * */
public final class SspAddFansTrackEvent {
    /*** db event id **/
    public static final int XCLN_SSP_ADD_FANS_TRACK = 84018037;

    /*** bundle key **/
    //事件名 key value 字符串
    public static final String SSP_ADD_FANS_TRACK_ACTION_STRING = StringDecoder.decode("");
    // 事件分组key value 字符串
    public static final String SSP_ADD_FANS_TRACK_SESSON_STRING = StringDecoder.decode("");
    //广告标题
    public static final String SSP_ADD_FANS_TRACK_TITLE_STRING = StringDecoder.decode("");
    //广告描述
    public static final String SSP_ADD_FANS_TRACK_SUMMARY_STRING = StringDecoder.decode("");
    //用户点击时间
    public static final String SSP_ADD_FANS_TRACK_CLICK_TIME_LONG = StringDecoder.decode("");
    //推文链接
    public static final String SSP_ADD_FANS_TRACK_WEB_URL_STRING = StringDecoder.decode("");
    //广告位ID
    public static final String SSP_ADD_FANS_TRACK_PLACEMENT_ID_STRING = StringDecoder.decode("");
    //推文加载状态
    public static final String SSP_ADD_FANS_TRACK_WEB_LOAD_STATUS_STRING = StringDecoder.decode("");
    //推文加载耗时
    public static final String SSP_ADD_FANS_TRACK_WEB_LOAD_TAKE_LONG = StringDecoder.decode("");
    //推文加载错误时错误码
    public static final String SSP_ADD_FANS_TRACK_WEB_LOAD_ERROR_CODEL_STRING = StringDecoder.decode("");
    //推文点击到加载完成耗时
    public static final String SSP_ADD_FANS_TRACK_WEB_CLICK_TAKE_LONG = StringDecoder.decode("");
    //推文携带的粘贴板内容
    public static final String SSP_ADD_FANS_TRACK_WEB_CLIP_DATA_STRING = StringDecoder.decode("");
    //微信安装状态
    public static final String SSP_ADD_FANS_TRACK_WEIXIN_INSTANLL_STATUS_STRING = StringDecoder.decode("");
    //微信vc
    public static final String SSP_ADD_FANS_TRACK_WEIXIN_VC_STRING = StringDecoder.decode("");
    //微信登录状态
    public static final String SSP_ADD_FANS_TRACK_WEIXIN_LOGIN_STATUS_STRING = StringDecoder.decode("");
    //用户微信添加公众号状态
    public static final String SSP_ADD_FANS_TRACK_USAGE_STATUS_STRING = StringDecoder.decode("");
    //推文唤醒微信状态
    public static final String SSP_ADD_FANS_TRACK_WEB_OPEN_WEIXIN_STATUS_STRING = StringDecoder.decode("");
    //推文点击到调起微信耗时
    public static final String SSP_ADD_FANS_TRACK_WEB_CLICK_TO_OPEN_WEIXIN_TAKE_LONG = StringDecoder.decode("");
    //停留微信内耗时
    public static final String SSP_ADD_FANS_TRACK_STAY_WEIXIN_TAKE_LONG = StringDecoder.decode("");
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }
}
