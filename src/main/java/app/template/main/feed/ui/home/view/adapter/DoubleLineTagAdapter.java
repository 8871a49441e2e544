package app.template.main.feed.ui.home.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.home.feed.activity.promotion.data.PromotionBanner;
import app.template.main.feed.model.DoubleLineTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The home header's tag pager: one page a DoubleLineTag, its two lines of tags one above the other.
 * A tap opens the tag's promotion (and tells the click listener, when one is given).
 */
public final class DoubleLineTagAdapter extends PagerAdapter {
    private final boolean darkText;
    private final List<DoubleLineTag> pages;
    private final Function1<? super PromotionBanner, Unit> clickListener;

    public DoubleLineTagAdapter(boolean darkText, List<DoubleLineTag> pages, Function1<? super PromotionBanner, Unit> clickListener) {
        this.darkText = darkText;
        this.pages = pages == null ? new ArrayList<>() : pages;
        this.clickListener = clickListener;
    }

    /** Kotlin default-argument form: bit 4 leaves the click listener out. */
    public DoubleLineTagAdapter(boolean darkText, List<DoubleLineTag> pages, Function1<? super PromotionBanner, Unit> clickListener,
                                int mask, DefaultConstructorMarker marker) {
        this(darkText, pages, (mask & 4) != 0 ? null : clickListener);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        DoubleLineTag tag = pages.get(position);
        page.addView(line(context, tag.getFirstLine()));
        page.addView(line(context, tag.getSecondLine()));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private LinearLayout line(Context context, List<PromotionBanner> tags) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        for (PromotionBanner banner : tags) {
            TextView text = new TextView(context);
            text.setText(banner.getTitle());
            text.setTextColor(darkText ? Color.BLACK : Color.WHITE);
            text.setPadding(16, 8, 16, 8);
            text.setOnClickListener(v -> {
                banner.jump(v.getContext(), "home_tag");
                if (clickListener != null) {
                    clickListener.invoke(banner);
                }
            });
            line.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return line;
    }
}
