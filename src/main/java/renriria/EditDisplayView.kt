/*
 * Shows a set of pages as tabs over a ViewPager inside a scroll view, with an exception layout for
 * the loading, empty, error, no-network and data states. A caller-supplied EditDisplayDataAdapter
 * provides the page count, items, view holders and tab views. rebuildPages creates one page
 * fragment per page and wires each fragment to that adapter through a child listener. Change and
 * status events travel from the data adapter through listeners into the pager adapter. A fragment
 * manager must be set before the data adapter, because a rebuild does nothing without both. When
 * the data adapter is a PhotoAdapter, ad pausing and resuming and native ad placement are routed
 * to it and to the page fragments.
 */
package renriria

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import app.ui.home.main.common.IdRes2
import app.ui.home.main.common.LayoutIds
import app.ui.home.main.common.PhotoAdapter
import com.app.editor.main.ui.display.DisplayChildListener
import com.app.editor.main.ui.display.DisplayPagerAdapter as PagerAdapter
import com.app.editor.main.ui.display.DisplayPageFragment as PhotoFragment
import com.app.editor.main.ads.nativead.NativeAdItem as NativeAd

import java.util.ArrayList

/**
 * Scrollable view hosting a TabLayout with a ViewPager of pages
 * Status Management through an exception layout
 */

class EditDisplayView: NestedScrollView {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Created by rebuildPages; until then, change and status events from the data adapter are
     * dropped.
     */
    private var pagerAdapter: PagerAdapter? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Holds one fragment per page in page order, so an index here is both the page position and
     * the tab position.
     */
    private var pageFragments: ArrayList<PhotoFragment>? = null
    private lateinit var exceptionLayout: ExceptionLayout
    private var dataAdapter: EditDisplayDataAdapter? = null


    /**
     * Acts only when the data adapter is a PhotoAdapter; otherwise page ads are left untouched.
     */
    fun pauseAllPages() {
        if (dataAdapter !is PhotoAdapter) return
        pageFragments?.forEach { it.pauseAds() }
    }

    /**
     * Resumes ads on the fragment at the selected tab index. getOrNull returns nothing when no tab
     * is selected (index -1) or the pages are not built yet, so in those cases nothing is resumed.
     */
    fun activateSelectedPage() {
        if (dataAdapter !is PhotoAdapter) return
        val fragment = pageFragments?.getOrNull(tabLayout.selectedTabPosition)
        fragment?.resumeAds()
    }
    /**
     * Each value maps one-to-one onto an ExceptionLayout state in setEditDisplayStatus.
     */
    enum class EditDisplayStatus { LOADING, EMPTY, EMPTY_NO_TRY, ERROR, NO_NET, DATA }

    /**
     * Callers implement this to feed the pages. The view installs its own change and error
     * listeners, so each adapter holds at most one of each, and a later set replaces the earlier
     * one.
     */
    abstract class EditDisplayDataAdapter {
        private var changedListener:EditDisplayDataChangedListener? = null
        private var errorListener:EditDisplayDataErrorListener? = null
        abstract fun bindViewHolder(pagePosition: Int, itemPosition: Int, holder: RecyclerView.ViewHolder)
        abstract fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        abstract fun createTabView(parent: ViewGroup, pagePosition: Int): View
        abstract fun getItemCount(pagePosition: Int): Int
        abstract fun getPageCount(): Int
        abstract fun onItemClick(pagePosition: Int, itemPosition: Int)
        abstract fun onPageDetached(pagePosition: Int)
        fun setChangedListener(listener: EditDisplayDataChangedListener) { this.changedListener = listener }
        fun setErrorListener(listener: EditDisplayDataErrorListener) { this.errorListener = listener }
        /**
         * Negative page positions are ignored, and this overload passes retainShowAds as false.
         */
        fun dispatchItemChanged(pagePosition: Int) { if (pagePosition < 0) return; changedListener?.onItemChanged(pagePosition, false) }
        fun dispatchItemChanged(pagePosition: Int, retainShowAds: Boolean) { if (pagePosition < 0) return; changedListener?.onItemChanged(pagePosition, retainShowAds) }
        /**
         * Unlike the item dispatches, this has no guard against negative page positions and passes
         * them on.
         */
        fun dispatchStatusChanged(pagePosition: Int, status: EditDisplayStatus) { errorListener?.onStatusChanged(pagePosition, status) }
        fun dispatchItemRangeChanged(pagePosition: Int, start: Int, count: Int) { if (pagePosition < 0) return; changedListener?.onItemRangeChanged(pagePosition, start, count) }
        /** An item (of the given view type) was taken out of the page's list: the page is redrawn. */
        fun onItemRemoved(pagePosition: Int, itemPosition: Int, viewType: Int) { dispatchItemChanged(pagePosition, false) }

