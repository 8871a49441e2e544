/*
 * Provides a custom age slider that wraps a SeekBar and moves a floating bubble, holding an image
 * and an age label, along with the thumb. initViews inflates the layout, derives the pixel step
 * per progress unit, installs the progress listener through syncSeekBar, and routes touches from
 * the container to the bar. Each progress change is mapped to an age band: it picks a
 * gender-specific image, sets the label, notifies mOptProgressListener and shifts the bubble's
 * left margin. maxMargin stays 0 until the first layout pass, and until then the bubble's margin
 * is not clamped. setAgeAndGender stores the gender read by the listener and moves the bar to a
 * preset band.
 */
package renriria

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import app.camera.core.data.changeface.Drawables
import app.camera.core.data.changeface.LayoutIds
import app.core.common.ui.res.Strings
import app.core.common.ui.res.ViewIds
import core.feature.editor.common.util.DimensionUtils

class AgeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Mirror of the SeekBar's value, overwritten on every onProgressChanged.
     */
    private var progress = 0
    /**
     * Largest left margin that keeps mContent inside mRootView. It is 0 until the first global
     * layout, and 0 disables the clamp.
     */
    private var maxMargin = 0
    private lateinit var mIvImage: ImageView
    private lateinit var mContainer: View
    private lateinit var mTvNum: TextView
    /**
     * Pixels of bubble offset per progress unit, used as leftMargin = progress * unitWidth.
     */
    private var unitWidth = 0
    private lateinit var mRootView: View
    private lateinit var mSeekBar: SeekBar
    private lateinit var mContent: FrameLayout
    var mOptProgressListener: OnAgeChangedListener? = null
    /**
     * Only "male" or "female" change the image. Any other value, including null, leaves the
     * current image in place while the label still updates.
     */
    private var gender: String? = null

    init {
        initViews()
        // This runs after initViews, so it changes only the field and not the bar's displayed
        // position.
        progress = 10
    }

    private fun initViews() {
        inflate(context, LayoutIds.layout_custom_seek_bar, this)
        mIvImage = findViewById(ViewIds.iv_image)!!
        mTvNum = findViewById(ViewIds.tv_num)!!
        mSeekBar = findViewById(ViewIds.seek_bar)!!
        mContainer = findViewById(ViewIds.fl_container)!!
        mContent = findViewById(ViewIds.fl_content)!!
        mRootView = findViewById(ViewIds.root_view)!!


        val screenWidth: Int? = resources.displayMetrics?.widthPixels
        if (screenWidth != null) {
            // Splits the screen width, less 40dp, into 100 steps. For example, with a width of
            // 1080 px and 40dp equal to 120 px, (1080 - 120) / 100 gives 9 px per unit.
            unitWidth = (((screenWidth - DimensionUtils.dpToPx(context, 40f))) / (100)).toInt()
        }

        // Must run after the views are bound, because it reads mSeekBar and mContent.
        syncSeekBar()
        mContainer.setOnTouchListener(object : OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // rawX/rawY are screen coordinates, matching the screen-based rect that
                        // isTouchInside builds. Returning false on ACTION_DOWN means the container
                        // does not receive the rest of that gesture.
                        if (!isTouchInside(mContent, event.rawX.toInt(), event.rawY.toInt())) {
                            return false // 不是触摸内容区域，不处理事件
                        }
                        // Forwards the event so that dragging anywhere in the container drives the
                        // real SeekBar.
                        mSeekBar.onTouchEvent(event)
                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        mSeekBar.onTouchEvent(event)
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        mSeekBar.onTouchEvent(event)
                        true
                    }
                    else -> true
                }
            }
        })

        mRootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself first so the measurement runs only once, after widths are known.
                mRootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val rootWidth = mRootView.width
                // For example, a root 1000 px wide and content 200 px wide give a maxMargin of
                // 800.
                maxMargin = rootWidth - mContent.width
            }
        })
    }

    /**
     * Only ages 10 and 60 are mapped. Other ages only store the gender, and the position and image
     * stay as they were.
     */
    fun setAgeAndGender(age: Int, gender: String?) {
        this.gender = gender
        if (gender == "male") {
            when(age){
                10-> {
                    // 14 is the lowest value of the 14..22 band, so the listener labels it as age
                    // 10.
                    mSeekBar.progress = 14
                    mIvImage.setImageResource(Drawables.icon_young_male_10)
                }
                60-> {
                    // 60 lies in the 59..67 band, which the listener labels as age 60.
                    mSeekBar.progress = 60
                    mIvImage.setImageResource(Drawables.icon_young_male_60)
                }
            }
        } else if (gender == "female") {
            when(age){
                10-> {
                    mSeekBar.progress = 14
                    mIvImage.setImageResource(Drawables.icon_young_female_10)
                }
                60-> {
                    mSeekBar.progress = 60
                    mIvImage.setImageResource(Drawables.icon_young_female_60)
                }
            }
        }
    }

    private fun syncSeekBar() {
        // Set before the listener is attached, so this initial value does not trigger an age
        // callback.
        mSeekBar.progress = progress
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                this@AgeSeekBar.progress = progress

                // Values 0..5 are pushed up to 6. That call re-enters this method with 6, which
                // lands in the "5" band, so the bubble never rests below it.
                if (this@AgeSeekBar.progress in 0..5) {
                    mSeekBar.setProgress(6)
                } else if (this@AgeSeekBar.progress in 6..13) {
                    if (gender == "male") mIvImage.setImageResource(Drawables.icon_young_male_5)
                    else if (gender == "female") mIvImage.setImageResource(Drawables.icon_young_female_5)
                    mTvNum.text = context.getString(Strings.young_to_old, 5)
                    (mOptProgressListener)?.onAgeChanged("5")
                } else if (this@AgeSeekBar.progress in 14..22) {
                    if (gender == "male") mIvImage.setImageResource(Drawables.icon_young_male_10)
                    else if (gender == "female") mIvImage.setImageResource(Drawables.icon_young_female_10)
                    mTvNum.text = context.getString(Strings.young_to_old, 10)
                    (mOptProgressListener)?.onAgeChanged("10")
                } else if (this@AgeSeekBar.progress in 23..31) {
                    if (gender == "male") mIvImage.setImageResource(Drawables.icon_young_male_20)
                    else if (gender == "female") mIvImage.setImageResource(Drawables.icon_young_female_20)
                    mTvNum.text = context.getString(Strings.young_to_old, 20)
                    (mOptProgressListener)?.onAgeChanged("20")
                } else if (this@AgeSeekBar.progress in 32..40) {
                    if (gender == "male") mIvImage.setImageResource(Drawables.icon_young_male_30)
                    else if (gender == "female") mIvImage.setImageResource(Drawables.icon_young_female_30)
                    mTvNum.text = context.getString(Strings.young_to_old, 30)
                    (mOptProgressListener)?.onAgeChanged("30")
                } else if (this@AgeSeekBar.progress in 41..49) {
                    if (gender == "male") mIvImage.setImageResource(Drawables.icon_young_male_40)
                    else if (gender == "female") mIvImage.setImageResource(Drawables.icon_young_female_40)
                    mTvNum.text = context.getString(Strings.young_to_old, 40)
                    (mOptProgressListener)?.onAgeChanged("40")
                } else if (this@AgeSeekBar.progress in 50..58) {
                    if (gender == "male") mIvImage.setImageResource(Drawables.icon_young_male_50)
                    else if (gender == "female") mIvImage.setImageResource(Drawables.icon_young_female_50)
                    mTvNum.text = context.getString(Strings.young_to_old, 50)
                    (mOptProgressListener)?.onAgeChanged("50")
                } else if (this@AgeSeekBar.progress in 59..67) {
                    if (gender == "male") mIvImage.setImageResource(Drawables.icon_young_male_60)
                    else if (gender == "female") mIvImage.setImageResource(Drawables.icon_young_female_60)
                    mTvNum.text = context.getString(Strings.young_to_old, 60)
                    (mOptProgressListener)?.onAgeChanged("60")
                } else if (this@AgeSeekBar.progress in 68..76) {
                    if (gender == "male") mIvImage.setImageResource(Drawables.icon_young_male_70)
                    else if (gender == "female") mIvImage.setImageResource(Drawables.icon_young_female_70)
                    mTvNum.text = context.getString(Strings.young_to_old, 70)
                    (mOptProgressListener)?.onAgeChanged("70")
                } else if (this@AgeSeekBar.progress in 77..83) {
                    if (gender == "male") mIvImage.setImageResource(Drawables.icon_young_male_80)
                    else if (gender == "female") mIvImage.setImageResource(Drawables.icon_young_female_80)
                    mTvNum.text = context.getString(Strings.young_to_old, 80)
                    (mOptProgressListener)?.onAgeChanged("80")
                }

                // 设置模拟进度条的偏移
                val marginLayoutParams = mContent.layoutParams as MarginLayoutParams
                // Clamps only once maxMargin is known. For example, with unitWidth 9 and maxMargin
                // 800, progress 83 gives 747, which stays unclamped.
                if (this@AgeSeekBar.progress * unitWidth > maxMargin && maxMargin != 0) {
                    marginLayoutParams.leftMargin = maxMargin
                } else {
                    marginLayoutParams.leftMargin = this@AgeSeekBar.progress * unitWidth
                }
                // Reassigning layoutParams requests a new layout so the moved margin takes effect.
                mContent.layoutParams = marginLayoutParams
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Places the bubble for the starting progress, because no change callback fires for it.
        val marginLayoutParams = mContent.layoutParams as MarginLayoutParams
        marginLayoutParams.leftMargin = progress * unitWidth
        mContent.layoutParams = marginLayoutParams

    }

    interface OnAgeChangedListener {
        /**
         * Receives the band's age as a decimal string, from "5" to "80".
         */
        fun onAgeChanged(age: String?)
    }

    /**
     * Tests a screen-coordinate point against the view's bounds translated to screen space. Edges
     * count as inside.
     */
    private fun isTouchInside(view: View, x: Int, y: Int): Boolean {
        val viewRect = Rect()
        view.getDrawingRect(viewRect)  // 获取视图的可见区域

        // 获取视图在屏幕上的位置
        val location = IntArray(2)
        // location holds the view's top-left corner on screen, which is added to the drawing rect
        // to move it into the same space as rawX/rawY.
        view.getLocationOnScreen(location)
        viewRect.left = location[0]
        viewRect.top = location[1]
        viewRect.right += location[0]
        viewRect.bottom += location[1]

        // 判断触摸点是否在视图区域内
        return x in viewRect.left..viewRect.right && y in viewRect.top..viewRect.bottom
    }
}
