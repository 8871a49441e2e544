package renriria

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.common.base.toast.ToastHelper
import app.common.base.ui.BaseActivity
import app.common.base.util.config.UrlConfig
import app.common.base.util.gameplay.VipStatus
import app.feature.main.page.refund.contract.RefundPresenter
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo.VipStateListener
import app.feature.main.page.refund.presenter.RefundPresenterImpl
import app.jsbridge.core.bridge.web.JsBridge
import soldenor.lesfeijdf.wsjsd.PluginResult
import app.social.core.link.util.ProfileLinkHelper
import browser.web.core.client.BrowserCallback
import com.filter.camera.lite.utils.VipOrder
import com.google.gson.Gson
import com.solvidor.xprojects.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.alex.alexplugin.AlexChaosPlugin
import org.json.JSONObject
import org.tercel.libexportedwebview.webview.TercelWebView

/**
 * Hosts the refund web page in a web view and connects it to the refund presenter in both
 * directions. The page sends actions through the JS bridge, which are handled on the UI thread.
 * The presenter reports back through the VipStateListener callbacks, which push orders, refund
 * state and the app name back to the page.
 */
class VipOrderWebActivity : BaseActivity(), VipStateListener {
    var webView: TercelWebView? = null
    private var jsBridge: JsBridge? = null
    /**
     * The scope is created only on the first mainScope() call. If nothing ever used it, onDestroy
     * still creates one just so it can cancel it.
     */
    private val scopeLazy = lazy { MainScope() }
    /**
     * Read once, when the activity is constructed. Every later load in onCreate uses this stored
     * value.
     */
    private val url = UrlConfig.getRefundHost()
    private var orderPresenter: RefundPresenter? = null
    /**
     * Holds every order page delivered by onOrders. submitRefund can only send a refund request
     * for an order already held here. Back presses, initOrders and a successful VIP change all
     * empty it.
     */
    private val orderListLazy = lazy { mutableListOf<VipOrder>() }

    var titleView: TextView? = null
    var placeholderLayout: RelativeLayout? = null

