package app.common.base.utils.widget.pager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The filter pager's pages: the middle one full size, its neighbours shrunk and faded. */
public final class FilterPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0.8f, 1f - Math.abs(position) * 0.2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0.5f, 1f - Math.abs(position) * 0.5f));
    }
}
