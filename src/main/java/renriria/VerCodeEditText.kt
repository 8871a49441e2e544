/*
 * Shows a verification code as one character per box inside an edit field, with `figures` rounded
 * boxes across the width and a stroked outline on the next empty box. `onMeasure` derives
 * `boxWidth` from the width, the margin and the box count, and `onDraw` uses it to place each box
 * and character. The view is its own `TextWatcher`: `beforeTextChanged` arms `watcherChanging`,
 * `onTextChanged` reports the edit to the listener, and `afterTextChanged` reports completion or
 * trims text longer than `figures`. Every callback refreshes `currentLength` and schedules a
 * redraw.
 */
package renriria

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.solvidor.xprojects.R

class VerCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatEditText(context, attrs, defStyle), TextWatcher {
    /**
     * `onTextChange` gets the watcher's start, before and count for each edit. `onInputComplete`
     * fires when the text reaches exactly `figures` characters, or after an overlong edit that
     * started below `figures` is trimmed.
     */
    interface OnVerificationCodeChangedListener {
        fun onInputComplete(str: CharSequence?)
        fun onTextChange(str: CharSequence?, start: Int, before: Int, count: Int)
    }

    private var figures = 0
    private var verCodeMargin = 0
    /**
     * This is the index of the outlined box, which is the first empty one. It equals `figures`
     * once all boxes are full, so no box is outlined then.
     */
    private var currentLength = 0
    private var radius = 0f
    private var selectedBackgroundWidth = 0
    @ColorInt
    private var selectedBackgroundColor = 0
    private lateinit var selectedPaint: Paint
    private lateinit var backgroundPaint: Paint
    /**
     * This is set only in `onMeasure`, and `onDraw` reads it for the box spacing and the character
     * centres.
     */
    private var boxWidth = 0
    private var listener: OnVerificationCodeChangedListener? = null
    // Set by the watcher's beforeTextChanged: onTextChanged is also the view's own hook, called
    // again after the watcher and alone during the trim, and only the watcher call tells the listener.
    private var watcherChanging = false
    // The text's length before the watcher's current edit.
    private var lengthBefore = 0

    /**
     * `toInt` truncates, so 1 dp at a density of 2.625 gives 2 px, not 3.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * Used only when the width spec is not EXACTLY, so wrap_content takes the display's full pixel
     * width.
     */
    fun screenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * The defaults are 4 boxes, no margin, a 6 dp corner radius and a 1 dp outline. This must run
     * before `initPaints`, which copies the color and width read here.
     */
    fun readAttributes(attrs: AttributeSet?) {
        val attributes = getContext().obtainStyledAttributes(attrs, R.styleable.VerCodeEditText)
        figures = attributes.getInteger(R.styleable.VerCodeEditText_figures, 4)
        verCodeMargin =
            attributes.getDimension(R.styleable.VerCodeEditText_verCodeMargin, 0f).toInt()
        radius =
            attributes.getDimension(R.styleable.VerCodeEditText_radius, dpToPx(6).toFloat())
        selectedBackgroundWidth = attributes.getDimension(
            R.styleable.VerCodeEditText_selectedBackgroundWidth,
            dpToPx(1).toFloat()
        ).toInt()
        selectedBackgroundColor = attributes.getColor(
            R.styleable.VerCodeEditText_selectedBackgroundColor,
            resolveColor(R.color.color_ff9f9f9)
        )
        attributes.recycle()
        // Forced to LTR because `onDraw` places box 0 at the left edge and counts rightward.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    fun showSoftKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 2)
    }

    fun hideSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    fun initPaints() {
        selectedPaint = Paint()
        selectedPaint.color = selectedBackgroundColor
        selectedPaint.style = Paint.Style.STROKE
        selectedPaint.strokeWidth = selectedBackgroundWidth.toFloat()
        backgroundPaint =
            Paint()
        backgroundPaint.color = Color.parseColor("#F9F9F9")
    }

