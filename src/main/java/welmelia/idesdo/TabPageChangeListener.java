/*
 * Implements every ViewPager page-change callback as a no-op. HomeFragment registers it, so page
 * changes alone never restyle the bottom bar; only taps and the callbacks do.
 */
package welmelia.idesdo;

import androidx.viewpager.widget.ViewPager;

// 首页 ViewPager 的页面切换监听，不做任何处理。
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
