/*
 * Shows a screen of options, each reported to StatsLogger under "unload_page" before it acts:
 * clearing cache, closing some ads, trying new content, making a cutout, or opening a dialog.
 * onCreate lays out the views and coloured labels, wires the buttons, then fills a paged carousel
 * from cached promotions. When the cache holds no banners, a retry button and a no-network label
 * appear instead. Tapping retry forces a promotion load whose callback either rebuilds the pages
 * or re-enables the button. loadPages splits the banner list into pages, and bindPages hands them
 * to the pager adapter and the dot indicator.
 */
package renriria

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.camera.core.base.BaseActivity
import app.camera.core.main.dialog.FreeAdvertisingDialog
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2
import core.base.app.stat.StatReporter as StatsLogger
import app.camera.core.util.ToastUtils
import app.statusbar.core.SystemBarStyler
import app.screen.util.StatusBarHelper
import app.gallery.core.media.model.AdConfig
import app.media.core.ui.ActivityRouter
import app.home.feature.impl.misc.AdOverlayController
import app.home.feature.impl.misc.OverlayAdLoader
import app.feature.home.ui.model.PosterSection as PromotionPage
import app.home.feature.impl.misc.FeedNativeAdController
import app.home.feature.impl.misc.UrlResultListener
import app.feature.main.home.ui.widget.banner.BannerUtils2
import app.feature.home.ui.promo.poster.banner.adapter.PosterPagerAdapter as PromotionPagerAdapter
import app.media.core.ui.promo.wall.page.indicator.IndicatorOptionsFactory
import app.home.feed.activity.promotion.data.PromotionBanner
import com.app.camera.lite.business.promotion.PromotionManager
import com.filter.camera.lite.R
import com.bramerel.edit.free.CameraApp

class UnloadActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return com.solvidor.xprojects.R.layout.bq
    }

    /**
     * initViews runs first, so the pager already has its page listener and the indicator its
     * options by the time loadPages binds pages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        bindClickListeners()
        loadPages()
        StatsLogger.logShow("unload_page")
    }

    override fun configureStatusBar() {
        val builder = SystemBarStyler.with(this)
        builder.statusBarColor(com.solvidor.xprojects.R.color.sm)
        builder.statusBarDarkFont(false)
        builder.navigationBarColor(org.lorvaria.mediation.ssp.R.color.colorAccent)
        builder.navigationBarDarkIcon(false)
        builder.init()
    }

    /**
     * Every lookup uses !!, so each of these ids must exist in the layout from getLayoutId, or
     * onCreate throws a NullPointerException.
     */
    fun bindClickListeners() {
        findViewById<TextView>(R.id.tvCleanCache)!!.setOnClickListener { view ->
            onCleanCacheClick(view)
        }
        findViewById<TextView>(R.id.tvTry)!!.setOnClickListener { view ->
            onTryClick(view)
        }
        findViewById<TextView>(R.id.tvContinueUnInstall)!!.setOnClickListener { view ->
            onContinueUninstallClick(
                view
            )
        }
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener { view ->
            onBackClick(
                view
            )
        }
        findViewById<TextView>(R.id.tvCloseAd)!!.setOnClickListener { view ->
            onCloseAdClick(
                view
            )
        }
        findViewById<TextView>(R.id.tvCut)!!.setOnClickListener { view -> onCutClick(view) }
        findViewById<TextView>(R.id.tvRetry)!!.setOnClickListener { view ->
            onRetryClick(
                view
            )
        }
    }

    private fun onCleanCacheClick(view: View) {
        StatsLogger.logClick("unload_page", null, null, "clear")
        // Hands off to the entry activity with the shortcutTag extra set to shortCleanup, then
        // finishes so this screen is not left on the back stack.
        val intent = Intent(this, ActivityRouter.getEntryActivityClass())
        intent.putExtra("shortcutTag", "shortCleanup")
        this.startActivity(intent)
        finish()
    }

    private fun onContinueUninstallClick(view: View) {
        StatsLogger.logClick("unload_page", null, null, "unload")
        // Unlike the other actions, this one leaves the screen open and shows the dialog over it
        // through the support fragment manager.
        FreeAdvertisingDialog().showIfAbsent(supportFragmentManager)
    }

    private fun onTryClick(view: View) {
        StatsLogger.logClick("unload_page", null, null, "try")
        ToastUtils.show(this, "又上线了一大波新内容，快去发现吧！")
        finish()
    }

    private fun onBackClick(view: View) {
        StatsLogger.logClick("unload_page", null, null, "back")
        finish()
    }

    private fun onCloseAdClick(view: View) {
        StatsLogger.logClick("unload_page", null, null, "off_ad")
        ToastUtils.show(this, "已关闭部分广告，VIP可以关更多广告哦，快去畅玩吧！")
        finish()
    }

    private fun onCutClick(view: View) {
        StatsLogger.logClick("unload_page", null, null, "make")
        openMediaSelect()
    }

    private fun onRetryClick(view: View) {
        StatsLogger.logClick("unload_page", null, null, "retry")
        // The enabled check drops taps that arrive while a load is still pending.
        if (!view.isEnabled) {
            return
        }
        // Disabling the button keeps repeated taps from starting more requests while one is
        // pending. loadPages turns it back on when the banner list is still empty, and so does a
        // failed request.
        loadPromotion()
        view.isEnabled = false
    }

    fun openMediaSelect() {
        // Passes a freshly built AdConfig to the media picker, and the state, listener and filler
        // objects are new instances on each call, so nothing carries over between launches.
        MediaSelectActivity.launcher.start(this, AdConfig.Builder().apply {
            setSkippable(true)
            setAutoRefresh(true)
            setFormat(UrlResultListener("cutout", false))
            setTitle("cutout")
            setClickable(true)
            setState(AdOverlayController())
            setListener(FeedNativeAdController())
            setFiller(OverlayAdLoader())
            setMaxHeight(4)
        }.build())
    }

    fun initViews() {
        val tvCut = findViewById<TextView>(R.id.tvCut)!!
        if (tvCut.visibility == View.VISIBLE) {
            //展示量
            StatsLogger.logShow("unload_page", null, "make")
        }
        val statusBar = findViewById<Space>(R.id.statusBar)
        StatusBarHelper.setStatusBarView(this, statusBar)
        //屏幕高宽比达到2及以上时调整留白
        if (DisplayUtils.getScreenHeight(this) / DisplayUtils.getScreenWidth(this) > 1) {
            // Integer division truncates, so a 2340x1080 screen gives 2 and turns on the 85dp
            // spacer and the 50dp top margin, while 1920x1080 gives 1 and keeps the default
            // layout.
            val space = findViewById<androidx.legacy.widget.Space>(R.id.space)!!
            space.visibility = View.VISIBLE
            findViewById<androidx.legacy.widget.Space>(R.id.space)!!.layoutParams.height =
                DisplayUtils2.dpToPx(this, 85f).toInt()

            val llp1 = findViewById<View>(R.id.view1)!!.layoutParams as ConstraintLayout.LayoutParams
            llp1.topMargin = DisplayUtils2.dpToPx(this, 50f).toInt()
        }

        val stringBuilder = SpannableStringBuilder("预计释放60%占用空间")
        val redSpan = ForegroundColorSpan(Color.parseColor("#FF0000"))
        // Indices 4 to 7, end exclusive, cover the three characters of 60%, so only the percentage
        // is drawn red.
        stringBuilder.setSpan(redSpan, 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvCleanCacheTips)!!.text = stringBuilder

        val stringBuilder2 = SpannableStringBuilder("屏蔽100%非核心广告")
        val redSpan2 = ForegroundColorSpan(Color.parseColor("#FF0000"))
        // Range 2 to 6 colours the four characters of 100% and leaves the rest of the label
        // unchanged.
        stringBuilder2.setSpan(redSpan2, 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvAdTips)!!.text = stringBuilder2


        // The pager and indicator are nullable lookups, so a layout without them skips the
        // listener and the options without error.
        val vpPlay: WrapHeightViewPager? = findViewById(R.id.vpPlay)
        setupPageListener(vpPlay)
        //设置轮点
        val indicatorPlay: IndicatorView? = findViewById(R.id.indicatorPlay)
        indicatorPlay?.setIndicatorOptions(IndicatorOptionsFactory.create(this))

    }


    fun setupPageListener(vpPlay: WrapHeightViewPager?) {
        vpPlay?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each page change moves the indicator dot and logs a slide event, while the two
            // scroll callbacks are left empty.
            override fun onPageSelected(position: Int) {
                findViewById<IndicatorView>(R.id.indicatorPlay)?.onPageSelected(position);
                StatsLogger.logClick("unload_page", null, null, "slide")
            }

        })
    }


    /**
     * The callback gets a success flag: on true it rebuilds the pages from the refreshed cache,
     * and on false it re-enables retry so the user can try again. Any exception thrown by the call
     * itself is swallowed.
     */
    fun loadPromotion() {
        //请求推广数据
        try {
            PromotionManager.forceLoadPromotions(CameraApp.instance()) {
                if (it) {
                    loadPages()
                } else {
                    findViewById<TextView>(R.id.tvRetry)!!.isEnabled = true
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }


    /**
     * When no banners are cached, this shows retry and the no-network label, enables retry and
     * returns without touching the pager, so any pages bound earlier stay in place.
     */
    fun loadPages() {
        val promotionBanner: List<PromotionBanner>? =
            PromotionManager.getCachedPromotions(11)
        if (promotionBanner.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvRetry)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRetry)!!.isEnabled = true
            findViewById<TextView>(R.id.tvNoNetwork)!!.visibility = View.VISIBLE
            return
        } else {
            findViewById<TextView>(R.id.tvRetry)!!.visibility = View.GONE
            findViewById<TextView>(R.id.tvNoNetwork)!!.visibility = View.GONE
        }

        // The value returned here is used as the number of banners per page. It must be positive,
        // since the division and remainder below would throw on zero.
        val oldItemWight = BannerUtils2.getCornerRadius()
        val pageList: ArrayList<PromotionPage> = ArrayList()
        //分页
        val pages =
            promotionBanner?.size?.rem(oldItemWight)
        // The page count is the number of whole pages plus one for any leftover: 7 banners at 3
        // per page gives 7/3 = 2 with remainder 1, so no becomes 3. A remainder is always below
        // its divisor, so the compareTo test only unwraps the nullable value.
        var no = promotionBanner.size / oldItemWight
        if (pages != 0 && pages?.compareTo(oldItemWight)!! < 0) {
            no++
        }
        if (no > 0) {
            var position = 0
            for (pageIndex in 0 until no) {
                val pageModel =
                    PromotionPage()
                // The last page takes everything from position to the end, so with 7 banners at 3
                // per page the pages hold indices 0-2, 3-5 and 6.
                if (pageIndex == no - 1) {
                    pageModel.setItems(promotionBanner.subList(position, promotionBanner.size))
                    position = promotionBanner.size - 1
                } else {
                    // Earlier pages end at pageIndex times the page size plus the page size, which
                    // equals position plus the page size, because position grows by that same
                    // step.
                    pageModel.setItems(
                        promotionBanner.subList(
                            position,
                            pageIndex * oldItemWight + oldItemWight
                        )
                    )
                    position += oldItemWight
                }
                pageList.add(pageModel)
            }

        }
        bindPages(pageList)
    }

    /**
     * Builds a new adapter on each call, so a successful retry replaces the old pages rather than
     * adding to them. The lambda given to the adapter closes this screen when the adapter invokes
     * it.
     */
    fun bindPages(pageList: List<PromotionPage>) {
        val oldItemList = pageList!!
        if (oldItemList.isEmpty()) {
            findViewById<WrapHeightViewPager>(R.id.vpPlay)?.visibility = View.GONE
        }
        findViewById<WrapHeightViewPager>(R.id.vpPlay)?.visibility = View.VISIBLE
        val pagerAdapter =
            PromotionPagerAdapter(
                true,
                oldItemList
            ){
                finish()
            }
        findViewById<WrapHeightViewPager>(R.id.vpPlay)?.adapter = pagerAdapter
        // Resizes the indicator to the page count, redraws it and selects the first dot to match
        // the pager, which starts again at page 0 after a new adapter is set.
        findViewById<IndicatorView>(R.id.indicatorPlay)?.mIndicatorOptions?.setPageSize(oldItemList.size)
        findViewById<IndicatorView>(R.id.indicatorPlay)?.notifyDataChanged()
        findViewById<IndicatorView>(R.id.indicatorPlay)?.onPageSelected(0)
    }
}