    fun resolveColor(@ColorRes colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * Takes a color resource id, not a color value. It needs `selectedPaint`, which `init` has
     * already created.
     */
    fun setSelectedBackgroundColor(@ColorRes selectedBackgroundColor: Int) {
        this.selectedBackgroundColor = resolveColor(selectedBackgroundColor)
        selectedPaint.color = this.selectedBackgroundColor
        postInvalidate()
    }

    /**
     * `requestLayout` is needed because `boxWidth` depends on the count and is only recomputed in
     * `onMeasure`.
     */
    fun setFigures(figures: Int) {
        this.figures = figures
        requestLayout()
        postInvalidate()
    }

    fun setVerCodeMargin(verCodeMargin: Int) {
        this.verCodeMargin = verCodeMargin
        requestLayout()
        postInvalidate()
    }

    override fun beforeTextChanged(str: CharSequence, start: Int, count: Int, after: Int) {
        // The length is recorded before the edit so `afterTextChanged` can tell whether the boxes
        // were already full.
        currentLength = getText()!!.length
        lengthBefore = currentLength
        postInvalidate()
        watcherChanging = true
    }

    override fun onTextChanged(str: CharSequence, start: Int, before: Int, count: Int) {
        currentLength = getText()!!.length
        postInvalidate()
        if (watcherChanging && listener != null) {
            watcherChanging = false
            listener!!.onTextChange(getText(), start, before, count)
        }
    }

    override fun afterTextChanged(str: Editable) {
        currentLength = getText()!!.length
        postInvalidate()
        // An edit that lands exactly on `figures` characters reports completion here, without
        // trimming.
        if (getText()!!.length == figures) {
            if (listener != null) {
                listener!!.onInputComplete(getText())
            }
        } else if (getText()!!.length > figures) {
            // Trim input that exceeds the number of boxes
            removeTextChangedListener(this)
            // Runs while this watcher is detached, so the delete does not re-enter these
            // callbacks. For example, with 4 figures, "123456" becomes "1234".
            getText()!!.delete(figures, getText()!!.length)
            addTextChangedListener(this)
            // The trimmed text is not seen by this watcher, so an edit that filled the boxes from
            // fewer figures (a pasted code) is reported complete here.
            if (lengthBefore < figures && listener != null) {
                listener!!.onInputComplete(getText())
            }
        }
    }

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec) else screenWidth(
            context
        )
        // For example, a width of 400, a margin of 20 and 4 figures give (400 - 3 * 20) / 4 = 85.
        boxWidth = (widthSize - verCodeMargin * (figures - 1)) / figures
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Without an exact height the view is as tall as one box is wide, which makes the boxes
        // square.
        val heightSize = if (heightMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else boxWidth
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * `super.onDraw` is not called, so the field's own text, caret and background are replaced by
     * the boxes and characters drawn here.
     */
    override fun onDraw(canvas: Canvas) {
        currentLength = getText()!!.length
        // Horizontal padding shrinks each box but not the gap, so the boxes are spaced by this
        // narrower width.
        val measuredWidth = boxWidth - getPaddingLeft() - getPaddingRight()
        val measuredHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
        if (figures > 0) {
            for (i in 0 until figures) {
                canvas.save()
                // With a box width of 85 and a margin of 20, box 2 spans 210 to 295.
                val currentBlockStart = measuredWidth * i + verCodeMargin * i
                val currentBlockEnd = currentBlockStart + measuredWidth
                canvas.drawRoundRect(
                    currentBlockStart.toFloat(),
                    0f,
                    currentBlockEnd.toFloat(),
                    measuredHeight.toFloat(),
                    radius,
                    radius,
                    backgroundPaint
                )
                // The outline is inset by half its stroke width so the whole stroke stays inside
                // the box. A width of 2 gives an inset of 1.
                val margin = selectedBackgroundWidth / 2
                if (i == currentLength) canvas.drawRoundRect(
                    (currentBlockStart + margin).toFloat(),
                    margin.toFloat(),
                    (currentBlockEnd - margin).toFloat(),
                    (measuredHeight - margin).toFloat(),
                    radius,
                    radius,
                    selectedPaint
                )
                canvas.restore()
            }
        }
        val code = getText().toString()
        run {
            var i = 0
            val len = code.length - 1
            while (i <= len) {
                canvas.save()
                val baseX: Float = (measuredWidth * i + verCodeMargin * i + measuredWidth / 2).toFloat()//measuredWidth是这唯一个个格子的宽度，为什么要乘i再加verCodeMargin*i在加下就找到了每个文本开始的位置，然后再加measuredWidth / 2就是中心
                val p: TextPaint = getPaint()
                p.textAlign = Paint.Align.CENTER
                p.color = currentTextColor
                val fontMetrics: Paint.FontMetrics = p.fontMetrics
                // For example, with a height of 85, a font top of -40 and a bottom of 10, the
                // baseline is 35 / 2 + 40 = 57.5. The glyphs then span 17.5 to 67.5, centred at
                // 42.5.
                val baseY: Float =
                    (measuredHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top/*baseY一直偏上，所以减去fontMetrics.top进行底部坐标矫正*/
                canvas.drawText(code[i].toString(), baseX, baseY, p)
                canvas.restore()
                i++
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            setSelection(getText()!!.length)
            showSoftKeyboard(context)
            // Returning false on the down means the rest of the gesture does not come to this
            // view. The caret therefore stays at the end, and new input always fills the next box.
            return false
        } else {
            return super.onTouchEvent(event)
        }
    }

    /**
     * Attributes are read before the paints are created. The background is made transparent
     * because `onDraw` paints the boxes itself.
     */
    init {
        readAttributes(attrs)
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        initPaints()
        setFocusableInTouchMode(true)
        super.addTextChangedListener(this)
    }
}
