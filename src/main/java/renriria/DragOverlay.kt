/*
 * Lets the user drag an element icon between a WorkspaceLayout and a TopSheetLayout, showing a
 * floating copy of the icon and a dashed outline around the current drop target. After
 * bindController, an outside caller starts a drag with startDrag, which records the element,
 * source view and targetRect and creates the hidden floating copy. While the controller reports
 * dragging, onInterceptTouchEvent takes over the touch stream, and onTouchEvent sends each move to
 * moveDrag. ACTION_UP or ACTION_CANCEL goes to endDrag, and drop() then picks dropIntoTopSheet,
 * animateReturn or animateDrop. All of these share elementInfo, sourceView, targetRect,
 * highlightRect and fromTopSheet; reset() clears most of them.
 */
package renriria

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.filter.camera.lite.R

import app.main.base.common.BannerAdapter2
import app.camera.common.feature.element.sheet.ElementHelper as DragController
import app.ui.common.camera.view.topsheet.TopSheetElement as ElementInfo
import app.ui.common.camera.view.topsheet.ViewExtensionsKt.setUniformScale
import app.main.core.common.DpUtils

/**
 * 拖拽覆盖层
 *
 * 职责：
 * 1. 拦截触摸事件进行拖拽
 * 2. 创建并移动拖拽中的元素图标视图
 * 3. 高亮预览区域
 * 4. 在取景器/顶栏之间转移元素（修改内存状态）
 * 5. 拖拽结束时执行落位动画
 */
class DragOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Last pointer position in this view's coordinates. onInterceptTouchEvent seeds it on
     * ACTION_DOWN, and moveDrag advances it and moves the floating icon by the difference.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Floating copy of the dragged icon, added as a child of this overlay; null when no drag is
     * shown.
     */
    private var dragView: ElementIconView? = null
    /**
     * Set from the element when the drag starts, then overwritten on every move with whether the
     * pointer is over the top sheet. At drop time it therefore means the last move ended over the
     * sheet.
     */
    private var fromTopSheet = false
    /**
     * Workspace slot under the pointer during the last move, or null. drop() uses it to choose
     * between returning and dropping, and onDraw outlines it.
     */
    private var highlightRect: RectF? = null
    private var elementInfo: ElementInfo? = null
    private var sourceView: View? = null
    /**
     * Passed to the controller's beginDrag and used as the floating icon's start position and as
     * the return target. moveDrag may replace it with a top-sheet rectangle, and reset() leaves it
     * unchanged.
     */
    private val targetRect = Rect()
    private var dragController: DragController? = null
    private var photoSheetLayout: PhotoSheetLayout? = null

    // 绘制相关
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    /**
     * Distance each slot outline is pulled inside its rectangle on every side in onDraw.
     */
    private val strokeInset = DpUtils.dpToPx(context, 8f)
    private val cornerRadius = DpUtils.dpToPx(context, 6f)
    private val sheetRadius = DpUtils.dpToPx(context, 20f)

    init {
        // 设置背景后 onDraw 才会被调用
        setBackgroundColor(Color.TRANSPARENT)
        setupPaints()
    }

    /**
     * 绑定 PhotoSheetLayout 和 DragController
     */
    fun bindController(root: PhotoSheetLayout, controller: DragController?) {
        // Without this call dragController stays null, every isDragging check fails, and touches
        // never move or drop a drag.
        photoSheetLayout = root
        dragController = controller
    }

    /**
     * 开始拖拽
     */
    fun startDrag(v: ElementIconView): Boolean {
        // Returns false and leaves all state untouched when the icon carries no element.
        val info = v.getElementInfo() ?: return false
        dragController?.cancelPending()

        fromTopSheet = info.isInTopSheet
        elementInfo = info
        sourceView = v
        dragController?.beginDrag(v, targetRect)
        // The callback reads dragView, which createDragView assigns only on the following line.
        // The floating icon is created GONE and becomes visible only when this callback runs.
        dragController?.setSourceHidden(v, true) { dragView?.visibility = View.VISIBLE }

        createDragView(v, info)
        return true
    }

    /**
     * 拖入顶栏 - 检查元素是否已在顶栏
     */
    private fun dropIntoTopSheet() {
        // Reported before isInTopSheet changes, so the entry area reflects where the element was
        // before this drop.
        reportDragEvent("more")
        // 检查内存中是否已在顶栏
        val alreadyInTopSheet = elementInfo?.isInTopSheet == true
        
        // An element already in the top sheet only gets its source view shown again; no
        // placeholder is replaced.
        if (alreadyInTopSheet) {
            // 不重复添加，恢复源视图的可见性
            sourceView?.visibility = View.VISIBLE
        } else {
            // 改变内存中的状态
            elementInfo?.isInTopSheet = true
            
            // 刷新取景器和顶栏
            fun refreshResult() {
                // The workspace is looked up among this overlay's descendants; a null result skips
                // the refresh without error.
                val viewf = findViewById<WorkspaceLayout>(R.id.nw)
                viewf?.refreshElements()
                viewf?.requestLayout()
                val topSheet = findViewById<TopSheetLayout>(R.id.nv)
                // Fills the placeholder that moveDrag inserted when the pointer entered the sheet.
                topSheet?.replaceFirstPlaceholder(elementInfo)
            }
            
            refreshResult()
        }
        // 释放拖拽控制器
        dragController?.release()
        // Removal must happen before reset(), which drops the only reference to the floating icon.
        dragView?.let { removeView(it) }
        reset()
    }

    /**
     * 创建拖拽视图
     */
    private fun createDragView(v: View, elementInfo: ElementInfo) {
        dragView = ElementIconView(context).apply {
            setElementInfo(elementInfo)
            setIcon(elementInfo.icon)
            visibility = GONE
            // Placed at targetRect's top-left corner and enlarged to 1.2; the drop animations
            // shrink it from 1.2 back to 1.
            translationX = targetRect.left.toFloat()
            translationY = targetRect.top.toFloat()
            scaleX = 1.2f
            scaleY = 1.2f
            rotation = v.getRotation()
        }
        // Added with the source view's width and height, so the copy matches its size.
        addView(dragView, v.width, v.height)
    }

    /**
     * 移动拖拽视图
     */
    private fun moveDrag(ev: MotionEvent) {
        highlightRect = null

        // With the last position at (100, 200) and an event at (110, 195), the icon shifts by (10,
        // -5), and (110, 195) becomes the new last position.
        val dx = ev.x - lastTouchX
        val dy = ev.y - lastTouchY
        lastTouchX = ev.x
        lastTouchY = ev.y

        dragView?.apply {
            translationX += dx
            translationY += dy
        }

        val topSheet = findViewById<TopSheetLayout>(R.id.nv)
        // Tested against the just-updated last position, which equals the current event
        // coordinates.
        val nowInTopSheet = topSheet?.containsPoint(lastTouchX, lastTouchY) == true

        // Each case pairs the previous and current sheet position. For example, a drag that starts
        // in the workspace and crosses into the sheet hits the third case and inserts a
        // placeholder. The next move inside the sheet, now with fromTopSheet true, hits the first
        // case.
        when {
            fromTopSheet && nowInTopSheet -> {
                topSheet?.handleItemDrop(dragView, elementInfo)
            }

            fromTopSheet && !nowInTopSheet -> {
                // An element not yet in the sheet takes the sheet's temporary rectangle as its
                // return target and marks its id on the workspace. endDrag clears that id again.
                if (elementInfo?.isInTopSheet == false) {
                    topSheet?.tempDataRect?.let { tempRect ->
                        targetRect.set(tempRect)

                        findViewById<WorkspaceLayout>(R.id.nw)?.tempValidRectElementId = elementInfo?.id ?: 0
                    }
                } else if (elementInfo?.isInTopSheet == true) {
                    topSheet?.getElementRect(elementInfo)?.let { rect ->
                        if (rect.left != targetRect.left || rect.right != targetRect.right) {
                            targetRect.set(rect)
                        }
                    }
                }
            }

            !fromTopSheet && nowInTopSheet -> {
                if (elementInfo?.isInTopSheet == false) {
                    topSheet?.insertPlaceholder(dragView)
                }
            }

            else -> {
                val workspace = findViewById<WorkspaceLayout>(R.id.nw)
                // Outside the sheet, the workspace slot under the pointer becomes the highlight.
                highlightRect = workspace?.findElementRect(ev.x, ev.y)
                if (highlightRect != null) {
                    // The highlight is dropped when isTouchOutsideElement returns false; a missing
                    // workspace keeps it.
                    if (findViewById<WorkspaceLayout>(R.id.nw)?.isTouchOutsideElement(ev) == false) {
                        highlightRect = null
                    }
                }
            }
        }

        // Must run after the when block, which compares the previous value with nowInTopSheet.
        fromTopSheet = nowInTopSheet
        postInvalidate()
    }

    /**
     * 结束拖拽的入口
     */
    private fun drop() {
        // Ending over the sheet drops into it. With no highlight, or an occupied highlighted slot,
        // the icon returns. Only a free highlighted slot is animated into place.
        when {
            fromTopSheet -> {
                dropIntoTopSheet()
            }

            highlightRect == null -> {
                animateReturn()
            }

            else -> {
                val hasElement = findViewById<WorkspaceLayout>(R.id.nw)
                    ?.findElementAt(highlightRect)
                // A non-null result from findElementAt means the highlighted slot is occupied.
                if (hasElement != null) {
                    animateReturn()
                } else {
                    animateDrop()
                }
            }
        }
    }

    /**
     * 动画：返回原位置
     */
    private fun animateReturn() {
        val dv = dragView ?: return
        // Returns to targetRect, which moveDrag may have replaced with a top-sheet rectangle.
        animateTranslation(dv, targetRect.left.toFloat(), targetRect.top.toFloat()) {
            // 尝试重新添加到顶栏
            val topSheet = findViewById<TopSheetLayout>(R.id.nv)
            // If a sheet placeholder takes the element, the workspace is refreshed and the
            // controller released. Otherwise the source icon is shown again, and the controller is
            // not released here.
            if (topSheet?.replaceFirstPlaceholder(elementInfo) == true) {
                val viewf = findViewById<WorkspaceLayout>(R.id.nw)
                viewf?.refreshElements()
                viewf?.requestLayout()
                dragController?.release()
            } else {
                sourceView?.visibility = View.VISIBLE
            }

            dragView?.let { removeView(it) }
            reset()
        }
    }

    /**
     * 动画：平滑移动动画（返回原位置）
     */
    private fun animateTranslation(view: View, targetX: Float, targetY: Float, onEnd: () -> Unit) {
        // Three 200 ms animators start together: X, Y, and a scale from 1.2 to 1 applied through
        // setUniformScale.
        val xAnim = ObjectAnimator.ofFloat(view, "translationX", view.translationX, targetX).apply {
            duration = 200
        }
        val yAnim = ObjectAnimator.ofFloat(view, "translationY", view.translationY, targetY).apply {
            duration = 200
        }
        val scaleAnim = ValueAnimator.ofFloat(1.2f, 1f).apply {
            duration = 200
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                setUniformScale(view, value)
            }
        }
        // 仅在缩放动画结束时回调一次
        scaleAnim.addListener(object : Animator.AnimatorListener {
            // Only the scale animator's end triggers onEnd; a cancel calls nothing.
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        listOf(xAnim, yAnim, scaleAnim).forEach { anim ->
            anim.start()
        }
    }

    /**
     * 动画：落位后更新内存状态
     */
    private fun animateDrop() {
        // Reported before animating, with the highlighted slot's area name as the extra value.
        reportDragEvent("viewfinder",findViewById<WorkspaceLayout>(R.id.nw)?.getAreaName(highlightRect));
        val dv = dragView ?: return
        // This local targetRect hides the field; it is the highlighted slot, not the return
        // rectangle.
        val targetRect = highlightRect ?: return
        // Computed once before animating. If the slot lies inside the sheet, neither branch below
        // runs and only the floating icon is removed.
        val isToTopSheet = findViewById<TopSheetLayout>(R.id.nv)?.containsRect(targetRect) == true
        val animations = listOf(
            ObjectAnimator.ofFloat(dv, "translationX", dv.translationX, targetRect.left)
                .apply {
                    duration = 200
                },
            ObjectAnimator.ofFloat(dv, "translationY", dv.translationY, targetRect.top).apply {
                duration = 200
            },
            ValueAnimator.ofFloat(1.2f, 1f).apply {
                duration = 200
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    setUniformScale(dv, value)
                }
            }
        )
        // 仅在缩放动画结束时处理落位
        animations.last().addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // 获取最新状态
                val nowInTopSheet = elementInfo?.isInTopSheet == true
                val viewf = findViewById<WorkspaceLayout>(R.id.nw)
                // The workspace converts the slot to its own coordinates; without a workspace, the
                // float rectangle is rounded outward into a new Rect.
                val rect = viewf?.toLocalRect(targetRect) ?: Rect().also { targetRect.roundOut(it) }
                
                when {
                    // 从顶栏拖出到取景器
                    nowInTopSheet && !isToTopSheet -> {
                        // Moving out of the sheet resets position to 0 and removes the element
                        // from the sheet after the workspace refresh.
                        elementInfo?.location?.set(rect)
                        elementInfo?.position = 0
                        elementInfo?.isInTopSheet = false
                        viewf?.refreshElements()
                        viewf?.requestLayout()
                        val topSheet = findViewById<TopSheetLayout>(R.id.nv)
                        topSheet?.removeElement(elementInfo)
                    }
                    // 从取景器拖到取景器（更新位置）
                    !nowInTopSheet && !isToTopSheet -> {
                        // A move within the workspace only updates the location, shows the source
                        // again and removes any sheet placeholder.
                        elementInfo?.location?.set(rect)
                        elementInfo?.isInTopSheet = false
                        viewf?.requestLayout()
                        sourceView?.visibility = View.VISIBLE
                        
                        // 移除占位符
                        val topSheet = findViewById<TopSheetLayout>(R.id.nv)
                        topSheet?.removePlaceholder()
                    }
                }
                
                dragView?.let { removeView(it) }
                reset()
                dragController?.release()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animations.forEach { anim ->
            anim.start()
        }
    }

    /**
     * 重置状态
     */
    private fun reset() {
        // sourceView and targetRect are kept, but onDraw's source outline also needs elementInfo,
        // so clearing it stops that outline.
        elementInfo = null
        dragView = null
        highlightRect = null
        fromTopSheet = false
    }

    /**
     * 初始化绘制样式
     */
    private fun setupPaints() {
        strokePaint.apply {
            color = Color.parseColor("#66FFFFFF")
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = DpUtils.dpToPx(context, 2f)
            // Dash and gap lengths are equal, so the outline alternates same-sized strokes and
            // gaps.
            pathEffect = DashPathEffect(
                floatArrayOf(
                    DpUtils.dpToPx(
                        context,
                        4f
                    ), DpUtils.dpToPx(context, 4f)
                ), 0f
            )
        }
        fillPaint.apply {
            color = Color.parseColor("#1AFFFFFF")
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * 绘制高亮
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn unless the controller reports dragging.
        if (dragController?.isDragging() != true) return

        // Priority order is the highlighted slot, then the whole top sheet (stroke then fill),
        // then the source's targetRect.
        when {
            highlightRect != null -> {
                canvas.drawRoundRect(
                    highlightRect!!.left + strokeInset,
                    highlightRect!!.top + strokeInset,
                    highlightRect!!.right - strokeInset,
                    highlightRect!!.bottom - strokeInset,
                    cornerRadius, cornerRadius,
                    strokePaint
                )
            }
            fromTopSheet -> {
                // A missing sheet or sheet rectangle returns without drawing.
                val sheetRect = findViewById<TopSheetLayout>(R.id.nv)?.topSheetRectF ?: return
                canvas.drawRoundRect(sheetRect, sheetRadius, sheetRadius, strokePaint)
                canvas.drawRoundRect(sheetRect, sheetRadius, sheetRadius, fillPaint)
            }
            elementInfo != null && sourceView != null -> {
                canvas.drawRoundRect(
                    targetRect.left.toFloat() + strokeInset,
                    targetRect.top + strokeInset,
                    targetRect.right - strokeInset,
                    targetRect.bottom - strokeInset,
                    cornerRadius, cornerRadius,
                    strokePaint
                )
            }
        }
    }

    /**
     * 拦截触摸事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ends the drag here as well, because a child may have been receiving the events.
                endDrag()
            }
        }
        return try {
            // While dragging this returns true, so later events go to onTouchEvent. With no
            // controller the default decision applies, and any exception yields false.
            dragController?.isDragging() ?: super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 处理触摸事件
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Moves only while dragging; otherwise the event falls through to default
                // handling.
                if (dragController?.isDragging() == true) {
                    moveDrag(ev)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endDrag()
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * 结束拖拽操作
     */
    fun endDrag() {
        // The guard makes endDrag a no-op when no drag is active. The controller is cancelled
        // before drop() chooses the outcome.
        if (dragController?.isDragging() == true) {
            dragController?.cancel()
            drop()
            // 清除临时有效 elementId
            findViewById<WorkspaceLayout>(R.id.nw)?.tempValidRectElementId = 0
        }
    }
    
    // 埋点上报 - 拖拽事件
    private fun reportDragEvent(area: String?, extraValue: String? = null) {
        val iconName = elementInfo?.iconName
        // "more" when the element is currently in the sheet, otherwise "viewfinder".
        val entryArea = if (elementInfo?.isInTopSheet == true) "more" else "viewfinder"
        BannerAdapter2.reportEvent(
            "drag_icon",
            iconName,
            entryArea,
            area,
            "camera_page",
            extraValue
        )
    }
}
