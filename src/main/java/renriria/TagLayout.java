/*
 * Shows a Tag's comment in either the left or the right layout, as chosen by isLeft. initViews
 * looks up the child views in the constructor, where XML children are not yet added, and again in
 * onFinishInflate; setData fills both texts, takes isLeft from the tag and calls updateLayout.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcore.feature.base.module.tag.model.Tag;
import appcore.feature.base.tagview.TagIdRes;

public class TagLayout extends LinearLayout {
    public boolean isLeft = true;
    public TextView leftTagText;
    public TextView rightTagText;
    public Tag tagData = null;
    public View leftLayout;
    public View rightLayout;
    public  boolean  tagSelected = false;

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    public void initViews() {
        leftTagText = (TextView) findViewById(TagIdRes.left_tag_text);
        rightTagText = (TextView) findViewById(TagIdRes.right_tag_text);
        leftLayout = findViewById(TagIdRes.left_layout);
        rightLayout = findViewById(TagIdRes.right_layout);

    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public Tag getTag() {
        return tagData;
    }

    /**
     * data must be non-null, and onFinishInflate must already have found the child views.
     */
    public void setData(Tag data) {
        tagData = data;
        leftTagText.setText(tagData.getComment());
        rightTagText.setText(tagData.getComment());
        isLeft = tagData.isLeft();
        this.updateLayout(tagSelected);
        this.invalidate();
    }

    /**
     * Only stores the flag; the visible layout changes on the next updateLayout call.
     */
    public void setIsLeft(boolean left) {
        isLeft = left;
    }

    /**
     * Exactly one of the two layouts is left visible, chosen by isLeft.
     */
    public final void updateLayout(boolean isSelected) {
        if (isLeft) {
            leftLayout.setVisibility(VISIBLE);
            rightLayout.setVisibility(GONE);
        } else {
            leftLayout.setVisibility(GONE);
            rightLayout.setVisibility(VISIBLE);
        }
    }

    public void setListener(OnTagListener listener) {

    }

    public interface OnTagListener {

    }
}
