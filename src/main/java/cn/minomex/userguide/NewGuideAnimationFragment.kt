/*
 * Shows a horizontal guide pager whose pages change only through the next button, then opens the
 * purchase screen of the hosting VipBuyActivity. initView runs from onViewCreated and wires up the
 * skip button, the RecyclerView and the next button. pageIndex is the shared state. The next
 * handler increments it, passes it to the adapter, scrolls the pager and moves the point
 * indicator. The skip handler sends it with its tracking event. If the host is not a
 * VipBuyActivity, skip and finish only track.
 */
package cn.minomex.userguide

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.filter.camera.lite.R
import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager
import com.bramerel.edit.free.vip.VipBuyActivity
import com.solvidor.xprojects.R as AppR
import app.main.base.common.BannerAdapter2.EventTracker
import app.common.base.ui.ViewFragment
import thirdparty.util.core.common.SingleClickListener
import app.ui.guide.adapter.GuideAdapter as NewGuideAnimationAdapter
import app.ui.guide.model.LottieSource as GuideItem
import renriria.PointIndicator

class NewGuideAnimationFragment : ViewFragment() {

    companion object {
        private const val DEBUG = false
    }

    /**
     * Zero-based index of the page on screen; it only grows, by one per next click, and stops at
     * pageList.size - 1.
     */
    private var pageIndex = 0

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Starts loading the rewarded ad as soon as the guide is built.
        NewcomerGuideAdsManager.INSTANCE.preloadExperienceNewcomerBenefitsRewardedAd()
        // There are two entries, so the first next click moves from index 0 to 1 and the second
        // click ends the guide.
        val pageList = listOf(
            GuideItem("vip_i", AppR.raw.u, AppR.drawable.apm, AppR.string.a8q, AppR.string.a8p),
            GuideItem("vip_i", AppR.raw.u, AppR.drawable.apo, AppR.string.a8u, AppR.string.a8t)
        )

        view?.findViewById<TextView>(R.id.mBtnSkip)?.setOnClickListener {
            if (DEBUG) Log.e("NewGA->", "initView: 点击跳过")
            EventTracker.track("跳过", null, null, pageIndex.toString())
            (activity as? VipBuyActivity)?.showBuyFragment()
        }
        view?.findViewById<RecyclerView>(R.id.guide_recycle)?.let { recycler ->
            recycler.adapter = NewGuideAnimationAdapter(pageList)
            recycler.layoutManager = object : LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false) {
                override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                    val linearSmoothScroller = object : LinearSmoothScroller(recycler.context) {
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            // This is milliseconds per pixel. At 480 dpi that is 0.25 ms, so a
                            // 1080-pixel page takes about 270 ms, slower than the library default
                            // of 25 divided by densityDpi.
                            return 120f / displayMetrics.densityDpi
                        }
                    }
                    linearSmoothScroller.targetPosition = position
                    startSmoothScroll(linearSmoothScroller)
                }

                // Always reports horizontal scrolling, so the programmatic smooth scroll can still
                // move the pages.
                override fun canScrollHorizontally(): Boolean {
                    return true
                }
            }
            // Swallow touches so pages only change through the "next" button
            recycler.setOnTouchListener { _, _ ->
                if (DEBUG) Log.e("NewGA->", "onTouch: 屏蔽")
                true
            }
        }
        view?.findViewById<TextView>(R.id.next)?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // With two pages, only index 0 enters this branch. At index 1 the else branch ends
                // the guide.
                if (pageIndex < pageList.size -1) {
                    if (DEBUG) Log.e("NewGA->", "initView: 当前动画为 $pageIndex")
                    when(pageIndex) {
                        0 -> EventTracker.track("AI换脸动画引导1", null, null, "下一步")
                        1 -> EventTracker.track("唱歌照片引导2", null, null, "下一步")
                    }
                    val adapter = (view?.findViewById<RecyclerView>(R.id.guide_recycle)?.adapter as NewGuideAnimationAdapter)
                    // The pre-increment means the adapter, the scroll and the indicator all get
                    // the new index.
                    adapter.setCurrentPosition(++pageIndex)
                    view?.findViewById<RecyclerView>(R.id.guide_recycle)?.smoothScrollToPosition(pageIndex)
                    view?.findViewById<PointIndicator>(R.id.points)?.setSelectPoint(pageIndex)
                } else {
                    if (DEBUG) Log.e("NewGA->", "initView: 动画引导结束，打开vip页")
                    EventTracker.track("时光相机引导3", null, null, "下一步")
                    (activity as? VipBuyActivity)?.showBuyFragment()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Tracks the first guide page on every resume, whatever pageIndex is.
        EventTracker.trackPage("AI换脸动画引导1")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the view tree, which exists by the time onViewCreated runs.
        initView()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // initView looks up all of its views in this layout.
        setContentLayout(AppR.layout.b1)
    }

}
