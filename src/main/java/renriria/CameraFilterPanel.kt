/*
 * A ConstraintLayout that drives a camera shutter button and a slide-in filter browser made of a
 * category picker, a filter pager and an intensity bar. State lives in a FilterViewHelper (filter
 * list, selected index, categories) and in the flags mIsActive, mIsProgrammaticScroll and
 * mDisableNestedScroll, which let the two pagers move each other without feedback loops. showPanel
 * animates the shutter ring larger, then populateFilters attaches the adapter and slides the
 * pagers in. hidePanel hides them, shrinks the ring and calls updateShutterPreview so the shutter
 * shows the selected filter. Selection flows from selectFilter to applyFilterState, which previews
 * a filter or starts a download whose progress comes back through onFilterUpdated, onFilterFailed
 * and onMediaRemoved.
 */
package renriria

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.filter.camera.lite.R
import androidx.viewpager.widget.ViewPager
import com.bramerel.edit.free.view.FilterPager as FilterViewPager
import app.core.common.toast.ToastHelper
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2
import soldenor.oflfjased.deassof.mimerel.oflfjased.sa.AnimationHelper
import app.ui.base.util.camera.filter.FilterItemListener
import soldenor.oflfjased.deassof.mimerel.oflfjased.sa.FilterViewHelper
import soldenor.oflfjased.deassof.mimerel.oflfjased.sa.PageEventListener
import renriria.FilterCategoryRecyclerView as CategoryPicker
import soldenor.oflfjased.deassof.mimerel.oflfjased.sa.PreviewCallback
import core.editor.base.widget.progress.listener.ProgressListener
import app.editor.core.ui.filter.preview.widget.ImagePagerAdapter
import app.editor.core.ui.filter.preview.widget.ImageLoader
import app.media.image.effect.render.filter.FilterInfo
import app.editor.core.media.effect.filter.FilterManager
import com.makeramen.roundedimageview.RoundedImageView as CircleImageView

/**
 * Acts as the FilterItemListener passed to filterHelper.download. The host sets mListener for
 * preview, shutter and panel events, and uses setValueChangeListener for intensity-bar events.
 */