    var loadingView: LoadingView2? = null
    var tipText: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.am
    }

    /**
     * Must run before setupWebView, because setupWebView reads the webView field assigned here.
     */
    fun bindViews() {
        titleView = findViewById(R.id.atn)
        placeholderLayout = findViewById(R.id.ate)
        loadingView = findViewById(R.id.ig)
        tipText = findViewById(R.id.azy)
        webView = findViewById(R.id.a60)
        // The !! throws if the layout has no view with this id.
        findViewById<View>(R.id.atm)!!.setOnClickListener {
            goBack()
        }
        placeholderLayout?.visibility = View.GONE

    }

    override fun onBackPressed() {
        // The cache is cleared even when the press only steps back in web history. The page must
        // ask for orders again before a refund can find its order.
        orderList().clear()
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters. Views come first, then the bridge on the found web view, then the
        // presenter. The page loads last, so bridge actions from the loaded page see a non-null
        // orderPresenter. Before that, the ?. calls do nothing.
        bindViews()
        setupWebView()
        val presenter = RefundPresenterImpl()
        bindPresenter(presenter)
        orderPresenter = presenter
        webView?.loadUrl(url)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling ends any coroutines started in mainScope() when the activity is destroyed.
        mainScope().cancel()
        jsBridge?.release()
        jsBridge = null
        webView?.da()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    fun mainScope(): CoroutineScope {
        return scopeLazy.value
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("id", text)
        clipboard.setPrimaryClip(clip)
        ToastHelper.showToast(context, "复制成功", Toast.LENGTH_SHORT)

    }

    fun setupWebView() {
        webView?.setBrowserCallback(WebBrowserCallback(this))
        webView?.settings?.setMediaPlaybackRequiresUserGesture(false)
        // Every action from the page goes through the handler set below. start() runs only after
        // the handler and the Alex plugin are registered.
        jsBridge = JsBridge().apply {
            setWebView(webView)
            setActivity(this@VipOrderWebActivity)
            setWebViewClient(webView?.tercelWebViewCient)
            setChromeClient(webView?.tercelWebChromeClient)
            registerPlugin("Alex", AlexChaosPlugin::class.java)
            // Each known action is only posted to the UI thread. An unknown action falls through
            // the when without doing anything. Either way, the handler goes on to answer the page.
            setHandler { action, data, callbackContext ->
                when (action) {
                    "on_back" -> {
                        runOnUiThread {
                            handleBack(this@VipOrderWebActivity)
                        }
                    }

                    "js_submit" -> {
                        runOnUiThread { submitRefund(data, this@VipOrderWebActivity) }
                    }

                    // 复制
                    "copywrite" -> {
                        runOnUiThread { copyOrderId(data, this@VipOrderWebActivity) }
                    }

                    "on_loadmore" -> {
                        runOnUiThread { loadMoreOrders(this@VipOrderWebActivity) }
                    }

                    "init_success_task" -> {
                        runOnUiThread { initOrders(this@VipOrderWebActivity) }
                    }

                }
                // OK is sent for every action, including unknown ones. It is sent before the
                // posted work runs, so it does not mean the work succeeded.
                callbackContext?.sendResult(
                    PluginResult(
                        PluginResult.Status.OK, "callback result"
                    )
                )
                // 同步返回给 JS 的结果
                "sync result js use promise read"
            }
            start()
        }
    }


    private fun submitRefund(
        data: JSONObject, activity: VipOrderWebActivity
    ) {
        // getJSONObject throws if "params" is missing or is not an object. The opt getters fall
        // back to "" or 0 instead. For example, a missing reason is sent as 0.
        val params = data.getJSONObject("params")
        val orderId = params.optString("orderId")
        val userName = params.optString("userName")
        val phone = params.optString("phone")
        val reason = params.optInt("reason")
        val productName = params.optString("productName")
        val suggest = params.optString("suggest")
        // This is a linear search, and the first order whose orderId equals the string wins. An
        // empty orderId matches only an order whose id is also empty.
        val order = activity.orderList().find { it.orderId == orderId }
        if (order != null) {
            orderPresenter?.requestRefund(
                order, userName, phone, productName, reason, suggest
            )
        } else {
            // When called from the bridge handler, this already runs on the UI thread, so the
            // toast shows at once.
            activity.runOnUiThread {
                showOrderNotFoundToast(
                    activity
                )
            }
        }
    }


    private fun handleBack(activity: VipOrderWebActivity) {
        activity.goBack()
    }

    private fun copyOrderId(data: JSONObject, activity: VipOrderWebActivity) {
        val params = data.getJSONObject("params")
        val orderId = params.optString("orderId")
        // The activity serves as both the context and the target. The copied text is exactly the
        // orderId string, which may be "" when the page sent none.
        activity.copyToClipboard(activity, orderId)
    }

    private fun loadMoreOrders(activity: VipOrderWebActivity) {
        // The page's load-more request is passed to the presenter's onStart.
        orderPresenter?.onStart()
    }

    private fun initOrders(activity: VipOrderWebActivity) {
        // The cache is emptied before the presenter's onStop is called. Pages that arrive
        // afterwards therefore start from an empty list.
        orderList().clear()
        orderPresenter?.onStop()
        sendAppNameToJs()
    }


    fun goBack() {
        onBackPressed()
    }


    // VipStateListener 实现

    override fun onVipChanged(isVip: Boolean) {
        // On true, the global VIP flag is set and the cache is cleared. In both branches the page
        // then gets isVip under the "refund" key.
        if (isVip) {
            VipStatus.Companion.setVip(true)
            runOnUiThread {
                showSubmitSuccessToast(this)
            }
            orderList().clear()
        } else {
            runOnUiThread { showNetworkUnstableHint(this) }
        }
        jsBridge?.sendToJs(
            "action_to_js_refund_state", JSONObject().put("refund", isVip)
        ) {}
    }


    override fun onPayStateChanged(isLoading: Boolean) {
        // The isLoading value is ignored. Every call shows the same toast.
        runOnUiThread { showRequestFailedToast(this) }
    }


    override fun onOrders(reset: Boolean, hasMore: Boolean, orders: List<VipOrder>) {
        // The page is appended whatever reset says. The whole cache is sent, not just the new
        // page. For example, pages of 10 and then 5 orders send 10 and then 15. The list goes over
        // as a JSON string nested inside the outer object.
        orderList().addAll(orders)
        val gson = Gson().toJson(orderList())
        jsBridge?.sendToJs("action_to_js_order_list", JSONObject().put("orderList", gson)) {}
        // An empty page still triggers a send with the unchanged list, and then shows the
        // no-more-records toast.
        if (orders.isEmpty()) {
            runOnUiThread { showNoMoreRecordsToast(this) }
        }
    }

    fun orderList(): MutableList<VipOrder> = orderListLazy.value
    /**
     * This reply to init_success_task sends the app_name string resource to the page.
     */
    fun sendAppNameToJs() {
        jsBridge?.sendToJs(
            "action_to_js_app_name",
            JSONObject().put("app_name", resources.getString(R.string.app_name))
        ) {}
    }


    private fun showOrderNotFoundToast(activity: VipOrderWebActivity) {
        ToastHelper.showToast(activity, "当前网络不稳定", Toast.LENGTH_SHORT)
    }

    private fun showRequestFailedToast(activity: VipOrderWebActivity) {
        ToastHelper.showToast(activity, "当前网络不稳定", Toast.LENGTH_SHORT)
    }

    private fun showSubmitSuccessToast(activity: VipOrderWebActivity) {
        ToastHelper.showToast(activity, "提交成功！", Toast.LENGTH_SHORT)
    }

    private fun showNetworkUnstableHint(activity: VipOrderWebActivity) {
        ToastHelper.showToast(activity, "当前网络不稳定", Toast.LENGTH_SHORT)
    }

    private fun showNoMoreRecordsToast(activity: VipOrderWebActivity) {
        ToastHelper.showToast(activity, "没有更多记录了", Toast.LENGTH_SHORT)
    }


    /**
     * The context is expected to be the activity itself. It is used only to open profile links.
     */
    inner class WebBrowserCallback(
        val context: Context
    ) : BrowserCallback() {

        private fun hideLoadingAndTip(activity: VipOrderWebActivity) {
            activity.loadingView?.hide()
            activity.tipText?.visibility = View.GONE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hiding waits one second after the page finishes. If loadingView is null, nothing is
            // posted, and the tip text stays visible.
            loadingView?.postDelayed(
                { hideLoadingAndTip(this@VipOrderWebActivity) }, 1000
            )
        }

        override fun onPageStarted(
            view: WebView, url: String, favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            // This is shown again on every page start, including navigations inside the web view.
            loadingView?.show()
            tipText?.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(
            view: WebView, url: String
        ): Boolean {
            // A URL from which a profile name can be parsed is opened outside the web view.
            // Returning true stops the web view from loading it. Every other URL goes to the
            // default handling.
            val profileName = ProfileLinkHelper.parseProfileName(url)
            return if (!TextUtils.isEmpty(profileName)) {
                ProfileLinkHelper.openInstagramProfile(
                    context, profileName
                )
                true
            } else super.shouldOverrideUrlLoading(view, url)
        }
    }
}