        interface EditDisplayDataErrorListener { fun onStatusChanged(pagePosition: Int, status:EditDisplayStatus) }
        interface EditDisplayDataChangedListener { fun onItemChanged(pagePosition: Int, retainShowAds:Boolean);fun onItemRangeChanged(pagePosition: Int, start: Int, count: Int);   }
    }

    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    /**
     * Inflates the layout into this view, then adds a ViewPager built in code to the container, so
     * the pager is not part of the layout file.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutIds.view_edit_display_layout, this)
        val mLinearLayout = findViewById<LinearLayout>(IdRes2.ll_container)!!
        exceptionLayout = findViewById(IdRes2.exception_layout)!!
        tabLayout = findViewById(IdRes2.tablayout)!!
        viewPager = ViewPager(context)
        // A view built in code has no id; a generated id, unique in the app, lets the pager be
        // found by id and keep its saved state.
        viewPager.id = View.generateViewId()
        val mLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
        viewPager.layoutParams = mLayoutParams
        mLinearLayout.addView(viewPager)
        // The view starts in the loading state until data arrives or a status is set.
        setEditDisplayStatus(EditDisplayStatus.LOADING)
        // Stretches the content to the visible height, so the MATCH_PARENT pager gets a real
        // height inside the scroll view.
        isFillViewport = true
    }

    /**
     * Stores the adapter, connects its events to the pager adapter and rebuilds the pages at once.
     * If no fragment manager is set yet, the rebuild returns early and must be called again later.
     */
    fun setEditDisplayAdapter(adapter: EditDisplayDataAdapter) {
        this.dataAdapter = adapter
        adapter?.setChangedListener(object : EditDisplayDataAdapter.EditDisplayDataChangedListener {
            override fun onItemChanged(pagePosition: Int, retainShowAds: Boolean) {
                pagerAdapter?.dispatchItemChanged(pagePosition, retainShowAds)
            }

            override fun onItemRangeChanged(pagePosition: Int, start: Int, count: Int) {
                pagerAdapter?.dispatchItemRangeChanged(pagePosition,start,count)
            }
        })
        adapter?.setErrorListener(object : EditDisplayDataAdapter.EditDisplayDataErrorListener {
            override fun onStatusChanged(pagePosition: Int, status: EditDisplayStatus) {
                pagerAdapter?.setPageState(pagePosition, status)
            }
        })
        rebuildPages()
    }

