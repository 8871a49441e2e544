package org.lorvaria.ssplib

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.annotation.AnyThread

import jalrito.wslo.deassof.Api

import app.main.base.common.StringDecoder

import java.util.UUID

import org.bun.mittmdid.help.MiitHelper
import org.lorvaria.ssplib.net.ParamHelper
import org.lorvaria.ssplib.util.Util
import sdk.base.core.utils.OperatorProvider
import org.lorvaria.ssplib.SspSdkKt.DEBUG
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SspAdOffer private constructor() {
    private var mClicked: Boolean = false

    internal val isClicked: Boolean
        get() = mClicked

    internal var mImpressioned: Boolean = false

    lateinit var adPlacementId: String
        private set
    internal lateinit var adType: SspAdConstants.AD_TYPE
    lateinit var adCallToAction: String
        private set

    lateinit var adDescription: String
        private set

    internal lateinit var adDownloadUrl: String
    lateinit var adIconUrl: String
        private set
    var adMainImageUrl: String = ""
        private set
    lateinit var videoCoverImageUrl: String
        private set
    var mAcceptId: String = StringDecoder.decode("")

    internal lateinit var adClickUrl: String

    lateinit var adTitle: String
        private set

    internal lateinit var uuid: String
    internal lateinit var adApplicationId: String
    internal var expireTimeSec: Long = 60L * 60 * 2
    internal var isDownloading: Boolean = false
        private set

    private var mAdCallToActionView: View? = null

    fun setAdCallToActionView(view: View?) {
        mAdCallToActionView = view
    }

    var videoHeight: Int = 0
    var videoWidth: Int = 0
    var videoDuration: Int = 0
        private set
    var mFromSourceText: String = ""
    internal var video_endcover: String = ""
    var mPositionId = ""
    internal var appName : String = ""
    internal var appVer : String = ""
    internal var appSize : String = ""
    internal var privacyURL : String = ""
    internal var permissionListURL : String = ""
    internal var advertiserName : String = ""
    internal var appIconUrl : String = ""
    internal var viewRatio : Int = 0
    internal var videoMinDuration : Int = 0
    @JvmField var openActionText : String = ""
    private var contentType : Int ?= -1
    var biddingPrice : Int ?= null
    internal var urlVTPlayStart : MutableList<String> = ArrayList()        //开始取值 相关的tracker url
    internal var urlVTPlayOneQuarter : MutableList<String> = ArrayList()   //25%取值 相关的tracker url
    internal var urlVTPlayHalf : MutableList<String> = ArrayList() //50%取值 相关的tracker url
    internal var urlVTPlayThreeQuarter : MutableList<String> = ArrayList() //75%取值 相关的tracker url
    internal var urlVTPlayComplete : MutableList<String> = ArrayList()   //播放完成取值 相关的tracker url
    internal var urlVTPause : MutableList<String> = ArrayList()


    //=*=========================DeepLink=====================================*/
    internal lateinit var adDeepLink: String

    //=*=========================MarketDeepLink===============================*/
    internal lateinit var appMarketDeepLink: String

    //=*=========================Track===============================*/
    private lateinit var adTrackUrlsImpression: List<String>

    private lateinit var adTrackUrlsClick: List<String>

    internal val hash: String
        get() {
            val concat = StringBuilder(StringDecoder.decode(""))
                .append(adTitle).append(StringDecoder.decode(""))
                .append(adDescription).append(StringDecoder.decode(""))
                .append(adCallToAction).append(StringDecoder.decode(""))
                .append(adApplicationId).append(StringDecoder.decode("")).toString()
            return concat.hashCode().toString()
        }

    internal var clickType = StringDecoder.decode("")

    internal lateinit var rawData: String

    fun buildClickTrackingUrl(url: String): String {
        var url = url
        if (adDownloadUrl.isNotBlank()) {
            val imei = ParamHelper.getImei(Api.getContext())
            if (imei.isNotEmpty()) {
                url += StringDecoder.decode("") + imei
            } else {
                val oaid = MiitHelper.getOAID()
                if (oaid.isNotBlank() && oaid != StringDecoder.decode("")) {
                    url += StringDecoder.decode("") + oaid
                }
            }
        }
        return url
    }

    private val adTrackUrlsDownloadStart : MutableList<String> = ArrayList()

    private val adTrackUrlsDownloadFinished : MutableList<String> = ArrayList()

    private val adTrackUrlsInstallStart : MutableList<String> = ArrayList()

    private val adTrackUrlsInstallFinished : MutableList<String> = ArrayList()

    private val adTrackUrlsFirstLaunch : MutableList<String> = ArrayList()

    private val adTrackUrlsGotoDeepLink : MutableList<String> = ArrayList()

    private val adTrackUrlsGotoDeepLinkSucceeded : MutableList<String> = ArrayList()

    private val adTrackUrlsGotoDeepLinkFailed : MutableList<String> = ArrayList()

    private val adTrackUrlsGotoMarketDeepLink : MutableList<String> = ArrayList()

    private val adTrackUrlsGotoMarketDeepLinkSucceeded : MutableList<String> = ArrayList()

    private val adTrackUrlsGotoMarketDeepLinkFailed : MutableList<String> = ArrayList()

    private val adTrackUrlsInstallFinishedFromMarket : MutableList<String> = ArrayList()

    private var mReporterDownloaded: Boolean = false

    private var mDownloadStarted: Boolean = false

    private var mDownloadFinished: Boolean = false
    private var mDownloadClickOpenApp : Boolean = false

    private var mInstallStarted: Boolean = false

    private var mInstallFinished: Boolean = false

    private var mDeepLinkOpened: Boolean = false

    private var mIsOpeningDeepLink: Boolean = false

    companion object {

        private fun trimNull(input: String): String{
            return if(input == StringDecoder.decode("")) "" else input
        }

        @Throws(JSONException::class)
        fun fromJsonObject(placementId:String, json: JSONObject, type: SspAdConstants.AD_TYPE): SspAdOffer {

            val adOffer = SspAdOffer()
            adOffer.rawData = json.toString()
            adOffer.uuid = UUID.randomUUID().toString()
            adOffer.adPlacementId = placementId
            val actions = json.getJSONArray(StringDecoder.decode(""))
            if(actions.length()>0){
                for (i in 0  until actions.length()){
                    val action = actions[i] as JSONObject

                    // 读取失败时停止解析后续的视频 tracker
                    val trackUrls = try { action.getJSONArray(StringDecoder.decode("")) } catch (e : Exception) {
                        if (DEBUG) Log.d(StringDecoder.decode(""), StringDecoder.decode(""), e)
                        break
                    } ?: JSONArray()

                    if(action.getString(StringDecoder.decode("")) == StringDecoder.decode("")){
                        when(action.getString(StringDecoder.decode(""))){
                            StringDecoder.decode("") ->{
                                for (j in 0  until trackUrls.length()){
                                    adOffer.urlVTPlayStart.add(trackUrls[j] as String)
                                }
                            }
                            StringDecoder.decode("") ->{
                                for (j in 0  until trackUrls.length()){
                                    adOffer.urlVTPlayOneQuarter.add(trackUrls[j] as String)
                                }
                            }
                            StringDecoder.decode("") ->{
                                for (j in 0  until trackUrls.length()){
                                    adOffer.urlVTPlayHalf.add(trackUrls[j] as String)
                                }
                            }
                            StringDecoder.decode("") ->{
                                for (j in 0  until trackUrls.length()){
                                    adOffer.urlVTPlayThreeQuarter.add(trackUrls[j] as String)
                                }
                            }
                            StringDecoder.decode("") ->{
                                for (j in 0  until trackUrls.length()){
                                    adOffer.urlVTPlayComplete.add(trackUrls[j] as String)
                                }
                            }
                        }
                    }else if(action.getString(StringDecoder.decode("")) == StringDecoder.decode("")){
                        for (j in 0  until trackUrls.length()){
                            adOffer.urlVTPause.add(trackUrls[j] as String)
                        }
                    }
                }
            }

            adOffer.videoHeight = json.optInt(StringDecoder.decode(""))
            adOffer.videoWidth = json.optInt(StringDecoder.decode(""))
            adOffer.video_endcover = json.optString(StringDecoder.decode(""))
            adOffer.appName = json.optString(StringDecoder.decode(""))
            adOffer.appVer = json.optString(StringDecoder.decode(""))
            adOffer.appSize = json.optString(StringDecoder.decode(""))
            adOffer.privacyURL = json.optString(StringDecoder.decode(""))
            adOffer.permissionListURL = json.optString(StringDecoder.decode(""))
            adOffer.advertiserName = json.optString(StringDecoder.decode(""))
            adOffer.appIconUrl = json.optString(StringDecoder.decode(""))
            adOffer.viewRatio = json.optInt(StringDecoder.decode(""))
            adOffer.videoMinDuration = json.optInt(StringDecoder.decode(""))
            adOffer.openActionText = json.optString(StringDecoder.decode(""))
            adOffer.contentType = json.optInt(StringDecoder.decode(""))

            if (json.has(StringDecoder.decode("")))
                adOffer.biddingPrice = runCatching { json.getInt(StringDecoder.decode("")) }.getOrNull()

            val jOffers = json.getJSONArray(StringDecoder.decode(""))
            val jOffer = jOffers.getJSONObject(0)
            adOffer.adTitle = trimNull(jOffer.getString(StringDecoder.decode("")))
            adOffer.adDescription = trimNull(jOffer.getString(StringDecoder.decode("")))
            adOffer.adCallToAction = trimNull(jOffer.getString(StringDecoder.decode("")))
            adOffer.adIconUrl = trimNull(jOffer.getString(StringDecoder.decode("")))
            adOffer.mFromSourceText = trimNull( jOffer.optString(StringDecoder.decode("")))
            adOffer.videoCoverImageUrl = trimNull(jOffer.optString(StringDecoder.decode("")))
            adOffer.videoDuration = jOffer.optInt(StringDecoder.decode(""))
            val jMedias = jOffer.getJSONArray(StringDecoder.decode(""))
            val jMedia = jMedias.optJSONObject(0)
            if (jMedia != null) {
                adOffer.adMainImageUrl = trimNull(jMedia.getString(StringDecoder.decode("")))
                adOffer.adType = if (type == SspAdConstants.AD_TYPE.NATIVE_IMAGE) {
                    if (jMedia.getInt(StringDecoder.decode("")) == 3) SspAdConstants.AD_TYPE.NATIVE_VIDEO
                    else SspAdConstants.AD_TYPE.NATIVE_IMAGE
                } else if (type == SspAdConstants.AD_TYPE.INTERSTITIAL_IMAGE) {
                    if (jMedia.getInt(StringDecoder.decode("")) == 3) SspAdConstants.AD_TYPE.INTERSTITIAL_VIDEO
                    else SspAdConstants.AD_TYPE.INTERSTITIAL_IMAGE
                } else {
                    type
                }
            }

            adOffer.mAcceptId = json.optString(StringDecoder.decode("")) ?: adOffer.mAcceptId
            adOffer.adApplicationId = trimNull(json.getString(StringDecoder.decode("")))

            //=*=========================下载 链接===============================*/
            if(json.optLong(StringDecoder.decode("")) != 0L)
                adOffer.expireTimeSec = json.optLong(StringDecoder.decode(""))
            adOffer.adDownloadUrl = ""
            val targetUrls = json.optJSONArray(StringDecoder.decode(""))
            if (targetUrls != null && targetUrls.length() > 0) {
                for (i in 0 until 1) {
                    adOffer.adDownloadUrl = targetUrls.getString(i)
                }
            }
            //=*=========================Click 链接===============================*/
            adOffer.adClickUrl = ""
            val click = json.getJSONArray(StringDecoder.decode(""))
            if (click.length() > 0) {
                for (i in 0 until 1) {
                    adOffer.adClickUrl = click.getString(i)
                }
            }
            //=*=========================DeepLink===============================*/
            adOffer.adDeepLink = trimNull( json.getString(StringDecoder.decode("")))
            adOffer.appMarketDeepLink = trimNull(json.getString(StringDecoder.decode("")))
            SspAdClickHelper.determineClickType(adOffer)
            //=*=========================Track===============================*/
            val monitors = json.getJSONArray(StringDecoder.decode(""))
            adOffer.adTrackUrlsImpression = monitors
                .let{
                    val urls = mutableListOf<String>()
                    for (i in 0 until it.length()){
                        urls.add(it.getString(i))
                    }
                    urls
                }.map {
                    adOffer.buildClickTrackingUrl(it)
                }
            adOffer.adTrackUrlsClick = json.getJSONArray(StringDecoder.decode(""))
                .let{
                    val urls = mutableListOf<String>()
                    for (i in 0 until it.length()){
                        urls.add(it.getString(i))
                    }
                    urls
                }
            val track = json.getJSONArray(StringDecoder.decode(""))
            for (i in 0 until track.length()) {
                val event = track.getJSONObject(i)
                val stage = event.getInt(StringDecoder.decode(""))
                val result = event.getInt(StringDecoder.decode(""))
                val requestAry = event.optJSONArray(StringDecoder.decode(""))
                var req: MutableList<String>? = null
                when {
                    stage == 1 && result == 0 -> req = adOffer.adTrackUrlsDownloadStart
                    stage == 1 && result == 100 -> req = adOffer.adTrackUrlsDownloadFinished
                    stage == 2 && result == 0 -> req = adOffer.adTrackUrlsInstallStart
                    stage == 2 && result == 100 -> req = adOffer.adTrackUrlsInstallFinished
                    stage == 3 -> req = adOffer.adTrackUrlsFirstLaunch
                }
                if (req != null && requestAry != null) {
                    for (rr in 0 until requestAry.length()) {
                        req.add(requestAry.getString(rr))
                    }
                }
            }
            //=*=========================DeepLink===============================*/

            val deeplink = json.getJSONArray(StringDecoder.decode(""))
            for (i in 0 until deeplink.length()) {
                val event = deeplink.getJSONObject(i)
                val stage = event.getInt(StringDecoder.decode(""))
                val result = event.getInt(StringDecoder.decode(""))
                val requestAry = event.optJSONArray(StringDecoder.decode(""))
                var req: MutableList<String>? = null
                when {
                    stage == 1 && result == 0 -> req = adOffer.adTrackUrlsGotoDeepLink
                    stage == 1 && result == 100 -> req = adOffer.adTrackUrlsGotoDeepLinkSucceeded
                    stage == 2 && result == 0 -> req = adOffer.adTrackUrlsGotoDeepLinkFailed
                }
                if (req != null && requestAry != null) {
                    for (rr in 0 until requestAry.length()) {
                        req.add(requestAry.getString(rr))
                    }
                }
            }

            //=*=========================marketDeepLink===============================*/

            val deeplink_wm = json.optJSONArray(StringDecoder.decode("")) ?: JSONArray()
            for (i in 0 until deeplink_wm.length()) {
                val event = deeplink_wm.getJSONObject(i)
                val stage = event.getInt(StringDecoder.decode(""))
                val result = event.getInt(StringDecoder.decode(""))
                val requestAry = event.optJSONArray(StringDecoder.decode(""))
                var req: MutableList<String>? = null
                when {
                    stage == 1 && result == 0 -> req = adOffer.adTrackUrlsGotoMarketDeepLink
                    stage == 1 && result == 100 -> req = adOffer.adTrackUrlsGotoMarketDeepLinkSucceeded
                    stage == 2 -> req = adOffer.adTrackUrlsGotoMarketDeepLinkFailed
                    stage == 3 -> req = adOffer.adTrackUrlsInstallFinishedFromMarket
                }
                if (req != null && requestAry != null) {
                    for (rr in 0 until requestAry.length()) {
                        req.add(requestAry.getString(rr))
                    }
                }
            }
            adOffer.reporter.newAcquire().report()
            return adOffer
        }

        @JvmField val MACRO_IP = StringDecoder.decode("")

        @JvmField val MACRO_OS = StringDecoder.decode("")

        @JvmField val MACRO_IMEI = StringDecoder.decode("")

        @JvmField val MACRO_ANDROID_ID = StringDecoder.decode("")

        @JvmField val MACRO_OAID = StringDecoder.decode("")
        @JvmField val MACRO_CA = StringDecoder.decode("")
        @JvmField val MACRO_NT = StringDecoder.decode("")
        @JvmField val MACRO_REQUESTID = StringDecoder.decode("")
        @JvmField val MACRO_MAC = StringDecoder.decode("")
        @JvmField val MACRO_START_TS = StringDecoder.decode("")
        @JvmField val MACRO_END_TS = StringDecoder.decode("")

        @JvmField val MACRO_START_TS_MS = StringDecoder.decode("")
        @JvmField val MACRO_END_TS_MS = StringDecoder.decode("")

        @JvmField val MACRO_IMP_AREA_X1Y1X2Y2 = StringDecoder.decode("")

        @JvmField val MACRO_BUTTON_AREA_X1Y1X2Y2 = StringDecoder.decode("")

        @JvmField val MACRO_CLICK_POS_XY = StringDecoder.decode("")

        @JvmField val MACRO_CLICK_ID = StringDecoder.decode("")
        @JvmField val MACRO_CLICKAREA = StringDecoder.decode("")
        @JvmField val MACRO_DOWN_X = StringDecoder.decode("")
        @JvmField val MACRO_DOWN_Y = StringDecoder.decode("")
        @JvmField val MACRO_UP_X = StringDecoder.decode("")
        @JvmField val MACRO_UP_Y = StringDecoder.decode("")
        @JvmField val MACRO_RAW_DOWN_X = StringDecoder.decode("")
        @JvmField val MACRO_RAW_DOWN_Y = StringDecoder.decode("")
        @JvmField val MACRO_RAW_UP_X = StringDecoder.decode("")
        @JvmField val MACRO_RAW_UP_Y = StringDecoder.decode("")

        @JvmField val MACRO_WIDTH = StringDecoder.decode("")
        @JvmField val MACRO_HEIGHT = StringDecoder.decode("")

        @JvmField val MACRO_VIDEO_DURATION = StringDecoder.decode("")
        @JvmField val MACRO_VIDEO_START_TIME = StringDecoder.decode("")
        @JvmField val MACRO_VIDEO_PROGRESS = StringDecoder.decode("")
        @JvmField val MACRO_VIDEO_TIME = StringDecoder.decode("")

        @JvmField val MACRO_INSTALL_AD_EVENT = StringDecoder.decode("")


        fun getCarrierForInMobi() : Int{
            var ca = OperatorProvider.getCarrierName(Api.getContext())
            var caForInmobi = 0
            when(ca){
                StringDecoder.decode("") -> {
                    caForInmobi = 1
                }
                StringDecoder.decode("") -> {
                    caForInmobi = 2
                }
                StringDecoder.decode("") -> {
                    caForInmobi = 1
                }
                StringDecoder.decode("") -> {
                    caForInmobi = 3
                }
                StringDecoder.decode("") -> {
                    caForInmobi = 1
                }
            }
            return caForInmobi
        }


    }

    internal val reporter = SspReporter.Factory(this)

    fun onInstallStatusCheck(installed : Boolean, packageName : String){
        reporter.onInstallStatusCheck(mInstallFinished
            , installed
            , packageName)
            .report()
    }

    @AnyThread
    internal fun onClickTracked(url : String, success : Boolean, reqId: String){
        reporter.newClickTrack(success)
            .extra1(url)
            .extra2(reqId)
            .report()
    }

    @AnyThread
    internal fun onImpressionTracked(url : String, success : Boolean, reqId: String){
        reporter.newImpressionTrack(success)
            .extra1(url)
            .extra2(reqId)
            .report()
    }

    @AnyThread
    internal fun onVideoStart(url: String){
        reporter.newVideoDisplay(url).report()
    }

    internal fun onVideoProgressTracked(url : String, success : Boolean, reqId: String){
        reporter.newVideoPlayTrack(success)
                .extra1(url)
                .extra2(reqId)
                .report()
    }

    var mHasUrlMacro: Boolean = false

    var urlMacroMap = HashMap<String, String>()
        private set

    fun setMacroTouchDownEvent(downX: String, downY: String, upX: String, upY: String) {
        setUrlMacroMap(MACRO_DOWN_X, downX)
        setUrlMacroMap(MACRO_DOWN_Y, downY)
        setUrlMacroMap(MACRO_RAW_DOWN_X, upX)
        setUrlMacroMap(MACRO_RAW_DOWN_Y, upY)
        setUrlMacroMap(MACRO_START_TS_MS, System.currentTimeMillis().toString())
        setUrlMacroMap(MACRO_START_TS, (System.currentTimeMillis()/1000).toString())
    }

    fun setMacroTouchUpEvent(upX: String, upY: String, rawUpX: String, rawUpY: String) {
        setUrlMacroMap(MACRO_UP_X, upX)
        setUrlMacroMap(MACRO_UP_Y, upY)
        setUrlMacroMap(MACRO_RAW_UP_X, rawUpX)
        setUrlMacroMap(MACRO_RAW_UP_Y, rawUpY)
        setUrlMacroMap(MACRO_END_TS_MS, System.currentTimeMillis().toString())
        setUrlMacroMap(MACRO_END_TS, (System.currentTimeMillis()/1000).toString())
    }

    fun setMacroVideo(currentTimeMs: String, totalTimeMs: String, currentTimeSecond: String) {
        setUrlMacroMap(MACRO_START_TS_MS, currentTimeMs)
        setUrlMacroMap(MACRO_IP, totalTimeMs)
        setUrlMacroMap(MACRO_VIDEO_DURATION, currentTimeSecond)
    }

    fun setUrlMacroMap(macro: String, realData: String) {
        urlMacroMap.put(macro, realData)
    }

    fun replaceUrlMacro(url: String): String {
        var resultUrl: String = url
        if (TextUtils.isEmpty(resultUrl)) {
            return url
        }
        var hasMacro = false
        for (entry in urlMacroMap.entries) {
            val macro: String = entry.key
            if (resultUrl.contains(macro)) {
                val realData: String = entry.value

                resultUrl = resultUrl.replace(macro, realData)
                hasMacro = true
            }
        }
        if (resultUrl.contains(MACRO_START_TS_MS)) {
            resultUrl = resultUrl.replace(MACRO_START_TS_MS, "" + System.currentTimeMillis())
            hasMacro = true
        }
        if (hasMacro) {
            mHasUrlMacro = true
        }
        if (DEBUG) Log.v(StringDecoder.decode(""), StringDecoder.decode("")+resultUrl);
        return resultUrl;
    }

    fun replaceUrlMacro(urls: List<String>): ArrayList<String> {

        val resultUrls = ArrayList<String>()
        resultUrls.addAll(urls)

        for (i in resultUrls.indices) {
            var isOldMacro = false
            var url :  String = resultUrls[i]

            for (entry in urlMacroMap.entries) {
                val macro: String = entry.key
                if (url.contains(macro)) {
                    val realData: String = entry.value
                    url = url.replace(macro, realData)
                    isOldMacro = true
                }
            }

            if(url.contains(MACRO_START_TS_MS)){
                url = url.replace(MACRO_START_TS_MS, System.currentTimeMillis().toString())
                isOldMacro = true
            }
            if (isOldMacro) {
                mHasUrlMacro = true
                resultUrls[i] = url
            }
        }
        for (url in resultUrls) {
            if (DEBUG) Log.v(StringDecoder.decode(""), StringDecoder.decode("")+url)
        }
        return resultUrls
    }

    fun onDownloadStart() {
        if (!mDownloadStarted) {
            reporter.newDownloadStart().report()
            mDownloadStarted = true
            val trackUrls: List<String> = replaceUrlMacro(adTrackUrlsDownloadStart)
            SspAdTrack.INSTANCE.doTrack(trackUrls)
        }
        isDownloading = true
    }


    fun onDownloadClickOpenApp(success: Boolean) {
        if (!mDownloadClickOpenApp) {
            mDownloadClickOpenApp = true
            reporter.newDownloadClickOpenApp(success).report()
        }
    }

    fun onDownloadFinished(success: Boolean, downloadId: Long) {
        if(!mReporterDownloaded){
            reporter.newDownloaded(success, downloadId).report()
            mReporterDownloaded = true
        }
        if (success){
            if (!mDownloadFinished) {
                mDownloadFinished = true
                val trackUrls: List<String> = replaceUrlMacro(adTrackUrlsDownloadFinished)
                SspAdTrack.INSTANCE.doTrack(trackUrls)
            }
        }
        isDownloading = false
    }

    fun onInstallStart() {
        if (!mInstallStarted) {
            mInstallStarted = true
            SspAdTrack.INSTANCE.doTrack(adTrackUrlsInstallStart)
        }
    }

    fun onInstallFinished(downloadId: Long, fromMark: Boolean = false) {
        if (!mInstallFinished) {
            mInstallFinished = true
            if (fromMark){
                SspAdTrack.INSTANCE.doTrack(adTrackUrlsInstallFinishedFromMarket)
            }else{
                SspAdTrack.INSTANCE.doTrack(adTrackUrlsInstallFinished)
            }
            reporter.newInstalled(downloadId).report()
        }
    }

    fun onGotoDeepLink() {
        if (!mDeepLinkOpened) {
            mDeepLinkOpened = true
            mIsOpeningDeepLink = true
            SspAdTrack.INSTANCE.doTrack(adTrackUrlsGotoDeepLink)
        }
    }

    fun onGotoDeepLinkFailed(trackNeeded : Boolean) {
        if(mIsOpeningDeepLink){
            mIsOpeningDeepLink = false
            if(trackNeeded){
                reporter.newWebDeepLinkResult(false).report()
            }
            SspAdTrack.INSTANCE.doTrack(adTrackUrlsGotoDeepLinkFailed)
        }
    }

    fun onGotoDeepLinkSucceeded(trackNeeded : Boolean) {
        if(mIsOpeningDeepLink){
            mIsOpeningDeepLink = false
            if(trackNeeded){
                reporter.newWebDeepLinkResult(true).report()
            }
            SspAdTrack.INSTANCE.doTrack(adTrackUrlsGotoDeepLinkSucceeded)
        }
    }

    private var mMarketDeepLinkOpened = false

    private var mIsOpeningMarketDeepLink: Boolean = false

    fun onGotoMarketDeepLink() {
        if (!mMarketDeepLinkOpened) {
            mMarketDeepLinkOpened = true
            mIsOpeningMarketDeepLink = true
            SspAdTrack.INSTANCE.doTrack(adTrackUrlsGotoMarketDeepLink)
        }
    }

    fun onGotoMarketDeepLinkFailed() {
        if(mIsOpeningMarketDeepLink){
            mIsOpeningMarketDeepLink = false
            SspAdTrack.INSTANCE.doTrack(adTrackUrlsGotoMarketDeepLinkFailed)
        }
    }

    fun onGotoMarketDeepLinkSucceeded() {
        if(mIsOpeningMarketDeepLink){
            mIsOpeningMarketDeepLink = false
            SspAdTrack.INSTANCE.doTrack(adTrackUrlsGotoMarketDeepLinkSucceeded)
        }
    }

    internal var webViewPreloadWrapper: SspWebViewWrapper? = null
        set(value) {
            field = value
            field?.setMAdOffer(this)
        }

    fun destroy(){
        webViewPreloadWrapper?.destroy()
        webViewPreloadWrapper = null
        urlMacroMap.clear()
    }

    @Volatile
    private var mReporterCloseTrack: Boolean = false
    private var mReporterClickAction = false
    @AnyThread
    internal fun onCloseTracked(success : Boolean){
        if(!mReporterCloseTrack ) {
            mReporterCloseTrack = true
            reporter.newCloseTracker(success)
                .report()
        }
    }

    internal fun onClickOperation(action : String, success : Boolean){
        if(!mReporterClickAction) {
            mReporterClickAction = true
            reporter.newClickAction(action, success)
                .report()
        }
    }

    internal fun onClickOperation(action : String, event : String, downX : String, downY : String, success : Boolean){
        if(!mReporterClickAction) {
            mReporterClickAction = true
            reporter.newClickAction(action, event, downX, downY, success)
                .report()
        }
    }


    private var mClickDownloadNotify = false

    fun onClickDownloadNotify(){
        if(!mClickDownloadNotify){
            mClickDownloadNotify = true
            reporter.newClickDownloadNotify().report()
        }
    }

    fun setClicked(): Boolean {
        if (!mClicked) {
            mClicked = true
            SspAdTrack.INSTANCE.doTrackClick(this, adTrackUrlsClick)
            return true
        }
        return false
    }

    fun setImpressioned(rootView: ViewGroup?, enabledCache: Boolean): Boolean {
        if (!mImpressioned) {
            mImpressioned = true
            if (DEBUG) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode("")+rootView?.width)
                Log.d(StringDecoder.decode(""), StringDecoder.decode("")+rootView?.height)
            }
            val width: Int
            val height: Int
            // enabledCache 时使用缓存的屏幕宽高，否则使用 rootView 的宽高
            if(enabledCache){
                if(Util.widthPixels == 0 || Util.heightPixels == 0 ) {
                    Util.getDisplayMetrics(rootView!!.context)
                }
                width = Util.widthPixels
                height = Util.heightPixels
            }else {
                width = rootView!!.width
                height = rootView.height
            }


            //参数替换相关宏
            setUrlMacroMap(MACRO_WIDTH, ""+width);
            setUrlMacroMap(MACRO_HEIGHT, ""+height);

            val nt:String = Util.getNetType()
            setUrlMacroMap(MACRO_NT, nt);
            val ca = getCarrierForInMobi().toString()
            setUrlMacroMap(MACRO_CA, ca)
            val ip = Util.getIp()
            setUrlMacroMap(MACRO_IP, ip);
            setUrlMacroMap(MACRO_OS, StringDecoder.decode(""));

            val imeiMac5 = Util.getIMEIForMD5(Api.getContext())
            if (!TextUtils.isEmpty(imeiMac5)) {
                setUrlMacroMap(MACRO_IMEI, imeiMac5)
            }
            val androidId = Util.getAndroidId(Api.getContext())
            if(!TextUtils.isEmpty(androidId)){
                setUrlMacroMap(MACRO_ANDROID_ID, androidId);
            }
            val macMd5 = Util.getMacFromHardwareForMD5()
            if(!TextUtils.isEmpty(Util.getMacFromHardwareForMD5())){
                setUrlMacroMap(MACRO_MAC, macMd5);
            }
            val requestId = uuid
            if(!TextUtils.isEmpty(requestId)){
                setUrlMacroMap(MACRO_REQUESTID, requestId);
            }

            //加入相关坐标数据
            if (rootView != null) {
                val location = IntArray(2)
                rootView.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val impRec = ""+x+StringDecoder.decode("")+y+StringDecoder.decode("")+(width+x)+StringDecoder.decode("")+(height+y);
                if (DEBUG) Log.d(StringDecoder.decode(""), StringDecoder.decode("")+impRec)
                setUrlMacroMap(MACRO_IMP_AREA_X1Y1X2Y2, impRec);
            }

            val btn = mAdCallToActionView
            if(btn!=null){
                val btnRec = IntArray(2)
                val btnW = btn.width
                val btnH = btn.height
                btn.getLocationOnScreen(btnRec)
                val btnX = btnRec[0]
                val btnY = btnRec[1]
                val btnRecStr = ""+btnX+StringDecoder.decode("")+btnY+StringDecoder.decode("")+(btnW+btnX)+StringDecoder.decode("")+(btnH+btnY);
                if (DEBUG) Log.d(StringDecoder.decode(""), StringDecoder.decode("")+btnRecStr)
                setUrlMacroMap(MACRO_BUTTON_AREA_X1Y1X2Y2, btnRecStr);
            }

            setUrlMacroMap(MACRO_START_TS_MS, System.currentTimeMillis().toString())
            setUrlMacroMap(MACRO_START_TS, (System.currentTimeMillis()/1000).toString())

            SspAdTrack.INSTANCE.doTrackImpression(this, adTrackUrlsImpression)
            return true
        }
        return false
    }

}
