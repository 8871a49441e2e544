/*
 * Horizontal text picker: the selected string is drawn bold and centred, and the others are
 * chained to its left and right in normal style, with each label's left x stored in itemXs during
 * onDraw. A horizontal drag shifts the row by scrollOffset. Once the drag passes half a slot (view
 * width divided by visibleCount), the selection moves one step and the drag is rebased. A tap of
 * under 10 px picks the item whose stored x range holds the touch. setData sizes the itemXs and
 * itemWidths arrays that onDraw fills, and selection changes go to the OnItemSelectListener.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.filter.camera.lite.R;

import app.core.common.util.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HSelectView extends View {
    public OnItemSelectListener listener;                  // 条目选中监听器
    public Context context;                                // 上下文
    public List<String> items = new ArrayList<>();         // 条目列表
    public Paint selectedPaint;                            // 选中条目画笔
    public TextPaint normalPaint;
    public int selectedIndex;                              // 选中条目索引
    public float touchStartX;                              // 触摸开始x坐标
    /**
     * Pixel shift added to the selected label's x. Drags set it, and up or cancel reset it to 0,
     * so the row springs back to centred.
     */
    public int scrollOffset;
    /**
     * Gap in px on each side of a label; neighbouring labels are spaced by twice this.
     */
    public int itemPadding;
    public int visibleCount = 5;
    public int viewWidth;
    /**
     * Set once, on the first draw; half of it is the drag distance that moves the selection by
     * one.
     */
    public int slotWidth;
    /**
     * X at ACTION_DOWN. Unlike touchStartX it is never rebased, so ACTION_UP measures the whole
     * movement against it.
     */
    public float touchDownX;
    public boolean needsLayout = true;
    public Rect textBounds = new Rect();
    public int[] itemWidths;
    public int textHeight = 0;
    /**
     * Left x of each label from the last draw. The tap hit test reads these, so they hold real
     * positions only after a draw.
     */
    public int[] itemXs;
    /**
     * Index of the label most recently placed on each side; each loop step positions its label
     * relative to it.
     */
    public int leftIndex = 0;
    public int rightIndex = 0;
    public float selectedTextSize;
    public int selectedTextColor;
    public float normalTextSize;
    public int normalTextColor;

    //初始化属性
    public final void initAttrs(AttributeSet attrs) {
        // Indices are positions in the R.styleable.HSelectView array: 0 count, 1 selected colour,
        // 2 selected size, 3 normal colour, 4 normal size. getDimension returns px, so the size
        // defaults of 14 are raw pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HSelectView);
        visibleCount = typedArray.getInteger(0, 5);

        selectedTextSize = typedArray.getDimension(2, 14);
        selectedTextColor = typedArray.getColor(1, context.getResources().getColor(android.R.color.black));

        normalTextSize = typedArray.getDimension(4, 14);
        normalTextColor = typedArray.getColor(3, context.getResources().getColor(android.R.color.darker_gray));
        typedArray.recycle();
        // 8 dp converted to px, so spacing follows screen density.
        itemPadding = DensityUtils.dpToPx(getContext(), 8);
    }

    public HSelectView(Context context, @Nullable AttributeSet attrs, int themeAttr) {
        super(context, attrs, themeAttr);
        this.context = context;
        setWillNotDraw(false); //调用此方法并传递false，这意味着您的视图现在将通过onDraw()方法进行绘制
        setClickable(true);
        // initAttrs must run before initPaints, which reads the sizes and colours it sets.
        initAttrs(attrs);
        initPaints();
    }

    public HSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //初始化画笔
    public final void initPaints() {
        normalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(normalTextSize);
        normalPaint.setColor(normalTextColor);
        normalPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedTextColor);
        selectedPaint.setTextSize(selectedTextSize);
        selectedPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    //获得选择的条目文本
    public String getSelectedString() {
        String result = null;
        // An empty list gives null; otherwise selectedIndex is used as is.
        if (items.size() != 0) {
            result = items.get(selectedIndex);
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Slot size comes from the width at the first draw; later size or count changes don't
        // recompute it while needsLayout stays false.
        if (needsLayout) {
            viewWidth = getWidth();
            int height = getHeight();
            slotWidth = viewWidth / visibleCount;
            needsLayout = false;
        }
        //确保索引在有效范围内
        if (selectedIndex < 0 || selectedIndex > items.size() - 1) {
            return;
        }

        /**
         * 绘制当前选中的条目
         */
        String selText = items.get(selectedIndex);
        //获取当前选中条目的文本宽度和高度
        selectedPaint.getTextBounds(selText, 0, selText.length(), textBounds);
        int textWidth = textBounds.width();
        textHeight = textBounds.height();

        //计算当前选中条目的左侧x坐标
        float x0 = getWidth() / 2 - textWidth / 2 + scrollOffset;
        canvas.drawText(items.get(selectedIndex), x0, getHeight() / 2 + textHeight / 2, selectedPaint);
        // Recording x lets the neighbours chain off the selected label and lets taps be
        // hit-tested.
        itemXs[selectedIndex] = (int) x0;
        itemWidths[selectedIndex] = textWidth + itemPadding * 2;
        leftIndex = selectedIndex;
        rightIndex = selectedIndex;
        /**
         * 绘制左侧的条目
         */
        for (int i = selectedIndex - 1; i >= 0; i--) {
            //获取当前条目的文本宽度和高度
            normalPaint.getTextBounds(items.get(i), 0, items.get(i).length(), textBounds);
            int rightItemw = textBounds.width();
            //计算当前条目的左侧x坐标
            int x = itemXs[leftIndex] - itemPadding * 2 - textBounds.width();
            //保存当前条目的宽度和坐标
            itemWidths[i] = rightItemw + itemPadding * 2;
            canvas.drawText(items.get(i), x, getHeight() / 2 + textHeight / 2, normalPaint);
            leftIndex = i;
            //保存当前条目的x坐标
            itemXs[i] = x;
        }

        /**
         * 绘制右侧的条目
         */
        for (int i = selectedIndex + 1; i < items.size(); i++) {
            //紧靠当前条目右侧
            normalPaint.getTextBounds(items.get(i - 1), 0, items.get(i - 1).length(), textBounds);
            int rightItemw = textBounds.width();
            int x = itemXs[rightIndex] + itemPadding * 2 + rightItemw;
            //保存当前条目宽度和坐标
            itemWidths[i] = rightItemw + itemPadding * 2;
            canvas.drawText(items.get(i), x, getHeight() / 2 + textHeight / 2, normalPaint);
            rightIndex = i;
            itemXs[i] = x;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("action", "onTouchEvent: " + event.getAction());
        float currentX;
        // 处理触摸事件
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 记录触摸开始x坐标
                touchStartX = event.getX();
                touchDownX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
                if (Math.abs(touchDownX - event.getX()) < 10) {
                    // 抬起,如果移动距离小于10,认为是点击事件
                    for (int i = 0; i < items.size(); i++) {
                        // An item's range runs from its x to the next item's x. The last item's
                        // range is open to the right, and touches left of itemXs[0] match none.
                        if (event.getX() > itemXs[i] && (i == items.size() - 1 || event.getX() < itemXs[i + 1])) {
                            selectedIndex = i;
                            setListener(selectedIndex);
                            break;
                        }
                    }
                }

                // 重置偏移量
                scrollOffset = 0;
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // 重置偏移量
                scrollOffset = 0;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                // 计算偏移量
                scrollOffset = (int) (currentX - touchStartX);
                // 根据偏移量更新选中条目索引
                if (currentX > touchStartX) {
                    // Example: slotWidth 200, start 100, finger at 210 gives an offset of 110,
                    // which reaches 100. selectedIndex drops by one, scrollOffset becomes -90 and
                    // touchStartX becomes 300, so at 220 the offset is -80 and the motion stays
                    // continuous.
                    if (currentX - touchStartX >= slotWidth / 2) {
                        // At the first item this returns false before invalidate, leaving the new
                        // scrollOffset set but not redrawn.
                        if (selectedIndex <= 0) {
                            return false;
                        }
                        scrollOffset -= slotWidth;
                        selectedIndex--;
                        touchStartX = currentX - scrollOffset;
                        setListener(selectedIndex);
                    }
                } else {
                    // Mirror of the branch above: dragging left by half a slot selects the next
                    // item and adds slotWidth to the offset.
                    if (touchStartX - currentX >= slotWidth / 2) {
                        if (selectedIndex >= items.size() - 1) {
                            return false;
                        }
                        scrollOffset += slotWidth;
                        selectedIndex++;
                        touchStartX = currentX - scrollOffset;
                        setListener(selectedIndex);
                    }
                }
                invalidate();
                break;
        }

        // The constructor made the view clickable, so super returns true and the view keeps
        // receiving the gesture.
        return super.onTouchEvent(event);
    }

    private void setListener(int pos) {
        if (listener != null) {
            listener.onItemSelected(pos);
        }
    }

    /**
     * 设置显示的数据列表
     */
    public void setData(List<String> data) {
        // The list is stored, not copied; if its size changes without another setData, the
        // position arrays keep the old length.
        this.items = data;
        itemXs = new int[items.size()];
        itemWidths = new int[items.size()];
        selectedIndex = 0;
        invalidate();
    }


    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * 设置条目选中监听器
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置显示条目数量
     */
    public void setSeeSize(int count) {
        // Zero or negative counts are ignored, since visibleCount divides the width.
        if (count > 0) {
            this.visibleCount = count;
            invalidate();
        }
    }

    /**
     * 设置选中条目
     */
    public void setSelectItem(int pos) {
        // No range check: an index outside the list makes onDraw draw nothing, and the listener
        // isn't called here.
        selectedIndex = pos;
        invalidate();
    }
}