    fun setEditDisplayStatus(status: EditDisplayStatus) {
        when (status) {
            EditDisplayStatus.LOADING -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING)
            EditDisplayStatus.EMPTY -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY)
            EditDisplayStatus.EMPTY_NO_TRY -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY_NO_TRY)
            EditDisplayStatus.ERROR -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.ERROR)
            EditDisplayStatus.NO_NET -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.NO_NET)
            EditDisplayStatus.DATA -> exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.DATA)
        }
    }

    fun setFragmentManager(manager: FragmentManager) { this.fragmentManager = manager }

    /**
     * The layout switches to loading before the caller's listener runs, and the caller receives
     * this view as the clicked view.
     */
    fun setReloadOnclickListener(onClickListener: OnClickListener) {
        exceptionLayout.setReloadOnclickListener(object : ExceptionLayout.ReloadListener {
            override fun onReloadClick() {
                exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.LOADING)
                onClickListener.onClick(this@EditDisplayView)
            }
        })
    }

    /**
     * Needs both a data adapter and a fragment manager, and otherwise does nothing. Each call
     * builds a new fragment list; for example, a page count of 3 gives fragments with index 0, 1
     * and 2, plus three tabs.
     */
    fun rebuildPages() {
        val adapter = dataAdapter ?: return
        val fm = fragmentManager ?: return
        pageFragments = ArrayList()
        val pageCount = adapter.getPageCount()
        for (i in 0 until pageCount) {
            // The switch to DATA happens inside the loop, so a page count of zero leaves the
            // current status showing.
            setEditDisplayStatus(EditDisplayStatus.DATA)
            val fragment = PhotoFragment()
            // The fragment reads its page index from its arguments
            val bundle = Bundle()
            bundle.putInt("index_id", i)
            fragment.arguments = bundle
            // The callbacks read the dataAdapter field when they are called, not the adapter
            // present at build time, so a later adapter receives calls from existing fragments.
            fragment.setChildListener(object : DisplayChildListener {
                override fun getPageItemCount(pagePosition: Int): Int {
                    // With no adapter, a page reports zero items.
                    return dataAdapter?.getItemCount(pagePosition) ?: 0
                }

                override fun onPageLoadRequested(pagePosition: Int) {
                    dataAdapter?.onPageDetached(pagePosition)
                }

                override fun bindViewHolder(pagePosition: Int, itemPosition: Int, holder: RecyclerView.ViewHolder) {
                    dataAdapter?.bindViewHolder(pagePosition, itemPosition, holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    return dataAdapter!!.createViewHolder(parent, viewType)
                }

                override fun onItemClicked(pagePosition: Int, itemPosition: Int) {
                    dataAdapter?.onItemClick(pagePosition, itemPosition)
                }

                override fun onNativeAdInserted(pagePosition: Int,itemPosition: Int,nativeAd: NativeAd, updateUi: Boolean) {
                    if (dataAdapter is PhotoAdapter) {
                        (dataAdapter as PhotoAdapter).insertNativeAd(pagePosition,itemPosition,nativeAd,updateUi)
                    }
                }

                // A PhotoAdapter decides the view type for each position; any other adapter gets
                // -1 for every item.
                override fun getItemViewType(
                    pagePosition: Int,
                    itemPosition: Int
                ): Int {
                    if (dataAdapter is PhotoAdapter) {
                        return (dataAdapter as PhotoAdapter).setNativeAdPosition(pagePosition,itemPosition)
                    }
                    return -1
                }

                override fun onNativeAdUpdated(
                    pagePosition: Int,
                    itemPosition: Int,
                    nativeAd: NativeAd
                ) {
                    if (dataAdapter is PhotoAdapter) {
                        (dataAdapter as PhotoAdapter).setNativeAd(pagePosition,itemPosition,nativeAd)
                    }
                }

            })
            pageFragments?.add(fragment)
            tabLayout.addTab(tabLayout.newTab())
        }
        // Links the tabs without auto refresh. Once the adapter is set below, the TabLayout fills
        // its tabs from the pager adapter, so the custom tab views are applied after that, by page
        // index.
        tabLayout.setupWithViewPager(viewPager,false)
        pagerAdapter = PagerAdapter(pageFragments!!, fm)
        viewPager.adapter = pagerAdapter
        for (i in 0 until pageCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.customView = dataAdapter?.createTabView(tabLayout, i)
        }
        // On each selection, every page's ads are paused, without the PhotoAdapter check that
        // pauseAllPages makes, and then only the selected page is resumed.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pageFragments?.forEach { it.pauseAds() }
                activateSelectedPage()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}
