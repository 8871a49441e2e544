/*
 * Shows one web page, whose URL arrives as the "url" extra, inside a WebView under a toolbar that
 * has only a close button. initViews logs open and show events, styles the toolbar and configures
 * the WebView settings. It also installs a client that shows a loading view while a page loads and
 * hides it 600 ms after the page finishes. Pop-up windows are redirected into the same WebView.
 * Back first walks the WebView history. onDestroy detaches the WebView and tears it down before
 * the activity's own teardown.
 */
package renriria

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import dl.base.ViewBindingActivity
import noncommercial.base.databinding.WebViewBinding
import thirdparty.ui.core.widget.webview.BaseWebViewClient
import thirdparty.ui.core.statusbar.EventLogger
import thirdparty.util.core.common.SingleClickListener
import thirdparty.util.core.common.TopBarIds
import thirdparty.util.core.common.Units
import dl.base.ColorIds
import dl.base.DrawableIds
import dl.base.StringIds

class WebActivity : ViewBindingActivity<WebViewBinding>() {

    companion object {
        /**
         * The URL travels in a Bundle under "url". If that key is missing or empty, initViews
         * loads nothing and the page stays blank.
         */
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebActivity::class.java).apply {
                putExtras(bundleOf("url" to url))
            })
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    override fun initViews(binding: WebViewBinding, savedInstanceState: Bundle?) {
        EventLogger.logOpen(this)
        EventLogger.logShow(this)
        binding.toolbar.apply {
            // The inner apply works on the value setTitle returns. So the color and the 19sp size
            // style the title text, not the toolbar.
            setTitle(TopBarIds.closeText()).apply {
                setTextColor(ContextCompat.getColor(this@WebActivity, ColorIds.nc_base_color_black))
                setTextSize(Units.sp(19f))
            }
            setTitleGravity(Gravity.CENTER_VERTICAL)
            addLeftBackImageButton().apply {
                setImageResource(DrawableIds.nc_base_ic_close_black)
                // The close button finishes the activity at once. The back key, by contrast, first
                // steps back through the WebView history.
                setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(view: View) {
                        finish()
                    }
                })
            }
        }
        binding.webView.apply {
            val settings = this.settings
            settings.javaScriptEnabled = true
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            settings.setGeolocationEnabled(false)
            settings.setSupportZoom(false)
            settings.setLoadWithOverviewMode(true)
            settings.setBuiltInZoomControls(true)
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
            // A wide viewport together with overview mode lets pages fit the screen width when
            // they first load.
            settings.setUseWideViewPort(true)
            // Multiple-window support, combined with JavaScript being allowed to open windows
            // automatically, is what routes window.open calls and new-window links to
            // onCreateWindow below.
            settings.setSupportMultipleWindows(true)
            settings.supportMultipleWindows()
            // Access to file URLs is turned off, while access to content URIs stays on.
            settings.setAllowFileAccess(false)
            settings.setPluginState(WebSettings.PluginState.ON)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setAllowContentAccess(true)
            settings.setTextZoom(100)
            settings.setCacheMode(WebSettings.LOAD_DEFAULT)
            settings.setDatabaseEnabled(true)
            settings.setDomStorageEnabled(true)
            settings.setAppCacheEnabled(true)
            // Only above JELLY_BEAN_MR1 does media playback wait for a user gesture.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                settings.mediaPlaybackRequiresUserGesture = true
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets a secure page load some insecure content, much as a
                // mobile browser would, instead of blocking all of it.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            }

            // Both overrides call super first, so BaseWebViewClient's own handling still runs
            // before the loading view changes.
            setWebViewClient(object : BaseWebViewClient(true, true) {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The loading view stays up for 600 ms after the page finishes. The next
                    // onPageStarted shows it again.
                    binding.emptyView.postDelayed({
                        binding.emptyView.hide()
                    }, 600)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.emptyView.show(
                        true,
                        getString(StringIds.nc_base_loading),
                        null,
                        null,
                        null
                    )
                }
            })
            webChromeClient = object : WebChromeClient() {
                // Pages opened in a new window are loaded into the main web view instead
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean {
                    // The child WebView is never added to the layout. It exists only to receive
                    // the new window's first navigation. shouldOverrideUrlLoading cancels that
                    // navigation and loads its URL in the main WebView instead, which it reaches
                    // through this@apply.
                    val child = WebView(view.context)
                    child.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest
                        ): Boolean {
                            this@apply.loadUrl(request.url.toString())
                            return true
                        }
                    }
                    (resultMsg.obj as WebView.WebViewTransport).webView = child
                    resultMsg.sendToTarget()
                    return true
                }
            }
        }
        intent.extras?.getString("url")?.run {
            // An empty string is skipped, so only a non-empty URL is loaded.
            if (isNotEmpty()) {
                binding.webView.loadUrl(this)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): WebViewBinding {
        return WebViewBinding.inflate(inflater)
    }


    override fun onBackPressed() {
        binding.webView.apply {
            // Back leaves the activity only when the WebView has no earlier page to return to.
            if (canGoBack()) {
                goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        binding.webView.apply {
            (parent as ViewGroup).removeView(this)
            stopLoading()
            // JavaScript is switched off before teardown so that scripts in the page being cleared
            // stop running.
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            destroy()
        }
        // super.onDestroy() runs only after the WebView has been destroyed.
        super.onDestroy()
    }

}