class CameraFilterPanel(context: Context, set: AttributeSet?) :
  ConstraintLayout(context, set), FilterItemListener {

  private val mDensity = DisplayUtils2.getDensity(context)
  /**
   * Each size is a fraction of mDensity truncated by toInt. For example, with mDensity 1000 the
   * bottom margin is 110, the ring width 80, the collapsed shutter 140, the expanded shutter 200
   * and the reset button 120.
   */
  private val mShutterMarginBottom = (0.11f * mDensity).toInt()
  /**
   * Used as the shutter's bottom margin while the panel is open, in place of mShutterMarginBottom.
   */
  private val mShutterRingWidth = (0.08f * mDensity).toInt()
  private val mShutterSize = (0.14f * mDensity).toInt()
  /**
   * Width the shutter grows to in showPanel and shrinks back from in hidePanel.
   */
  private val mShutterExpandedSize = (0.2f * mDensity).toInt()
  private val mFilterResetSize = (0.12f * mDensity).toInt()

  /**
   * The adapter built in rebuildAdapter reads this same instance, so index changes made here are
   * what the pager shows.
   */
  private val filterHelper = FilterViewHelper()
  /**
   * Receives preview, filter-selection, shutter, title and panel-closed events. Every call on it
   * is null-safe, so while it is unset those events are dropped.
   */
  var mListener: PreviewCallback? = null
  /**
   * Receives intensity-bar tracking and progress, plus the download-fraction percentages sent on
   * selection.
   */
  private var mValueChangeListener: ProgressListener? = null

  private var filterAdapter: ImagePagerAdapter? = null
  /**
   * True while a pager scroll was started by code rather than by the user. It is set by
   * scrollCategoryPicker and by the picker's onScrollStarted, and cleared when the filter pager
   * goes idle. While it is set, scrollCategoryForFilter and the drag selection in onPageScrolled
   * do nothing.
   */
  private var mIsProgrammaticScroll = false
  /**
   * Set by a touch on the filter pager and by jumpToCategory. While it is set, selectFilterIndex
   * ignores category events for an already selected category; each category onPageScrolled clears
   * it.
   */
  private var mDisableNestedScroll = false
  /**
   * True while the panel is open. showPanel and hidePanel flip it first, so repeated calls do
   * nothing and late animation callbacks can see that the panel was closed.
   */
  private var mIsActive = false

  init {
    // Inflate into this layout, then hide every filter control so that only the plain shutter is
    // visible until showPanel runs.
    LayoutInflater.from(context).inflate(com.solvidor.xprojects.R.layout.vq, this)
    findViewById<CategoryPicker?>(R.id.vp_cate_list)?.visibility = INVISIBLE
    findViewById<FilterViewPager?>(R.id.qg)?.visibility = INVISIBLE
    findViewById<ImageView?>(R.id.iv_filter_reset)?.visibility = INVISIBLE
    findViewById<CircleProgressView?>(R.id.v_shutter_progress)?.visibility = INVISIBLE
    findViewById<FilterProgressBar?>(R.id.pb_filter_progress)?.visibility = INVISIBLE
    findViewById<CircleProgressView?>(R.id.v_shutter_none)?.visibility = VISIBLE
    findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.visibility = INVISIBLE

    // The shutter ring and the reset button get their density-based sizes in code, and the shutter
    // starts collapsed at mShutterSize.
    val ringFrameParams =
      (findViewById<RingFrameLayout?>(R.id.fl_shutter)?.layoutParams as? MarginLayoutParams)?.apply {
        this.bottomMargin = mShutterMarginBottom
        this.width = mShutterSize
        this.height = mShutterSize
      }
    findViewById<RingFrameLayout?>(R.id.fl_shutter)?.layoutParams = ringFrameParams
    val resetParams =
      (findViewById<ImageView?>(R.id.iv_filter_reset)?.layoutParams as? MarginLayoutParams)?.apply {
        this.bottomMargin = 0
        this.width = mFilterResetSize
        this.height = mFilterResetSize
      }
    findViewById<ImageView?>(R.id.iv_filter_reset)?.layoutParams = resetParams

    setupListeners()
    // When the helper reports original-only, the build is deferred; showPanel checks the same
    // condition and builds then.
    if (!filterHelper.isOriginalOnly()) rebuildAdapter()
  }


  /**
   * Moves the filter pager to the first filter of a category index reported by the category
   * picker. It returns early while mDisableNestedScroll is set and the picker's category is
   * already selected, so such an event cannot override a position just set by touch or
   * jumpToCategory. A negative start means the category was not found, and nothing moves.
   */
  fun selectFilterIndex(index: Int) {
    val pager = findViewById<CategoryPicker?>(R.id.vp_cate_list)
    val currentCategory = pager?.currentItem ?: -1
    if (mDisableNestedScroll && filterHelper.isCategorySelected(currentCategory)) {
      return
    }
    val start = filterHelper.getCategoryStart(index)
    if (start > -1) {
      findViewById<FilterViewPager?>(R.id.qg)?.setCurrentItem(start, true)
    }
  }

  /**
   * Redraws the shutter for the selected filter. With no filter or one named Original, the plain
   * shutter is shown. A sourceType 0 filter loads its thumbnail from the app assets. Otherwise
   * filter.position decides which of the thumbnail, the progress ring and the plain shutter are
   * visible.
   */
  fun updateShutterPreview() {
    val filter = filterHelper.getSelectedFilter()
    if (filter == null || "Original" == filter.name) {
      findViewById<CircleProgressView?>(R.id.v_shutter_none)?.visibility = VISIBLE
      return
    }

    if (filter.sourceType == 0) {
      findViewById<CircleProgressView?>(R.id.v_shutter_progress)?.visibility = GONE
      findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.let { thumb ->
        thumb.visibility = VISIBLE
        // Uri.parse(...).path drops the scheme, so for a previewUrl of "a.png" the loader receives
        // "/android_asset/a.png".
        ImageLoader.INSTANCE.load(Uri.parse("file:///android_asset/" + filter.previewUrl).path, thumb, null)
      }
      return
    }

    when (filter.position) {
      // Positions 1 and 4 are set just before a download starts, so the ring shows the filter's
      // current progress over the thumbnail.
      1, 4 -> {
        findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.visibility = VISIBLE
        ImageLoader.INSTANCE.load(
          filter.previewUrl,
          findViewById<CircleImageView?>(R.id.iv_shutter_filter), null
        )
        findViewById<CircleProgressView?>(R.id.v_shutter_progress)?.let { progress ->
          progress.visibility = VISIBLE
          progress.setProgress(filter.progress)
        }
      }

      // Position 3 is the state onFilterFailed sets; the thumbnail is hidden and the plain shutter
      // shown.
      3 -> {
        findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.visibility = GONE
        ImageLoader.INSTANCE.load(
          filter.previewUrl,
          findViewById<CircleImageView?>(R.id.iv_shutter_filter), null
        )
        findViewById<CircleProgressView?>(R.id.v_shutter_none)?.visibility = VISIBLE
      }

      else -> {
        findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.visibility = VISIBLE
        ImageLoader.INSTANCE.load(
          filter.previewUrl,
          findViewById<CircleImageView?>(R.id.iv_shutter_filter), null
        )
        // At any other position the progress ring is hidden only when progress is not 100;
        // otherwise the ring keeps its visibility.
        if (filter.progress != 100) {
          findViewById<CircleProgressView?>(R.id.v_shutter_progress)?.visibility = GONE
        }
      }
    }
  }

  /**
   * Selects by id, then rebuilds the adapter so the pager lands on that filter, and also redraws
   * the shutter when fromUser is true. The preview and progress callbacks fire only if the filter
   * has a file path, a local path or sourceType 0, so a filter without local content is selected
   * without being previewed. An id of -1 is ignored.
   */
  fun selectFilterId(filterId: Int, fromUser: Boolean = false) {
    if (filterId == -1) return

    filterHelper.setSelectedId(filterId)
    rebuildAdapter()
    if (fromUser) updateShutterPreview()

    val selected = filterHelper.getSelectedFilter() ?: return
    val hasPath = !selected.filePath.isNullOrEmpty()
    val hasImage = selected.localPath != null

    if (hasPath || hasImage || selected.sourceType == 0) {
      mListener?.onPreviewSelected(selected)
      // The fraction is scaled and truncated; for example, 0.456 becomes 45.
      mValueChangeListener?.onProgressChanged((selected.downloadFraction * 100).toInt())
    }
  }

  /**
   * Jumps the filter pager without animation and sets the flag that makes selectFilterIndex leave
   * the new position alone. It serves as the adapter's page-selected callback and runs after
   * showPanel in setCategoryId and setFilterId.
   */
  fun jumpToCategory(category: Int) {
    mDisableNestedScroll = true
    findViewById<FilterViewPager?>(R.id.qg)?.setCurrentItem(category, false)
  }

  fun togglePanel() {
    if (mIsActive) hidePanel() else showPanel()
  }

  /**
   * rebuildAdapter closes the panel if the reloaded list is empty.
   */
  fun reload() {
    filterHelper.loadData()
    rebuildAdapter()
  }

  /**
   * Cancels any running slide animation, makes the pager visible, moves it to the helper's current
   * index and refreshes the pages. It runs when the panel is populated and again when the slide-in
   * ends.
   */
  fun refreshFilterPager() {
    val pager = findViewById<FilterViewPager?>(R.id.qg)
    if (pager != null) {
      pager.clearAnimation()
      pager.visibility = VISIBLE
      pager.setCurrentItem(filterHelper.currentIndex())
    }
    filterAdapter?.notifyDataSetChanged()
  }

  /**
   * Handles download updates: the filter is written back at its index in the helper's list and its
   * adapter page is updated. When the panel is closed the ring progress follows it. For the
   * selected filter, an open panel re-applies it through selectFilter. A closed panel redraws the
   * shutter, and at position 2 with a file path it also sends the preview. A filter not in the
   * list (index -1) is ignored.
   */
  override fun onFilterUpdated(filter: FilterInfo) {
    val index = filterHelper.indexOfFilter(filter)
    if (index == -1) return

    filterHelper.getFilters()[index] = filter
    filterAdapter?.updateState(index, filter, true)

    if (!mIsActive) {
      findViewById<CircleProgressView?>(R.id.v_shutter_progress)?.setProgress(filter.progress)
    }

    if (filterHelper.currentIndex() == index && mIsActive) {
      if (filter.position == 3) {
        findViewById<CircleProgressView?>(R.id.v_shutter_progress)?.visibility = GONE
      }
      // manual false skips the same-index early return, so the new state is applied even though
      // the index has not changed.
      selectFilter(filterHelper.currentIndex(), false)
    } else if (filterHelper.currentIndex() == index && !mIsActive) {
      updateShutterPreview()
      when (filter.position) {
        3 -> {
          findViewById<CircleProgressView?>(R.id.v_shutter_progress)?.visibility = GONE
          findViewById<CircleProgressView?>(R.id.v_shutter_none)?.visibility = VISIBLE
          findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.visibility = GONE
        }
        2 -> {
          if (filter.filePath != null) {
            mListener?.onPreviewSelected(filter)
            mValueChangeListener?.onProgressChanged((filter.downloadFraction * 100).toInt())
          }
        }
      }
    }
  }

  /**
   * Makes position the selected index and applies its state. A manual call for the index already
   * selected returns at once; the drag handler uses manual true, so repeated scroll callbacks on
   * one page apply the state only once.
   */
  fun selectFilter(position: Int, manual: Boolean = false) {
    if (manual && filterHelper.currentIndex() == position) return
    filterHelper.setSelectedIndex(position)
    val filter = filterHelper.getSelectedFilter() ?: return
    applyFilterState(filter, manual)
    mListener?.onFilterSelected(filter, position, manual, mIsActive)
  }

  /**
   * The filter acted on is the helper's selected one, and position is only passed on to the
   * listener. At position 3 with the panel open, it marks the filter as position 4, downloaded and
   * 0 progress, then starts the download with this panel as listener. With the panel closed, or at
   * any position other than 1, 3 or 4, the tap counts as a shutter click, while positions 1 and 4
   * show a toast.
   */
  fun handleFilterTap(position: Int) {
    val filter = filterHelper.getSelectedFilter() ?: return
    when (filter.position) {
      3 -> if (mIsActive) {
        filter.position = 4
        filter.downloaded = true
        filter.progress = 0
        filterHelper.download(context, filter, this)
        mListener?.onFilterSelected(filter, position, false, mIsActive)
      } else {
        mListener?.onShutterClicked()
      }

      1, 4 -> ToastHelper.showToast(context, com.solvidor.xprojects.R.string.amh)

      else -> mListener?.onShutterClicked()
    }
  }

  /**
   * The category picker's page selection scrolls the picker, its scrolling moves the filter pager,
   * and filter-page changes scroll the picker and select the filter.
   */
  private fun setupListeners() {
    findViewById<FilterProgressBar?>(R.id.pb_filter_progress)?.setProgressListener(object :
      ProgressListener {
      override fun onProgress(progress: Int) {
        // Intensity is applied to the category the picker currently shows, or to -1 when the
        // picker is not found.
        val categoryIndex = findViewById<CategoryPicker?>(R.id.vp_cate_list)?.currentItem ?: -1
        filterHelper.applyIntensity(progress.toFloat(), categoryIndex)
        mValueChangeListener?.onProgress(progress)
      }

      override fun onStartTracking() {
        mValueChangeListener?.onStartTracking()
      }

      override fun onProgressChanged(value: Int) {
        mValueChangeListener?.onProgressChanged(value)
      }
    })

    findViewById<CircleProgressView?>(R.id.v_shutter_none)?.setOnClickListener {
      mListener?.onShutterClicked()
    }
    // Routing through handleFilterTap means that a filter with a download in progress shows a
    // toast instead of firing the shutter.
    findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.setOnClickListener {
      handleFilterTap(filterHelper.currentIndex())
    }
    findViewById<CategoryPicker?>(R.id.vp_cate_list)?.mListener = object : PageEventListener {
      override fun onPageSelected(position: Int) {
        scrollCategoryPicker(position)
      }

      override fun onScrollStarted() {
        // Marks the coming movement as programmatic, so the filter pager's onPageScrolled does not
        // select filters while it happens.
        mIsProgrammaticScroll = true
      }

      override fun onPageScrolled(position: Int) {
        selectFilterIndex(position)
        mDisableNestedScroll = false
      }
    }
    findViewById<ImageView?>(R.id.iv_filter_reset)?.setOnClickListener {
      // While the panel is open, the page-change listener then selects the filter on page 0.
      findViewById<FilterViewPager?>(R.id.qg)?.setCurrentItem(0)
    }
    findViewById<FilterViewPager?>(R.id.qg)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageSelected(position: Int) {
        // Page changes while the panel is closed, such as the one from rebuildAdapter's
        // setCurrentItem, are ignored.
        if (!mIsActive) return
        scrollCategoryForFilter(position)
        selectFilter(position, false)
        filterAdapter?.notifyDataSetChanged()
      }

      override fun onPageScrollStateChanged(state: Int) {
        // Only an idle pager ends a programmatic scroll, so the flag lasts through the whole
        // settle animation.
        if (state == ViewPager.SCROLL_STATE_IDLE) mIsProgrammaticScroll = false
      }

      override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        // Selects live while the user drags, and only when no programmatic scroll is running.
        if (mIsActive && !mIsProgrammaticScroll && findViewById<FilterViewPager?>(R.id.qg)?.isUserAgent == true) {
          scrollCategoryForFilter(position)
          selectFilter(position, true)
        }
      }
    })
    // Any touch on the filter pager sets the flag, so category events stop steering the pager.
    findViewById<FilterViewPager?>(R.id.qg)?.onTouchEvent = {
      mDisableNestedScroll = true
    }
  }

  fun setRingCount(count: Int) {
    findViewById<RingFrameLayout?>(R.id.fl_shutter)?.apply {
      setRingCount(count)
    }
  }

  fun setSelectedRingCount(count: Int) {
    findViewById<RingFrameLayout?>(R.id.fl_shutter)?.apply {
      setRingSelectedCount(count)
    }
  }

  fun setValueChangeListener(l: ProgressListener) {
    mValueChangeListener = l
  }


  // Delegate filter callbacks
  override fun onFilterFailed(filter: FilterInfo?) {
    // For a known filter, a failed download resets it to position 3, 0 progress and not
    // downloaded, and then goes through onFilterUpdated so the pager and shutter show that state.
    ToastHelper.showToast(context, com.solvidor.xprojects.R.string.abs)
    if (filter != null) {
      filter.downloaded = false
      filter.progress = 0
      filter.position = 3
      onFilterUpdated(filter)
    }
  }

  /**
   * Resets the filter to position 2, not downloaded and 0 progress. If the panel is closed and
   * this filter is selected, onFilterUpdated sends a preview only when filePath is still set.
   */
  override fun onMediaRemoved(filter: FilterInfo) {
    filter.downloaded = false
    filter.progress = 0
    filter.position = 2
    onFilterUpdated(filter)
  }

  /**
   * Shows the shadow, sets the ring count to 1 and makes both shutter views clickable again.
   */
  fun enableShutter() {
    findViewById<View?>(R.id.view_shadow)?.visibility = VISIBLE
    findViewById<RingFrameLayout?>(R.id.fl_shutter)?.setRingCount(1)
    findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.setClickable(true)
    findViewById<CircleProgressView?>(R.id.v_shutter_none)?.setClickable(true)
  }

  /**
   * Disabling the shutter also closes the panel, so the filter browser is not left open.
   */
  fun disableShutter() {
    findViewById<View?>(R.id.view_shadow)?.visibility = GONE
    hidePanel()
    findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.setClickable(false)
    findViewById<CircleProgressView?>(R.id.v_shutter_none)?.setClickable(false)
  }

  // Panel visibility
  private fun showPanel(callback: (() -> Unit)? = null) {
    // The flag is set before the animation, so a second call made during it returns here. callback
    // runs at the end of the pager slide-in, and only if the panel is still open then.
    if (mIsActive) return
    mIsActive = true

    // Builds the adapter now if the constructor skipped it.
    if (filterHelper.isOriginalOnly()) rebuildAdapter()

    // Pagers are populated only once the ring has grown and its margin has moved to
    // mShutterRingWidth.
    AnimationHelper.animateSize(
      view = findViewById<RingFrameLayout?>(R.id.fl_shutter),
      fromWidth = mShutterSize, toWidth = mShutterExpandedSize,
      fromMargin = mShutterMarginBottom, toMargin = mShutterRingWidth,
      onEnd = { populateFilters(callback) }
    )
  }

  fun hidePanel() {
    // Clearing the flag first makes populateFilters and the slide-in end callback stop if they
    // arrive after the panel closed. The ring then shrinks back, and onPanelClosed is reported
    // when that finishes.
    if (!mIsActive) return
    mIsActive = false

    findViewById<CategoryPicker?>(R.id.vp_cate_list)?.let {
      it.clearAnimation(); it.visibility = INVISIBLE
    }
    findViewById<FilterViewPager?>(R.id.qg)?.let {
      it.clearAnimation(); it.visibility = INVISIBLE
    }
    findViewById<FilterProgressBar?>(R.id.pb_filter_progress)?.visibility = INVISIBLE
    findViewById<ImageView?>(R.id.iv_filter_reset)?.visibility = INVISIBLE

    updateShutterPreview()

    AnimationHelper.animateSize(
      view = findViewById<RingFrameLayout?>(R.id.fl_shutter),
      fromWidth = mShutterExpandedSize, toWidth = mShutterSize,
      fromMargin = mShutterRingWidth, toMargin = mShutterMarginBottom,
      onEnd = { mListener?.onPanelClosed() }
    )
  }

  private fun populateFilters(callback: (() -> Unit)?) {
    // Runs when the open animation ends and returns if the panel was closed in the meantime.
    if (!mIsActive) return

    findViewById<FilterViewPager?>(R.id.qg)?.setAdapter(filterAdapter)
    refreshFilterPager()
    refreshSelectedItem()

    // At index 0 or below, the category picker is hidden instead of sliding in.
    if (filterHelper.currentIndex() <= 0) {
      findViewById<CategoryPicker?>(R.id.vp_cate_list)?.visibility = GONE
      findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.visibility = GONE
    } else {
      findViewById<CategoryPicker?>(R.id.vp_cate_list)?.visibility = VISIBLE
      findViewById<CircleImageView?>(R.id.iv_shutter_filter)?.visibility = GONE
      findViewById<CategoryPicker?>(R.id.vp_cate_list)?.setAnimation(
        AnimationUtils.loadAnimation(context, com.solvidor.xprojects.R.anim.slide_right_in)
      )
    }
    findViewById<CircleProgressView?>(R.id.v_shutter_none)?.visibility = GONE
    findViewById<CircleProgressView?>(R.id.v_shutter_progress)?.visibility = INVISIBLE

    findViewById<FilterViewPager?>(R.id.qg)?.let { pager ->
      val anim = AnimationUtils.loadAnimation(context, com.solvidor.xprojects.R.anim.slide_right_in)
      anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationRepeat(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) {
          if (!mIsActive) return
          findViewById<CategoryPicker?>(R.id.vp_cate_list)?.clearAnimation()
          refreshFilterPager()
          // manual false so the current filter is applied even though its index did not change.
          selectFilter(filterHelper.currentIndex(), false)
          mListener?.onTitleDismiss()
          callback?.invoke()
        }
      })
      pager.animation = anim
    }
  }

  // Helpers
  private fun rebuildAdapter() {
    // An empty list closes the panel instead of building. A new adapter is made each time: its
    // page-selected callback runs jumpToCategory, item clicks go through handleFilterTap, and the
    // pager moves to the current index without animation.
    filterHelper.refresh()
    if (filterHelper.isEmpty2()) {
      hidePanel(); return
    }
    findViewById<CategoryPicker?>(R.id.vp_cate_list)?.setData(filterHelper.getCategories())

    val adapter = ImagePagerAdapter(filterHelper)
    adapter.setPageSelectedListener { jumpToCategory(it) }
    adapter.setItemClickListener { handleFilterTap(it) }
    filterAdapter = adapter

    findViewById<FilterViewPager?>(R.id.qg)?.let {
      it.setAdapter(filterAdapter)
      it.setCurrentItem(filterHelper.currentIndex(), false)
    }
  }

  private fun refreshSelectedItem() {
    // Applies only above index 0, to a selected filter that is not downloaded but has progress
    // 100.
    if (filterHelper.currentIndex() <= 0) return
    val filter = filterHelper.getSelectedFilter() ?: return
    if (!filter.downloaded && filter.progress == 100) {
      filterAdapter?.updateState(filterHelper.currentIndex(), filter, false)
    }
  }

  /**
   * The Original filter hides all controls and previews itself. Position 3, or position 1 below
   * 100 progress, previews the original filter. Otherwise a filter with content shows the
   * intensity bar with a restarted hide timer and the reset button, and is previewed if filePath
   * is set. A filter without content is marked position 1 and downloaded, then fetched while the
   * original is previewed; this happens only when fromProgramic, which receives selectFilter's
   * manual flag, is false.
   */
  private fun applyFilterState(filter: FilterInfo, fromProgramic: Boolean) {
    filterHelper.setSelectedId(filter.id)

    when {
      "Original" == filter.name -> {
        findViewById<CategoryPicker?>(R.id.vp_cate_list)?.visibility = INVISIBLE
        findViewById<FilterProgressBar?>(R.id.pb_filter_progress)?.visibility = INVISIBLE
        findViewById<ImageView?>(R.id.iv_filter_reset)?.visibility = INVISIBLE
        mListener?.onPreviewSelected(filter)
      }

      filter.position == 3 || (filter.position == 1 && filter.progress < 100) -> {
        findViewById<FilterProgressBar?>(R.id.pb_filter_progress)?.visibility = INVISIBLE
        findViewById<ImageView?>(R.id.iv_filter_reset)?.visibility = INVISIBLE
        findViewById<CategoryPicker?>(R.id.vp_cate_list)?.visibility = VISIBLE
        mListener?.onPreviewSelected(FilterManager.INSTANCE.originalFilter())
      }

      else -> {
        // A null filePath and an empty one both count as no path here.
        val hasPath = filter.filePath?.isEmpty() == false
        val hasImage = filter.localPath != null
        if (hasPath || hasImage || filter.sourceType == 0) {
          findViewById<FilterProgressBar?>(R.id.pb_filter_progress)?.let { bar ->
            bar.setVisibility(VISIBLE)
            bar.setProgress(filter.downloadFraction * 100)
            bar.restartHideTimer()
          }
          findViewById<ImageView?>(R.id.iv_filter_reset)?.visibility = VISIBLE
          if (filter.filePath != null) mListener?.onPreviewSelected(filter)
          findViewById<CategoryPicker?>(R.id.vp_cate_list)?.visibility = VISIBLE
        } else {
          findViewById<CategoryPicker?>(R.id.vp_cate_list)?.visibility = VISIBLE
          findViewById<ImageView?>(R.id.iv_filter_reset)?.visibility = INVISIBLE
          if (!fromProgramic) {
            filter.position = 1
            filter.downloaded = true
            filter.progress = 0
            findViewById<FilterProgressBar?>(R.id.pb_filter_progress)?.let { it.visibility = INVISIBLE; it.setProgress((filter.downloadFraction * 100)) }
            filterHelper.download(context, filter, this)
            mListener?.onPreviewSelected(FilterManager.INSTANCE.originalFilter())
          }
        }
      }
    }
  }

  /**
   * Does nothing during a programmatic scroll, when no category holds position (-1), or when the
   * picker already shows that category.
   */
  private fun scrollCategoryForFilter(position: Int) {
    if (mIsProgrammaticScroll) return
    val categoryIndex = filterHelper.findCategoryForIndex(position)
    if (categoryIndex > -1) {
      val pager = findViewById<CategoryPicker?>(R.id.vp_cate_list)
      val current = pager?.currentItem
      if (current == null || categoryIndex != current) {
        pager?.smoothScrollToPosition(categoryIndex)
      }
    }
  }

  /**
   * Scrolls the category picker to position. The flag is set first, so the filter-pager movement
   * that follows does not feed back into category changes.
   */
  private fun scrollCategoryPicker(position: Int) {
    val pager = findViewById<CategoryPicker?>(R.id.vp_cate_list)
    val current = pager?.currentItem
    if (current == null || current != position) {
      mIsProgrammaticScroll = true
      pager?.smoothScrollToPosition(position)
    }
  }

  override fun onDetachedFromWindow() {
    filterHelper.release()
    super.onDetachedFromWindow()
  }

  /**
   * Uses the first filter in list order whose categoryId matches: it selects it, opens the panel,
   * and once the pagers are populated jumps to that filter's index. A value of -1 or no match does
   * nothing.
   */
  fun setCategoryId(category: Int) {
    if (category == -1) return
    for (filter in filterHelper.getFilters()) {
      if (filter.categoryId == category) {
        selectFilterId(filter.id, true)
        val index = filterHelper.currentIndex()
        showPanel { jumpToCategory(index) }
        return
      }
    }
  }

  /**
   * Like setCategoryId but by filter id; after the jump it also hides the plain shutter.
   */
  fun setFilterId(filterId: Int) {
    if (filterId == -1) return
    selectFilterId(filterId, true)
    val index = filterHelper.currentIndex()
    showPanel {
      jumpToCategory(index)
      findViewById<CircleProgressView?>(R.id.v_shutter_none)?.visibility = GONE
    }
  }

  fun setProgressBackground(state: Int) {
    // Values other than 1 and 2 leave the background unchanged.
    when (state) {
      1 -> findViewById<FilterProgressBar?>(R.id.pb_filter_progress)?.setActiveBackground()
      2 -> findViewById<FilterProgressBar?>(R.id.pb_filter_progress)?.setNoBackground()
    }
  }

  fun consumeBackPress(): Boolean {
    // Returns false after closing an open panel, and true when the panel was already closed.
    return if (mIsActive) {
      hidePanel(); false
    } else true
  }
}
