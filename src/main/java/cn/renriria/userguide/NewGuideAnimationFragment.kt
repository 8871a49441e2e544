/*
 * Shows a three-page horizontal guide in a RecyclerView that moves only through a "next" button.
 * Touches on the list are consumed, so the button handler is the only path here that changes
 * pages. Each press reports an event through idesdo.ofasol, increments pageIndex, passes the new
 * index to the adapter, smooth-scrolls the list and updates the PageNumberPoint indicator. On the
 * last page, a press instead reports a final event and calls fdffff if the host activity is a
 * VipBuyActivity. initView runs from onViewCreated because it finds child views through view.
 */
package cn.renriria.userguide

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager
import com.bramerel.edit.free.vip.VipBuyActivity
import com.solvidor.xprojects.R
import soldenor.welmelia.deassof.deassof.mimerel_2
import soldenor.sa.deassof.mimerel.ffwwjiioo.idesdo
import soldenor.sa.deassof.wsjsd.jijddfowd_2
import welmelia.idesdo.fofaad.lfolfow.deassof

class NewGuideAnimationFragment : jijddfowd_2() {
    /**
     * Index of the page now shown, starting at 0; the click handler keeps the adapter, the scroll
     * position and the indicator in step with it.
     */
    var pageIndex = 0
    override fun df(savedInstanceState: Bundle?) {
        super.df(savedInstanceState)
        jejlswoii(R.layout.b2)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        NewcomerGuideAdsManager.mimerel()
        // Three entries, so valid indexes run from 0 to 2; the first and third use the same
        // "vip_i" key and raw resource.
        val guideAnimList = listOf(
            deassof("vip_i", R.raw.s, R.drawable.af1, R.string.xl, R.string.xk),
            deassof("anim", R.raw.n, R.drawable.af2, R.string.xn, R.string.xm),
            deassof("vip_i", R.raw.s, R.drawable.af3, R.string.xp, R.string.xo),
        )
        var guideRecycle = view?.findViewById<RecyclerView>(com.filter.camera.lite.R.id.guide_recycle)
        guideRecycle?.let {
            it.adapter = welmelia.idesdo.fofaad.fsoeoj.deassof(guideAnimList)
            it.layoutManager = GuideLayoutManager(it, it.context)
            // Swallow touches so pages only change through the "next" button
            it.setOnTouchListener { v, event ->
                if (DEBUG) {
                    android.util.Log.e("NewGA->", "onTouch: 屏蔽")
                }
                // Returning true consumes every touch event, so the list never scrolls or flings
                // from touch.
                true
            }
        }
        view?.findViewById<TextView>(com.filter.camera.lite.R.id.next)?.setOnClickListener(object : mimerel_2() {
            override fun idesdo(v: View?) {
                // With three pages this branch runs for pageIndex 0 and 1; a press at index 2
                // falls to the else branch.
                if (pageIndex < guideAnimList.size - 1) {
                    if (DEBUG) {
                        android.util.Log.e("NewGA->", "initView: 当前动画为 $pageIndex")
                    }
                    // Only indexes 0 and 1 reach this point, so each gets its own event name.
                    when (pageIndex) {
                        0 -> idesdo.ofasol("AI换脸动画引导1", nxt = "下一步")
                        1 -> idesdo.ofasol("唱歌照片引导2", nxt = "下一步")
                    }
                    (view?.findViewById<RecyclerView>(com.filter.camera.lite.R.id.guide_recycle)?.adapter as welmelia.idesdo.fofaad.fsoeoj.deassof).lfwoliwl(++pageIndex)
                    // ++pageIndex above has already advanced the index, so a press on page 0
                    // scrolls to position 1 and selects indicator point 1.
                    view?.findViewById<RecyclerView>(com.filter.camera.lite.R.id.guide_recycle)?.smoothScrollToPosition(pageIndex)
                    view?.findViewById<PageNumberPoint>(com.filter.camera.lite.R.id.points)?.setSelectPoint(pageIndex)
                } else {
                    if (DEBUG) {
                        android.util.Log.e("NewGA->", "initView: 动画引导结束，打开vip页")
                    }
                    idesdo.ofasol("时光相机引导3", nxt = "下一步")
                    // The cast below runs only when the host activity is a VipBuyActivity;
                    // otherwise the last press just reports the event.
                    if (activity != null && this@NewGuideAnimationFragment.activity != null && this@NewGuideAnimationFragment.activity is VipBuyActivity) {
                        (this@NewGuideAnimationFragment.activity as VipBuyActivity).fdffff()
                    }
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Reports the first page's event on every resume, whatever pageIndex is.
        idesdo.jasodso("AI换脸动画引导1")
    }

    companion object {
        /**
         * Set to true to turn on the Log.e calls in the touch and click handlers.
         */
        private const val DEBUG = false

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getView is non-null from this point, and initView relies on that for all its lookups.
        initView()
    }


}
